/*
 * Connects BrandFloorDetailActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields and attaches debounced click listeners that call
 * backToBrandList and callStore. unbind reverses this: it nulls the activity's fields, detaches
 * both listeners and drops its own references. unbind may run only once per binding.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

/**
 * Binds BrandFloorDetailActivity's fields and routes the back and call buttons to their methods.
 */
public class BrandFloorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks this field to detect a second call.
   */
  private BrandFloorDetailActivity target;

  private View viewBack;

  private View viewStoreCall;

  @UiThread
  public BrandFloorDetailActivity_ViewBinding(BrandFloorDetailActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFloorDetailActivity_ViewBinding(final BrandFloorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txt_brand_floor, "field 'txtFloor'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_brand_location, "field 'txtLocation'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_brand_title, "field 'txtTitle'", TextView.class);
    target.txtIntorContent = Utils.findRequiredViewAsType(source, R.id.txt_brand_content, "field 'txtIntorContent'", TextView.class);
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_brand_tel, "field 'txtTel'", TextView.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'imgBrand'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
    // Both buttons have only a click handler and no field; their views are kept so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToBrandList'");
    viewBack = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not run
    // backToBrandList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToBrandList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_call, "method 'callStore'");
    viewStoreCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFloorDetailActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the already-cleared check holds even if a
    // later step throws.
    this.target = null;

    target.navBar = null;
    target.txtFloor = null;
    target.txtLocation = null;
    target.txtTitle = null;
    target.txtIntorContent = null;
    target.txtTel = null;
    target.imgBrand = null;
    target.progressBar = null;

    // The anonymous listener captures the activity, so detaching it keeps the view from holding
    // the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStoreCall.setOnClickListener(null);
    viewStoreCall = null;
  }
}
