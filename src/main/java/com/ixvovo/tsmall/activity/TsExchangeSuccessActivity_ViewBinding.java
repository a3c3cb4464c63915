/*
 * Connects TsExchangeSuccessActivity to its layout. It fills five view fields and sends clicks on
 * the continue, home and coupons views to the activity's single onClick, which tells them apart by
 * view id. The three clickable views are kept in fields so unbind can detach their listeners
 * later.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsExchangeSuccessActivity_ViewBinding implements Unbinder {
  private TsExchangeSuccessActivity target;

  private View continueView;

  private View homeView;

  private View couponsView;

  public TsExchangeSuccessActivity_ViewBinding(TsExchangeSuccessActivity target) {
    // Uses the window's decor view as the search root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  public TsExchangeSuccessActivity_ViewBinding(final TsExchangeSuccessActivity target,
      View source) {
    // Implements Unbinder directly instead of extending a base binding, so it keeps the target
    // itself and unbind has no super call.
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_ts_exchange_success, "field 'rootLayout'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtStore = Utils.findRequiredViewAsType(source, R.id.txtStore, "field 'txtStore'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_continue, "method 'onClick'");
    continueView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_coupons, "method 'onClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TsExchangeSuccessActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.txtTitle = null;
    target.txtStore = null;
    target.txtTime = null;
    target.txtPoint = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    continueView.setOnClickListener(null);
    continueView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
  }
}
