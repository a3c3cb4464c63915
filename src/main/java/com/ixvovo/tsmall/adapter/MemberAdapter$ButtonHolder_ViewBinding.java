/*
 * Wires the label, item container and right container of a button row into a
 * MemberAdapter.ButtonHolder by looking each view up by id under the root view. unbind releases
 * them again and may run only once.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$ButtonHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ButtonHolder target;

  public MemberAdapter$ButtonHolder_ViewBinding(MemberAdapter.ButtonHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type. The
    // row layout must therefore contain all three views.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.ButtonHolder target = this.target;
    // Clearing target first means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.itemContainer = null;
    target.rightContainer = null;
  }
}
