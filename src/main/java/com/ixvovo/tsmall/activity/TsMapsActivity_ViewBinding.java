/*
 * Binds TsMapsActivity's views by ID and wires its back button and info panel clicks, and unbind
 * undoes both. Every lookup is required, so a missing ID or wrong view type fails during
 * construction, naming the field. The one-argument constructor searches from the activity's decor
 * view.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsMapsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private TsMapsActivity target;

    /**
     * Kept, along with btnToolbarLeftView, so that unbind can detach both listeners.
     */
    private View viewBottomView;
    @UiThread
    public TsMapsActivity_ViewBinding(TsMapsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TsMapsActivity_ViewBinding(final TsMapsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tabview = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabview'", LinearLayout.class);
        target.tablscroll = Utils.findRequiredViewAsType(source, R.id.tablscroll, "field 'tablscroll'", HorizontalScrollView.class);
        // Looked up as a plain View so the one reference serves both the typed field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.btn_toolbar_left, "field 'btnToolbarLeft' and method 'backClicked'");
        target.btnToolbarLeft = Utils.castView(view, R.id.btn_toolbar_left, "field 'btnToolbarLeft'", ImageView.class);
        btnToolbarLeftView = view;
        // Ignores repeat clicks until the main thread re-enables clicks, so a fast double tap
        // calls backClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.view_name = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'view_name'", TextView.class);
        target.view_phone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'view_phone'", TextView.class);
        target.view_address = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'view_address'", TextView.class);
        target.view_open = Utils.findRequiredViewAsType(source, R.id.view_open, "field 'view_open'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom' and method 'click'");
        target.view_bottom = Utils.castView(view, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
        viewBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        target.view_distance = Utils.findRequiredViewAsType(source, R.id.view_distance, "field 'view_distance'", TextView.class);
    }

    /**
     * Calling it twice throws; it clears every field and listener so the activity and views stop
     * referring to each other.
     */
    @Override
    @CallSuper
    public void unbind() {
        TsMapsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.tabview = null;
        target.tablscroll = null;
        target.btnToolbarLeft = null;
        target.view_name = null;
        target.view_phone = null;
        target.view_address = null;
        target.view_open = null;
        target.view_bottom = null;
        target.view_distance = null;

        btnToolbarLeftView.setOnClickListener(null);
        btnToolbarLeftView = null;
        viewBottomView.setOnClickListener(null);
        viewBottomView = null;
    }

    private View btnToolbarLeftView;
}
