/*
 * Binds MemberValidateSuccessActivity: the home button is stored in btnBackToMember and wired to
 * backToHome, while the parking-pay button only gets a listener calling parkPay. Both views are
 * kept in fields so unbind can detach their listeners; unbind works once and throws afterwards.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberValidateSuccessActivity_ViewBinding implements Unbinder {
  private MemberValidateSuccessActivity target;

  private View view2131296409;

  private View view2131296449;

  @UiThread
  public MemberValidateSuccessActivity_ViewBinding(MemberValidateSuccessActivity target) {
    // Searches the window's decor view, so both buttons must be in the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberValidateSuccessActivity_ViewBinding(final MemberValidateSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBackToMember' and method 'backToHome'");
    target.btnBackToMember = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBackToMember'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHome();
      }
    });
    // The description names only the method because the activity has no field for this button; the
    // lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_park_pay, "method 'parkPay'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkPay();
      }
    });
  }

  @Override
  public void unbind() {
    MemberValidateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackToMember = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
