/*
 * Binds the four view fields of EDMActivity on top of the base activity binding. The
 * single-argument constructor uses the window's decor view as the root, and the two-argument one
 * binds the base fields first, then this class's fields. unbind clears this class's fields first
 * and then calls the base unbind, so the fields are released in the reverse of the order they were
 * bound.
 */
package com.ixvovo.tsmall.edm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity_ViewBinding;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class EDMActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private EDMActivity target;

    public EDMActivity_ViewBinding(EDMActivity target)
    {
        // The decor view covers the whole window, so this must run after setContentView has
        // installed the layout, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public EDMActivity_ViewBinding(EDMActivity target, View source)
    {
        // Base-class fields are bound first, so they already exist when this class's fields are
        // set.
        super(target, source);
        this.target = target;

        target.rgEdm = Utils.findRequiredViewAsType(source, R.id.rg_edm, "field 'rgEdm'", RadioGroup.class);
        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.dm_pager, "field 'mPager'", UniRadioViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {
        EDMActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        this.target = null;

        target.rgEdm = null;
        target.txtStoreName = null;
        target.mPager = null;
        target.progressBar = null;

        // The base unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
