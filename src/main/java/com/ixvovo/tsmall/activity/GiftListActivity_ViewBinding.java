/*
 * Extends the base binding: the superclass binds the toolbar shared by BaseActivity screens, and
 * this class adds the gift list's radio group and pager. unbind clears its own fields first and
 * then hands off to the superclass, so the whole binding is released in reverse order.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

/**
 * Binds the tab group and the pager after BaseActivity_ViewBinding has bound the toolbar.
 */
public class GiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own target so each level can check and clear its own part.
   */
  private GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    // The toolbar is bound before this class's fields.
    super(target, source);

    this.target = target;

    target.rgGift = Utils.findRequiredViewAsType(source, R.id.rg_gift, "field 'rgGift'", RadioGroup.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", UniRadioViewPager.class);
  }

  @Override
  public void unbind() {
    GiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here makes a second unbind throw before super.unbind runs again.
    this.target = null;

    target.rgGift = null;
    target.mPager = null;

    // The base fields are released last.
    super.unbind();
  }
}
