/*
 * Binds the logout text view of a MemberActivity.RightNavView and routes its clicks to
 * confirmLogout. unbind undoes both steps and can only run once.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberActivity$RightNavView_ViewBinding implements Unbinder {
  private MemberActivity.RightNavView target;

  private View tvLoginView;

  public MemberActivity$RightNavView_ViewBinding(final MemberActivity.RightNavView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the error message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_nav_text, "field 'tvLogin' and method 'confirmLogout'");
    target.tvLogin = Utils.castView(view, R.id.btn_nav_text, "field 'tvLogin'", TextView.class);
    // Kept so unbind can detach the click listener after target is gone.
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLogout();
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity.RightNavView target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
