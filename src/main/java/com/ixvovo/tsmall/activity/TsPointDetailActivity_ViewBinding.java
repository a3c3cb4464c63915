/*
 * Finds the event image, title, redemption place, time text and web view of TsPointDetailActivity
 * under the root view, after the base binding, and assigns them to its fields. unbind clears the
 * same five fields and then calls the base unbind. findRequiredViewAsType fails when a view is
 * missing or has another type, so the layout must hold all five ids with these view classes.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsPointDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsPointDetailActivity target;

  public TsPointDetailActivity_ViewBinding(TsPointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TsPointDetailActivity_ViewBinding(TsPointDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", ImageView.class);
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", TextView.class);
    target.view_floor = Utils.findRequiredViewAsType(source, R.id.view_floor, "field 'view_floor'", TextView.class);
    target.view_time = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'view_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TsPointDetailActivity target = this.target;
    // Nulling target first is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_img = null;
    target.view_title = null;
    target.view_floor = null;
    target.view_time = null;
    target.webView = null;

    super.unbind();
  }
}
