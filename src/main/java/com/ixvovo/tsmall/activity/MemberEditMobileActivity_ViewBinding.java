/*
 * Binds MemberEditMobileActivity's views for ButterKnife. The constructor finds the mobile text
 * field and the change button in the source view and stores them in the activity's fields. It also
 * routes debounced button clicks to changeMobileNumber. unbind undoes all of this once; a second
 * call throws because target has already been cleared.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberEditMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberEditMobileActivity target;

  private View viewChangeMobileNumber;

  public MemberEditMobileActivity_ViewBinding(MemberEditMobileActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MemberEditMobileActivity_ViewBinding(final MemberEditMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editNewMobile = Utils.findRequiredViewAsType(source, R.id.new_mobile_text, "field 'editNewMobile'", EditText.class);
    View view;
    // One lookup serves both the field and the click method; the view is kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_number, "field 'btnChangeNumber' and method 'changeMobileNumber'");
    target.btnChangeNumber = Utils.castView(view, R.id.btn_change_mobile_number, "field 'btnChangeNumber'", Button.class);
    viewChangeMobileNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMobileNumber();
      }
    });
  }

  @Override
  public void unbind() {
    MemberEditMobileActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNewMobile = null;
    target.btnChangeNumber = null;

    viewChangeMobileNumber.setOnClickListener(null);
    viewChangeMobileNumber = null;

    super.unbind();
  }
}
