/*
 * Connects TsSearchListActivity's list and empty-text fields to the views in its layout, and nulls
 * them again on unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsSearchListActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private TsSearchListActivity target;

    public TsSearchListActivity_ViewBinding(TsSearchListActivity target)
    {
        // The one-argument form looks views up from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TsSearchListActivity_ViewBinding(TsSearchListActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", TextView.class);

    }

    @Override
    public void unbind()
    {
        TsSearchListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_list = null;
        target.view_empty = null;
        super.unbind();
    }
}
