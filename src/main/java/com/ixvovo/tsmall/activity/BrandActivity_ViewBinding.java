/*
 * Finds BrandActivity's nav bar, radio group, pager, progress overlay and both tab buttons by ID,
 * and stores them in the activity's fields. unbind sets them back to null and throws on a second
 * call. No click listener is attached here; tab changes go through the listener that setupViews
 * puts on the radio group.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.ui.NavBar;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  public BrandActivity_ViewBinding(BrandActivity target) {
    // Searches from the window's decor view so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", UniRadioViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.rg = null;
    target.mPager = null;
    target.progressBar = null;
    target.rbLeft = null;
    target.rbRight = null;
  }
}
