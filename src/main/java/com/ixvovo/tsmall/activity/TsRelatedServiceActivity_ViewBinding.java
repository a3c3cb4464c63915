/*
 * Binds TsRelatedServiceActivity's two version text views and links six clickable views to its
 * click handlers. It keeps each clickable view in its own field so unbind can remove the listeners
 * it set.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsRelatedServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsRelatedServiceActivity target;

    private View view7f09010b;
    private View view7f090096;
    private View view7f090113;
    private View view7f090116;
    private View view7f090112;
    private View view7f090115;

    public TsRelatedServiceActivity_ViewBinding(TsRelatedServiceActivity target) {
        // With no source view given, all lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TsRelatedServiceActivity_ViewBinding(final TsRelatedServiceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtVersionRecommended = Utils.findRequiredViewAsType(source, R.id.txt_version_recommended, "field 'txtVersionRecommended'", TextView.class);
        target.txtVersionCurrent = Utils.findRequiredViewAsType(source, R.id.txt_version_current, "field 'txtVersionCurrent'", TextView.class);

        View view;

        // findRequiredView fails with the quoted method name if the view is absent. The view is
        // kept so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.click_call, "method 'click_call'");
        view7f09010b = view;
        // Each handler is wrapped in DebouncingOnClickListener, which filters rapid repeated
        // clicks before calling into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_call();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_about_us_otherlink, "method 'click_link'");
        view7f090096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_link();
            }
        });

        view = Utils.findRequiredView(source, R.id.click_problem, "method 'click_problem'");
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_problem();
            }
        });

        view = Utils.findRequiredView(source, R.id.click_update, "method 'click_update'");
        view7f090116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_update();
            }
        });

        view = Utils.findRequiredView(source, R.id.click_privacy, "method 'click_privacy'");
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_privacy();
            }
        });

        view = Utils.findRequiredView(source, R.id.click_service, "method 'click_service'");
        view7f090115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_service();
            }
        });
    }

    @Override
    public void unbind() {
        TsRelatedServiceActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtVersionRecommended = null;
        target.txtVersionCurrent = null;

        // Each click listener is removed and its view reference dropped, so the views no longer
        // call back into the activity after unbinding.
        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
        view7f090096.setOnClickListener(null);
        view7f090096 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        view7f090116.setOnClickListener(null);
        view7f090116 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f090115.setOnClickListener(null);
        view7f090115 = null;

        super.unbind();
    }
}
