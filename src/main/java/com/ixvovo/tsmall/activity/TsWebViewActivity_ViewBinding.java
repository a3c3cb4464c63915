/*
 * Binds TsWebViewActivity's webView field to R.id.webview and nulls it on unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsWebViewActivity_ViewBinding extends BaseActivity_ViewBinding{

    private TsWebViewActivity target;

    public TsWebViewActivity_ViewBinding(TsWebViewActivity target)
    {
        // Looks views up from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TsWebViewActivity_ViewBinding(TsWebViewActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // Throws, naming webView in the message, if the id is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

    }

    @Override
    public void unbind()
    {
        TsWebViewActivity target = this.target;
        // this.target is nulled on the first call, so a second unbind throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        super.unbind();
    }
}
