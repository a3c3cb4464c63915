/*
 * Connects MemberLoginInstructionActivity to its layout: each of the four buttons is looked up in
 * the source view, stored in the activity's field, and given a click listener that calls the
 * matching activity method. The four view fields keep the clicked views so unbind can detach their
 * listeners. unbind works once; it clears the activity's fields and listeners, and a second call
 * throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberLoginInstructionActivity_ViewBinding implements Unbinder {
  private MemberLoginInstructionActivity target;

  private View view2131296442;

  private View view2131296443;

  private View view2131296440;

  private View view2131296414;

  @UiThread
  public MemberLoginInstructionActivity_ViewBinding(MemberLoginInstructionActivity target) {
    // Uses the window's decor view as the search root, so the buttons must already be in the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberLoginInstructionActivity_ViewBinding(final MemberLoginInstructionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is missing
    // from the layout; castView does the same if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_member_register, "field 'mBtnRegister' and method 'startRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_member_register, "field 'mBtnRegister'", Button.class);
    view2131296442 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, which keeps a rapid double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member_sign_in, "field 'mBtnSignIn' and method 'startSignIn'");
    target.mBtnSignIn = Utils.castView(view, R.id.btn_member_sign_in, "field 'mBtnSignIn'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member_bound, "field 'mBtnBound' and method 'startBound'");
    target.mBtnBound = Utils.castView(view, R.id.btn_member_bound, "field 'mBtnBound'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBound();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'cancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLoginInstructionActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRegister = null;
    target.mBtnSignIn = null;
    target.mBtnBound = null;
    target.mBtnCancel = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
