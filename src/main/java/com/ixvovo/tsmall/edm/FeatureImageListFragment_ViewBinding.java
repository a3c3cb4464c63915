/*
 * Generated-style binding that fills the fragment's four view fields from the inflated root and
 * routes close-button clicks to close().
 */
package com.ixvovo.tsmall.edm;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.ixvovo.tsmall.R;

public class FeatureImageListFragment_ViewBinding implements Unbinder {
  private FeatureImageListFragment target;

  private View btnCloseView;

  public FeatureImageListFragment_ViewBinding(
      final FeatureImageListFragment target, View source) {
    this.target = target;

    target.photo_indicator = Utils.findRequiredViewAsType(source,
        R.id.photo_indicator, "field 'photo_indicator'", CirclePageIndicator.class);
    target.photoPager = Utils.findRequiredViewAsType(source,
        R.id.photo_pager, "field 'photoPager'", ViewPager.class);

    // Stored in btnCloseView as well as the field, so unbind can remove the click listener after
    // the fragment's field is cleared.
    View btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    target.btn_close = btnClose;
    this.btnCloseView = btnClose;
    btnClose.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View source) {
            target.close();
          }
        });

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureImageListFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_indicator = null;
    target.photoPager = null;
    target.btn_close = null;
    target.pager = null;

    this.btnCloseView.setOnClickListener(null);
    this.btnCloseView = null;
  }
}
