/*
 * Butter Knife binding for TsBrandActivity: the constructor looks up each required view by id
 * under the source view and stores it in the activity's fields, after the base class has bound its
 * own views. unbind clears those fields again and then lets the base class clear its own.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsBrandActivity target;

    public TsBrandActivity_ViewBinding(TsBrandActivity target) {
        // With no source given, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public TsBrandActivity_ViewBinding(TsBrandActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name goes into that error.
        target.tabview = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabview'", LinearLayout.class);
        target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
        target.view_list2 = Utils.findRequiredViewAsType(source, R.id.view_list2, "field 'view_list2'", UltimateRecyclerView.class);
        target.tablscroll = Utils.findRequiredViewAsType(source, R.id.tablscroll, "field 'tablscroll'", HorizontalScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        TsBrandActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabview = null;
        target.view_list = null;
        target.view_list2 = null;
        target.tablscroll = null;
        target.toolbar = null;
        target.view_empty = null;

        super.unbind();
    }
}
