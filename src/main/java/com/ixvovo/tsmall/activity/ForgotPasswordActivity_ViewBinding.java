/*
 * Binds ForgotPasswordActivity's account field, buttons and two step layouts by id, and routes
 * confirm clicks to sendNewPassword through a debouncing listener. Resend and relogin are only
 * stored here, because the activity attaches their listeners itself. unbind clears all six fields
 * and the confirm listener, then lets the base binding release the shared views.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPasswordActivity target;

  /**
   * Held so unbind can detach the confirm listener.
   */
  private View btnConfirmView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editxt_account, "field 'editAccount'", EditText.class);
    // Throws if btn_confirm is missing, since both a field and a handler depend on it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'sendNewPassword'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Rapid repeat taps collapse into one call, so confirm does not send duplicate requests at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendNewPassword();
      }
    });
    target.layoutStep1 = Utils.findRequiredViewAsType(source, R.id.area_step1, "field 'layoutStep1'", LinearLayout.class);
    target.layoutStep2 = Utils.findRequiredViewAsType(source, R.id.area_step2, "field 'layoutStep2'", LinearLayout.class);
    target.btnRelogin = Utils.findRequiredViewAsType(source, R.id.btn_relogin, "field 'btnRelogin'", Button.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.btnConfirm = null;
    target.layoutStep1 = null;
    target.layoutStep2 = null;
    target.btnRelogin = null;
    target.btnResend = null;

    // Only confirm has a listener set here, so it is the only one removed.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
