/*
 * Connects BoundActivity to its views. The constructor finds the nav bar, list and bottom bar by
 * ID in the source view, stores them in the activity's fields, and routes bottom bar clicks to
 * startBound. unbind clears those fields and the listener, and it can run only once per instance.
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

public class BoundActivity_ViewBinding implements Unbinder {
  private BoundActivity target;

  /**
   * Keeps the bottom bar so unbind can remove its click listener.
   */
  private View view2131296397;

  public BoundActivity_ViewBinding(BoundActivity target) {
    // Uses the window's decor view as the root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BoundActivity_ViewBinding(final BoundActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // One lookup serves both the bottomBar field and the click handler.
    view = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar' and method 'startBound'");
    target.bottomBar = Utils.castView(view, R.id.bottombar, "field 'bottomBar'", TextView.class);
    view2131296397 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBound();
      }
    });
  }

  @Override
  public void unbind() {
    BoundActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.listView = null;
    target.bottomBar = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
