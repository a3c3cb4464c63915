/*
 * Binds MemberValidateActivity's views on top of the base class binding, which the constructor
 * runs first. The code field and the phone label are only looked up and cast; the three buttons
 * are stored and also get listeners calling validate, resendCode and changeMobileNumber. The three
 * view fields keep those buttons so unbind can remove the listeners.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberValidateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberValidateActivity target;

  private View view2131296488;

  private View view2131296459;

  private View view2131296415;

  @UiThread
  public MemberValidateActivity_ViewBinding(MemberValidateActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberValidateActivity_ViewBinding(final MemberValidateActivity target, View source) {
    // The base binding runs first, binding the inherited fields before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast, throwing with this description if the view
    // is missing or of another type.
    target.editCodeText = Utils.findRequiredViewAsType(source, R.id.validate_text, "field 'editCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'validate'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", Button.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResendCode' and method 'resendCode'");
    target.btnResendCode = Utils.castView(view, R.id.btn_resend, "field 'btnResendCode'", Button.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mobile, "field 'btnChangeMobileNumber' and method 'changeMobileNumber'");
    target.btnChangeMobileNumber = Utils.castView(view, R.id.btn_change_mobile, "field 'btnChangeMobileNumber'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMobileNumber();
      }
    });
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberValidateActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCodeText = null;
    target.btnValidate = null;
    target.btnResendCode = null;
    target.btnChangeMobileNumber = null;
    target.txtPhoneNumber = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
