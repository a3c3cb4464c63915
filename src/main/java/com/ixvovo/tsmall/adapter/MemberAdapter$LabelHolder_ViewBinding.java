/*
 * Binds the single label text view of a label row into a MemberAdapter.LabelHolder and clears it
 * on unbind, which may run only once.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$LabelHolder_ViewBinding implements Unbinder {
  private MemberAdapter.LabelHolder target;

  public MemberAdapter$LabelHolder_ViewBinding(MemberAdapter.LabelHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.LabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
