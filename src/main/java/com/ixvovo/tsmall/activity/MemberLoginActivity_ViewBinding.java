/*
 * Binds MemberLoginActivity's views for ButterKnife. The constructor looks up the forgot-password
 * text, the account and password fields and the login button in the source view. It wires
 * debounced clicks on the text and the button to startForgotPassword and startLogin. unbind clears
 * the activity's fields, detaches both listeners and then runs the base unbind; a second call
 * throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberLoginActivity target;

  private View viewForgetPassword;
  private View viewLogin;

  public MemberLoginActivity_ViewBinding(MemberLoginActivity target) {
    // Searches from the window's decor view, covering the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberLoginActivity_ViewBinding(final MemberLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_forget_password, "field 'txtForgetPassword' and method 'startForgotPassword'");
    target.txtForgetPassword = Utils.castView(view, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startForgotPassword();
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editxt_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editxt_password, "field 'editPassword'", EditText.class);
    // The login button has no field in the activity, so the view is not cast; it is kept only so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'startLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
  }

  @Override
  public void unbind() {
    MemberLoginActivity target = this.target;
    // A null target marks bindings already cleared and stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtForgetPassword = null;
    target.editAccount = null;
    target.editPassword = null;

    // Both click listeners are detached so the views stop calling into the activity after
    // unbinding.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    super.unbind();
  }
}
