/*
 * Binds GameActivity's navigation bar and list view by id from a root view, throwing if either is
 * missing or of another type. No click listeners are attached, so unbind only nulls the two
 * fields, and a second call throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

public class GameActivity_ViewBinding implements Unbinder {
    private GameActivity target;

    public GameActivity_ViewBinding(GameActivity target) {
        // With only the activity given, the window's decor view is used as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public GameActivity_ViewBinding(GameActivity target, View source) {
        this.target = target;

        target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        GameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBar = null;
        target.listView = null;
    }
}
