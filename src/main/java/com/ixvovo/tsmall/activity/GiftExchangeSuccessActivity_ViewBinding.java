/*
 * Wires GiftExchangeSuccessActivity's four text views, receipt container and three buttons to its
 * fields. Each button's clicks go to the matching handler: keep exchanging, back to home, or go to
 * tickets. Every lookup throws if the id is absent or the view has another type. The three button
 * views are also kept here so that unbind can detach their listeners after it nulls the activity's
 * fields; a second unbind throws because target is already null.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class GiftExchangeSuccessActivity_ViewBinding implements Unbinder {
    private GiftExchangeSuccessActivity target;

    /**
     * Each field holds the exact clickable view that received a listener, for removal in unbind.
     */
    private View view7f0900af;
    private View view7f090099;
    private View view7f0900da;

    public GiftExchangeSuccessActivity_ViewBinding(GiftExchangeSuccessActivity target) {
        // With only the activity given, the window's decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public GiftExchangeSuccessActivity_ViewBinding(final GiftExchangeSuccessActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exchange_title, "field 'txtTitle'", TextView.class);
        target.txtExchangeDate = Utils.findRequiredViewAsType(source, R.id.txt_exchange_date, "field 'txtExchangeDate'", TextView.class);
        target.txtExchangeCount = Utils.findRequiredViewAsType(source, R.id.txt_exchange_count, "field 'txtExchangeCount'", TextView.class);
        target.txtExchangeStore = Utils.findRequiredViewAsType(source, R.id.txt_exchange_store, "field 'txtExchangeStore'", TextView.class);
        target.linearlayoutContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'linearlayoutContainer'", LinearLayout.class);
        // Found once as a View, cast for the field, and reused for the listener, so the field and
        // the listener's view are the same object.
        view = Utils.findRequiredView(source, R.id.btn_keep_exchange, "field 'btnKeepExchange' and method 'onKeepExchange'");
        target.btnKeepExchange = Utils.castView(view, R.id.btn_keep_exchange, "field 'btnKeepExchange'", TextView.class);
        view7f0900af = view;
        // Debounced, so repeated taps before the listener re-enables call onKeepExchange only once
        // and do not open the gift list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeepExchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBackToHome' and method 'onBackToHome'");
        target.btnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBackToHome'", TextView.class);
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_ticket, "field 'btnToTicket' and method 'onStartTicket'");
        target.btnToTicket = Utils.castView(view, R.id.btn_to_ticket, "field 'btnToTicket'", TextView.class);
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTicket();
            }
        });
    }

    @Override
    public void unbind() {
        GiftExchangeSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field writes so that a repeated call fails at the check
        // above.
        this.target = null;

        target.txtTitle = null;
        target.txtExchangeDate = null;
        target.txtExchangeCount = null;
        target.txtExchangeStore = null;
        target.linearlayoutContainer = null;
        target.btnKeepExchange = null;
        target.btnBackToHome = null;
        target.btnToTicket = null;

        // Removing the listeners drops the anonymous classes that hold the activity reference.
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
    }
}
