/*
 * Adds the WebView lookup on top of BaseActivity_ViewBinding, which gets the same target and root
 * view. unbind clears its own field, throwing if it was already cleared, before the base class
 * releases its bindings.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsMapsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsMapsDetailActivity target;

    @UiThread
    public TsMapsDetailActivity_ViewBinding(TsMapsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TsMapsDetailActivity_ViewBinding(TsMapsDetailActivity target, View source) {
        // Base bindings are created before this class's own field is bound.
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        TsMapsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
