/*
 * Binds the exchange screen's views to TsInvoiceExchangeActivity fields and routes button clicks
 * to onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsInvoiceExchangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsInvoiceExchangeActivity target;

  private View view7f0900a1;

  public TsInvoiceExchangeActivity_ViewBinding(TsInvoiceExchangeActivity target) {
    // With only the activity given, every lookup runs against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TsInvoiceExchangeActivity_ViewBinding(final TsInvoiceExchangeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, so the layout
    // must contain all seven views.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onViewClicked'");
    target.btnClick = Utils.castView(view, R.id.btn_click, "field 'btnClick'", Button.class);
    // The button is kept so that unbind can detach its listener.
    view7f0900a1 = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts runs on the
    // main thread, so a rapid double tap opens the result screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TsInvoiceExchangeActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.emptyView = null;
    target.txtStatus = null;
    target.txtTime = null;
    target.imgItem = null;
    target.btnClick = null;
    target.webview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
