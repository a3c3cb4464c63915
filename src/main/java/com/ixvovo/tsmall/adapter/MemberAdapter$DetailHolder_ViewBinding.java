/*
 * Fills a MemberAdapter.DetailHolder with the icon, label, value text, two containers and detail
 * button of a detail row, each found by id below the root view. unbind nulls all six references
 * and rejects a second call.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$DetailHolder_ViewBinding implements Unbinder {
  private MemberAdapter.DetailHolder target;

  public MemberAdapter$DetailHolder_ViewBinding(MemberAdapter.DetailHolder target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // The field is named value but its view id is value_text. The error message uses the field
    // name.
    target.value = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'value'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    // The adapter sets rightContainer's background and btnDetail's visibility on every bind, so
    // both views must exist in the layout even when they are hidden.
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.DetailHolder target = this.target;
    // Copying target into a local lets the binding clear its own reference first, so any repeat
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.label = null;
    target.value = null;
    target.itemContainer = null;
    target.rightContainer = null;
    target.btnDetail = null;
  }
}
