/*
 * Binds the search button inside the layout that BrandActivity.RightNavView inflates, and routes
 * its click to search. The source is that inflated nav view, not the activity window. unbind
 * clears the field and the listener and refuses a second call.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BrandActivity$RightNavView_ViewBinding implements Unbinder {
  private BrandActivity.RightNavView target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131296447;

  public BrandActivity$RightNavView_ViewBinding(final BrandActivity.RightNavView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_search, "field 'btnNavSearch' and method 'search'");
    target.btnNavSearch = Utils.castView(view, R.id.btn_nav_search, "field 'btnNavSearch'", ImageButton.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity.RightNavView target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavSearch = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
