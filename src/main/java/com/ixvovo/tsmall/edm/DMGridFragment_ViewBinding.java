/*
 * Binds three view fields of a DMGridFragment and clears them again. The constructor looks up each
 * view by id under the given root view and stores it on the fragment. unbind nulls the same fields
 * and drops the stored target, so the binding can be released only once.
 */
package com.ixvovo.tsmall.edm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class DMGridFragment_ViewBinding implements Unbinder
{
    private DMGridFragment target;

    public DMGridFragment_ViewBinding(DMGridFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has another type.
        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.dm_pager, "field 'mPager'", UniRadioViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {
        DMGridFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind hits the null check above
        // and throws.
        this.target = null;

        target.txtStoreName = null;
        target.mPager = null;
        target.progressBar = null;
    }
}
