/*
 * Binds the password-reset confirmation screen's navigation bar and two buttons onto the
 * activity's fields, and sends button clicks to the activity's reLogin and reSend methods. The
 * constructor looks up each view by id under the source view, and ButterKnife throws if a view is
 * missing or of the wrong type. unbind nulls the fields and detaches both click listeners, and it
 * can succeed only once.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

public class ForgotPasswordEmailSentActivity_ViewBinding implements Unbinder {
    private ForgotPasswordEmailSentActivity target;

    /**
     * Both button views are kept so that unbind can remove the listeners attached to them.
     */
    private View view7f0900b1;
    private View view7f0900cb;

    /**
     * With only the activity given, the window's decor view is the lookup root, so the whole
     * window's hierarchy is searched.
     */
    public ForgotPasswordEmailSentActivity_ViewBinding(ForgotPasswordEmailSentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordEmailSentActivity_ViewBinding(final ForgotPasswordEmailSentActivity target,
                                                       View source) {
        this.target = target;

        View view;
        target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
        // The view is found once as a plain View and then cast. That same reference is stored for
        // the field, for the listener, and for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'reLogin'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f0900b1 = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a quick double tap calls reLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'reSend'");
        target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
        view7f0900cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reSend();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordEmailSentActivity target = this.target;
        // Nulling target first makes a repeated unbind throw here instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBar = null;
        target.btnLogin = null;
        target.btnResend = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
    }
}
