/*
 * Binds MemberInfoActivity's views for ButterKnife. The constructor finds each required view in
 * the source, assigns it to the activity's fields, and attaches debounced click listeners. Those
 * listeners call loadUpdateUserInfoRequest, resetPassword and changeCheckBox. References to the
 * three clickable views are kept so unbind can detach their listeners. unbind clears the
 * activity's fields and these references, then lets the base binding clear its own; a second call
 * throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberInfoActivity target;

  private View viewSave;
  private View viewResetPassword;
  private View viewCheckArea;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Searches from the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the exception ButterKnife throws when the id is
    // missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'loadUpdateUserInfoRequest'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewSave = view;
    // ButterKnife's debouncing listener drops a tap that arrives while a previous tap is still
    // pending. This keeps a quick double tap from firing loadUpdateUserInfoRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadUpdateUserInfoRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'resetPassword'");
    target.btnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'", LinearLayout.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    // Display-only views are looked up and cast in one step, with no listener and no kept
    // reference.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtMail = Utils.findRequiredViewAsType(source, R.id.txt_mail, "field 'txtMail'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.checkBoxAcceptBenefit = Utils.findRequiredViewAsType(source, R.id.checkbox_accept_benefit, "field 'checkBoxAcceptBenefit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkarea_accept_benefit, "field 'checkarea_accept_benefit' and method 'changeCheckBox'");
    target.checkarea_accept_benefit = Utils.castView(view, R.id.checkarea_accept_benefit, "field 'checkarea_accept_benefit'", LinearLayout.class);
    viewCheckArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCheckBox();
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A null target means unbind already ran; the check stops a second pass from nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.btnResetPassword = null;
    target.txtName = null;
    target.txtMobile = null;
    target.txtMail = null;
    target.txtAddress = null;
    target.checkBoxAcceptBenefit = null;
    target.checkarea_accept_benefit = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewCheckArea.setOnClickListener(null);
    viewCheckArea = null;

    // Runs last so the base binding clears its own views after this subclass has finished.
    super.unbind();
  }
}
