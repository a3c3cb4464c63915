/*
 * Binds TsEventGiftDetailActivity's six view fields to their layout ids after the base binding
 * runs, and clears them again on unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsEventGiftDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsEventGiftDetailActivity target;

  public TsEventGiftDetailActivity_ViewBinding(TsEventGiftDetailActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public TsEventGiftDetailActivity_ViewBinding(TsEventGiftDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or belongs to another view type,
    // so the layout and the fields must stay in step.
    target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", ImageView.class);
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", TextView.class);
    target.view_floor = Utils.findRequiredViewAsType(source, R.id.view_floor, "field 'view_floor'", TextView.class);
    target.view_time = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'view_time'", TextView.class);
    target.txt_buy = Utils.findRequiredViewAsType(source, R.id.txt_buy, "field 'txt_buy'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TsEventGiftDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_img = null;
    target.view_title = null;
    target.view_floor = null;
    target.view_time = null;
    target.txt_buy = null;
    target.webView = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}
