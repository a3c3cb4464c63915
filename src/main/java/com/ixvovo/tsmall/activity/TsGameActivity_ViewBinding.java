/*
 * Binds TsGameActivity's single web view field on top of the base binding and nulls it on unbind;
 * a second unbind throws because target is cleared first.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsGameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsGameActivity target;

  public TsGameActivity_ViewBinding(TsGameActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TsGameActivity_ViewBinding(TsGameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, when the webview id is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TsGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
