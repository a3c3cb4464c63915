/*
 * Extends the base binding: the superclass constructor first binds the shared toolbar and search
 * views, then this one adds the radio group and the pager.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class BonusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BonusActivity target;

  @UiThread
  public BonusActivity_ViewBinding(BonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusActivity_ViewBinding(BonusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rgBonus = Utils.findRequiredViewAsType(source, R.id.rg_bonus, "field 'rgBonus'", RadioGroup.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", UniRadioViewPager.class);
  }

  @Override
  public void unbind() {
    // This subclass keeps its own target reference, so it clears its own fields first and then
    // lets super.unbind clear the shared fields and listeners.
    BonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBonus = null;
    target.mPager = null;

    super.unbind();
  }
}
