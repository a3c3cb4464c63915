/*
 * Binds BonusExchangeSuccessActivity's four labels and three buttons in the ButterKnife pattern,
 * implementing Unbinder directly because that activity has no base binding. Each button is looked
 * up once, cast into the activity's field and given a debouncing click listener that forwards to
 * one handler: keep exchange to onKeepExchange, home to onBackToMember, and ticket to
 * onStartTicket. unbind may run only once, and it releases both the fields and the listeners.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusExchangeSuccessActivity_ViewBinding implements Unbinder {
    private BonusExchangeSuccessActivity target;

    /**
     * Raw references to the three clickable views, kept so unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View keepExchangeView;
    private View backToMemberView;
    private View backToTicketView;

    public BonusExchangeSuccessActivity_ViewBinding(BonusExchangeSuccessActivity target) {
        // Binds against the window's decor view, so ids are resolved across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BonusExchangeSuccessActivity_ViewBinding(final BonusExchangeSuccessActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exchange_title, "field 'txtTitle'", TextView.class);
        target.txtExchangeDate = Utils.findRequiredViewAsType(source, R.id.txt_exchange_date, "field 'txtExchangeDate'", TextView.class);
        target.txtExchangeStore = Utils.findRequiredViewAsType(source, R.id.txt_exchange_store, "field 'txtExchangeStore'", TextView.class);
        target.txtUsedPoints = Utils.findRequiredViewAsType(source, R.id.txt_used_bonus_point, "field 'txtUsedPoints'", TextView.class);
        // The single local view variable is reused for all three buttons. Each button is stored in
        // its own field before the variable is reassigned.
        View view = Utils.findRequiredView(source, R.id.btn_keep_exchange, "field 'btnKeepExchange' and method 'onKeepExchange'");
        target.btnKeepExchange = Utils.castView(view, R.id.btn_keep_exchange, "field 'btnKeepExchange'", TextView.class);
        keepExchangeView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
        // double tap does not finish or launch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeepExchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnBackToMember' and method 'onBackToMember'");
        target.btnBackToMember = Utils.castView(view, R.id.btn_home, "field 'btnBackToMember'", TextView.class);
        backToMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_ticket, "field 'btnBackToTicket' and method 'onStartTicket'");
        target.btnBackToTicket = Utils.castView(view, R.id.btn_to_ticket, "field 'btnBackToTicket'", TextView.class);
        backToTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTicket();
            }
        });
    }

    @Override
    public void unbind() {
        BonusExchangeSuccessActivity target = this.target;
        // this.target is cleared before anything else, so a second unbind finds it null and throws
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtExchangeDate = null;
        target.txtExchangeStore = null;
        target.txtUsedPoints = null;
        target.btnKeepExchange = null;
        target.btnBackToMember = null;
        target.btnBackToTicket = null;

        keepExchangeView.setOnClickListener(null);
        keepExchangeView = null;
        backToMemberView.setOnClickListener(null);
        backToMemberView = null;
        backToTicketView.setOnClickListener(null);
        backToTicketView = null;
    }
}
