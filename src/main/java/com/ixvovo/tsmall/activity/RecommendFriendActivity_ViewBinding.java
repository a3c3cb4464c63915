/*
 * Binds the nav bar, invite button and referral code text for RecommendFriendActivity. It also
 * wires the invite button to shareReferralCode through ButterKnife's DebouncingOnClickListener,
 * which drops repeated clicks in quick succession. The button view is kept in a field so unbind
 * can remove that listener as well as setting the three fields to null.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

/**
 * 推薦朋友介面
 */
public class RecommendFriendActivity_ViewBinding implements Unbinder {
  private RecommendFriendActivity target;

  private View view2131296430;

  @UiThread
  public RecommendFriendActivity_ViewBinding(RecommendFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFriendActivity_ViewBinding(final RecommendFriendActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'shareReferralCode'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    // Kept only so unbind can detach the listener; the activity's btnInvite field is cleared
    // separately.
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareReferralCode();
      }
    });
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_code, "field 'txtReferralCode'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.btnInvite = null;
    target.txtReferralCode = null;

    // Removing the listener drops the view's hold on the anonymous listener, which refers to
    // target.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
