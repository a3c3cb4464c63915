/*
 * Binds the icon, label, toggle button and item container of a device row into a
 * MemberAdapter.DeviceHolder. There is no right container here, which matches the adapter passing
 * null for it when it sets the background.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private MemberAdapter.DeviceHolder target;

  public MemberAdapter$DeviceHolder_ViewBinding(MemberAdapter.DeviceHolder target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // Binding it as ToggleButton lets the adapter set its checked state and tag directly.
    target.btnToggle = Utils.findRequiredViewAsType(source, R.id.btn_toggle, "field 'btnToggle'", ToggleButton.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.DeviceHolder target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.label = null;
    target.btnToggle = null;
    target.itemContainer = null;
  }
}
