/*
 * Connects RegisterActivity's navigation bar, list and bottom bar to views found by id, and sends
 * bottom bar clicks to launchMemberValidateActivity through a debouncing listener. It implements
 * Unbinder directly, with no base binding class, and unbind reverses the work.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

public class RegisterActivity_ViewBinding implements Unbinder {

    private RegisterActivity target;

    private View bottomBarView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {

        this.target = target;

        target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        // One lookup gives both the field value and the view that gets the click listener.
        View bottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar' and method 'launchMemberValidateActivity'");
        target.bottomBar = Utils.castView(bottomBar, R.id.bottombar, "field 'bottomBar'", TextView.class);

        bottomBarView = bottomBar;
        bottomBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.launchMemberValidateActivity();
            }
        });
    }


    @Override
    public void unbind() {

        RegisterActivity target = this.target;

        // A null target means unbind already ran, so a second call throws.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.navBar = null;
        target.listView = null;
        target.bottomBar = null;

        // Removing the listener stops taps from reaching the activity after unbinding.
        bottomBarView.setOnClickListener(null);
        bottomBarView = null;

    }
}
