/*
 * Looks up the four views that TsNewsActivity marks with @BindView, by id under a root view, and
 * stores them in its fields. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has another type. unbind clears these fields and then the base class bindings.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsNewsActivity target;

    public TsNewsActivity_ViewBinding(TsNewsActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TsNewsActivity_ViewBinding(TsNewsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabview = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabview'", LinearLayout.class);
        target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
        target.tablscroll = Utils.findRequiredViewAsType(source, R.id.tablscroll, "field 'tablscroll'", HorizontalScrollView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        TsNewsActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabview = null;
        target.view_list = null;
        target.tablscroll = null;
        target.view_empty = null;

        super.unbind();
    }
}
