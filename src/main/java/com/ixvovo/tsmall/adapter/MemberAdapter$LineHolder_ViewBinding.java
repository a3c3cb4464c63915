/*
 * Binds the one plain View of a spacer row into a MemberAdapter.LineHolder. No cast is needed
 * because the adapter only changes its layout params.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$LineHolder_ViewBinding implements Unbinder {
  private MemberAdapter.LineHolder target;

  public MemberAdapter$LineHolder_ViewBinding(MemberAdapter.LineHolder target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MemberAdapter.LineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
  }
}
