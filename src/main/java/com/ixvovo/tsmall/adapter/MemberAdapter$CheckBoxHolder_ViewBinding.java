/*
 * Looks up the checkbox, text label, two container groups and detail button of a checkbox row by
 * id and stores them in a MemberAdapter.CheckBoxHolder. unbind drops those five references and
 * rejects a repeat call.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$CheckBoxHolder_ViewBinding implements Unbinder {
  private MemberAdapter.CheckBoxHolder target;

  public MemberAdapter$CheckBoxHolder_ViewBinding(MemberAdapter.CheckBoxHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // This row's label comes from the text_label id, not the label id that the other row bindings
    // use.
    target.label = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'label'", TextView.class);
    // Both containers are bound as plain ViewGroup, so the layout may use any group type for them.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", ViewGroup.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", ViewGroup.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.CheckBoxHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.label = null;
    target.itemContainer = null;
    target.rightContainer = null;
    target.btnDetail = null;
  }
}
