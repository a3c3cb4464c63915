/*
 * Connects eight fields of TsRecommendDetailActivity (two image views, four text views, the
 * WebView and the image container) to the layout's views with matching ids. unbind sets each of
 * them back to null and then lets the base binding clear its own fields.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsRecommendDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsRecommendDetailActivity target;

  @UiThread
  public TsRecommendDetailActivity_ViewBinding(TsRecommendDetailActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsRecommendDetailActivity_ViewBinding(TsRecommendDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error raised when the view is missing.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.imgBrand, "field 'imgBrand'", ImageView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txtFloor, "field 'txtFloor'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.view_image = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'view_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TsRecommendDetailActivity target = this.target;
    // target is cleared at the start of unbind, so calling unbind twice throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views. The base class then
    // clears its own bindings.
    target.imageview = null;
    target.imgBrand = null;
    target.txtBrand = null;
    target.txtTitle = null;
    target.txtFloor = null;
    target.txtMoney = null;
    target.webview = null;
    target.view_image = null;

    super.unbind();
  }
}
