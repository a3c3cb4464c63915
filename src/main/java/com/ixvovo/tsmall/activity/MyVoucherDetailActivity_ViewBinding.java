/*
 * Butter Knife view binding for MyVoucherDetailActivity. The constructors look up each required
 * view in the given root and assign it to the activity's fields; by default the root is the
 * window's decor view. They also attach debounced click listeners that call btnUse and btnDetail.
 * unbind undoes this once, clearing the fields and listeners, and a second call throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MyVoucherDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MyVoucherDetailActivity target;

  /**
   * Keeps the btn_use view so that unbind can detach its listener after the activity field is
   * cleared.
   */
  private View view7f0900de;

  private View view7f0900a7;

  public MyVoucherDetailActivity_ViewBinding(MyVoucherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoucherDetailActivity_ViewBinding(final MyVoucherDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewImg = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'viewImg'", ImageView.class);
    // btn_use is both a field and a click target, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse' and method 'btnUse'");
    target.btnUse = Utils.castView(view, R.id.btn_use, "field 'btnUse'", Button.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUse();
      }
    });
    target.mActivity = Utils.findRequiredViewAsType(source, R.id.view_activity, "field 'mActivity'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'mDate'", TextView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.view_web, "field 'mWeb'", WebView.class);
    // btn_detail is only a click target and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'btnDetail'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewImg = null;
    target.btnUse = null;
    target.mActivity = null;
    target.mTitle = null;
    target.mDate = null;
    target.mWeb = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;

    // Once its own bindings are cleared, the base class releases the ones it made.
    super.unbind();
  }
}
