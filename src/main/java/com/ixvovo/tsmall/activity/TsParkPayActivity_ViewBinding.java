/*
 * Finds the toolbar and web view of TsParkPayActivity under the root view, after the base class
 * binds its own views, and assigns them to the activity's fields. unbind nulls both fields and
 * then calls the base unbind; a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsParkPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsParkPayActivity target;

  public TsParkPayActivity_ViewBinding(TsParkPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TsParkPayActivity_ViewBinding(TsParkPayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TsParkPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;

    super.unbind();
  }
}
