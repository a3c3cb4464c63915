/*
 * Binds TsFacilityDetailActivity's five view fields to their layout ids on top of the base
 * binding, and clears them again on unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsFacilityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsFacilityDetailActivity target;

  public TsFacilityDetailActivity_ViewBinding(TsFacilityDetailActivity target) {
    // The decor view is the search root when no other view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public TsFacilityDetailActivity_ViewBinding(TsFacilityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or is a different view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.view_name = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'view_name'", TextView.class);
    target.view_floor = Utils.findRequiredViewAsType(source, R.id.view_floor, "field 'view_floor'", TextView.class);
    target.view_introduction = Utils.findRequiredViewAsType(source, R.id.view_introduction, "field 'view_introduction'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TsFacilityDetailActivity target = this.target;
    // Nulling target before the fields are cleared makes a second unbind fail at once instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.view_name = null;
    target.view_floor = null;
    target.view_introduction = null;
    target.webView = null;

    // Base bindings are released last.
    super.unbind();
  }
}
