/*
 * Connects SetFriendRecommendCodeActivity to its layout. The constructor sets both buttons and the
 * code input field, and attaches debounced listeners that call setFriendRecommendCode and skip.
 * unbind nulls the three fields, detaches both listeners and marks the binding cleared, so a
 * second unbind throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

/**
 * Binds the two buttons and the code field, and routes each button's click to its method.
 */
public class SetFriendRecommendCodeActivity_ViewBinding implements Unbinder {
  private SetFriendRecommendCodeActivity target;

  private View viewSetRecommend;

  private View viewSkip;

  @UiThread
  public SetFriendRecommendCodeActivity_ViewBinding(SetFriendRecommendCodeActivity target) {
    // The decor view of the activity's window is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFriendRecommendCodeActivity_ViewBinding(final SetFriendRecommendCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the click method; the description names both if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_set_recommend, "field 'btnSetRecommend' and method 'setFriendRecommendCode'");
    // castView throws if the view is not a Button.
    target.btnSetRecommend = Utils.castView(view, R.id.btn_set_recommend, "field 'btnSetRecommend'", Button.class);
    viewSetRecommend = view;
    // Debouncing keeps a quick double tap from submitting the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFriendRecommendCode();
      }
    });
    // The skip button is wired the same way as the submit button.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'skip'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // Each lookup is independent, so the input field can be bound after the buttons.
    target.editSetFriendCode = Utils.findRequiredViewAsType(source, R.id.edit_set_code, "field 'editSetFriendCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFriendRecommendCodeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSetRecommend = null;
    target.btnSkip = null;
    target.editSetFriendCode = null;

    // The kept views let the listeners be removed after the button fields are nulled, releasing
    // the activity they capture.
    viewSetRecommend.setOnClickListener(null);
    viewSetRecommend = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
