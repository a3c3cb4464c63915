/*
 * Binds the icon, label, edit field and two containers of an edit row into a
 * MemberAdapter.EditHolder; unbind clears those five references once. Both edit row kinds use this
 * binding because they inflate the same layout.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$EditHolder_ViewBinding implements Unbinder {
  private MemberAdapter.EditHolder target;

  public MemberAdapter$EditHolder_ViewBinding(MemberAdapter.EditHolder target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // The adapter attaches and removes its text watcher on this EditText, so it must be bound for
    // every reused view.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.EditHolder target = this.target;
    // Throws if unbind already ran, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.label = null;
    target.editText = null;
    target.itemContainer = null;
    target.rightContainer = null;
  }
}
