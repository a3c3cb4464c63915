/*
 * Butter Knife binding for TsBrandDetailActivity: it stores the required views in the activity's
 * fields and attaches click handlers that forward to call() and link(). The handlers are
 * DebouncingOnClickListener instances, so a quick burst of taps runs the method once. unbind nulls
 * the fields, detaches both listeners and then calls the base unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsBrandDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TsBrandDetailActivity target;

    /**
     * Kept so that unbind can remove their listeners; click_link has no matching activity field.
     */
    private View clickCallView;
    private View clickLinkView;

    public TsBrandDetailActivity_ViewBinding(TsBrandDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TsBrandDetailActivity_ViewBinding(TsBrandDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // One lookup serves both the click_call field and its click handler, so the error text
        // names both the field and the method.
        View click_call = Utils.findRequiredView(source, R.id.click_call, "field 'click_call' and method 'call'");
        target.click_call = Utils.castView(click_call, R.id.click_call, "field 'click_call'", TextView.class);
        this.clickCallView = click_call;
        click_call.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler refers to the activity directly, and unbind removes it later.
                target.call();
            }
        });
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.view_name = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'view_name'", TextView.class);
        target.view_floor = Utils.findRequiredViewAsType(source, R.id.view_floor, "field 'view_floor'", TextView.class);
        target.view_counters = Utils.findRequiredViewAsType(source, R.id.view_counters, "field 'view_counters'", TextView.class);
        target.view_phone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'view_phone'", TextView.class);
        target.view_introduction = Utils.findRequiredViewAsType(source, R.id.view_introduction, "field 'view_introduction'", TextView.class);

        // This view is needed only for its click handler, so no activity field is set from it.
        View click_link = Utils.findRequiredView(source, R.id.click_link, "method 'link'");
        this.clickLinkView = click_link;
        click_link.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.link();
            }
        });
    }

    @Override
    public void unbind() {
        TsBrandDetailActivity target = this.target;
        // Calling unbind twice throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.click_call = null;
        target.imageView = null;
        target.webView = null;
        target.view_name = null;
        target.view_floor = null;
        target.view_counters = null;
        target.view_phone = null;
        target.view_introduction = null;

        // Removing the listeners stops the views from reaching the activity through the handlers
        // after unbind.
        this.clickCallView.setOnClickListener(null);
        this.clickCallView = null;
        this.clickLinkView.setOnClickListener(null);
        this.clickLinkView = null;

        super.unbind();
    }
}
