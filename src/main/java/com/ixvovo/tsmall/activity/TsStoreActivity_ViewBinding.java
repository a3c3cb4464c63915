/*
 * Binds TsStoreActivity's image and text fields to their layout views. It attaches click handlers
 * to the call, navigate, search and landscape views, each forwarding to the activity method of the
 * same name. The four click views are kept in fields so that unbind can detach their listeners.
 * unbind then nulls the target's fields and may run only once, because a second call throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsStoreActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private TsStoreActivity target;

    public TsStoreActivity_ViewBinding(TsStoreActivity target)
    {
        // The one-argument form uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public TsStoreActivity_ViewBinding(TsStoreActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // Each lookup throws if its id is absent or the view has the wrong type, naming the field
        // in the error.
        target.store_image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'store_image'", ImageView.class);
        target.view_name = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'view_name'", TextView.class);
        target.view_address = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'view_address'", TextView.class);
        target.view_open = Utils.findRequiredViewAsType(source, R.id.view_open, "field 'view_open'", TextView.class);
        target.view_phone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'view_phone'", TextView.class);
        View view;
        // The quoted method name is only used in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.click_call, "method 'call'");
        // Kept so that unbind can remove this listener later.
        clickCallView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The listener captures the constructor's target parameter, not this.target, so it
                // keeps the activity reachable until unbind removes it.
                target.call();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_navigate, "method 'navigate'");
        clickNavigateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.navigate();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_search, "method 'search'");
        clickSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_landscape, "method 'landscape'");
        clickLandscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.landscape();
            }
        });
    }

    @Override
    public void unbind()
    {
        TsStoreActivity target = this.target;
        // this.target is nulled below, so calling unbind twice throws here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.store_image = null;
        target.view_name = null;
        target.view_address = null;
        target.view_open = null;
        target.view_phone = null;

        // Listeners are detached so the views stop holding the captured activity reference.
        clickCallView.setOnClickListener(null);
        clickCallView = null;
        clickNavigateView.setOnClickListener(null);
        clickNavigateView = null;
        clickSearchView.setOnClickListener(null);
        clickSearchView = null;
        clickLandscapeView.setOnClickListener(null);
        clickLandscapeView = null;
        super.unbind();
    }

    /**
     * Click views saved by the constructor; they are non-null only between construction and
     * unbind.
     */
    private View clickCallView;
    private View clickNavigateView;
    private View clickSearchView;
    private View clickLandscapeView;
}
