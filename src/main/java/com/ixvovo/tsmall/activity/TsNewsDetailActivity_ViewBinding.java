/*
 * Looks up the five views that TsNewsDetailActivity marks with @BindView, by id under a root view,
 * and assigns them; ButterKnife throws if one is missing or of the wrong type. The calendar button
 * is also wired to addToCalendar through a click listener. The button view is kept so unbind can
 * detach that listener before clearing the fields and the base bindings.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsNewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsNewsDetailActivity target;

    private View addToolbarRightView;

    public TsNewsDetailActivity_ViewBinding(TsNewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TsNewsDetailActivity_ViewBinding(final TsNewsDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
        target.detail_location = Utils.findRequiredViewAsType(source, R.id.detail_location, "field 'detail_location'", TextView.class);
        target.detail_time = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detail_time'", TextView.class);
        target.detail_end = Utils.findRequiredViewAsType(source, R.id.detail_end, "field 'detail_end'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        // The button is fetched once as a plain View because it serves two roles: the field, which
        // castView checks as an ImageView, and the click handler.
        View view = Utils.findRequiredView(source, R.id.add_toolbar_right, "field 'addToolbarRight' and method 'addToCalendar'");
        target.addToolbarRight = Utils.castView(view, R.id.add_toolbar_right, "field 'addToolbarRight'", ImageView.class);
        addToolbarRightView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after one it
        // already handled, so a quick double tap runs addToCalendar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToCalendar();
            }
        });
    }

    @Override
    public void unbind() {
        TsNewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detail_title = null;
        target.detail_location = null;
        target.detail_time = null;
        target.detail_end = null;
        target.webView = null;
        target.addToolbarRight = null;
        // Detaching the listener means the view no longer refers to the activity through it.
        addToolbarRightView.setOnClickListener(null);
        addToolbarRightView = null;

        super.unbind();
    }
}
