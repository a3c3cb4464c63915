/*
 * Binds TsSearchActivity's history list, list container and empty view, and routes clicks on the
 * clear-history view to clearSearchHistory. The clickable view is kept in a field so unbind can
 * remove its listener.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsSearchActivity target;

    private View view7f090394;

    public TsSearchActivity_ViewBinding(TsSearchActivity target) {
        // With no source view given, lookups use the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TsSearchActivity_ViewBinding(final TsSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RelativeLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", RelativeLayout.class);

        View view;

        // Missing views fail here with the quoted method name. The debouncing listener filters
        // rapid repeated taps before the activity's confirmation dialog opens.
        view = Utils.findRequiredView(source, R.id.txt_clear, "method 'clearSearchHistory'");
        view7f090394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearchHistory();
            }
        });
    }

    @Override
    public void unbind() {
        TsSearchActivity target = this.target;
        // target is nulled first, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.list_view = null;
        target.empty_view = null;

        // Detaching the listener stops a later click from reaching the released activity.
        view7f090394.setOnClickListener(null);
        view7f090394 = null;

        super.unbind();
    }
}
