/*
 * Connects BrandFloorListActivity to its layout. The constructor sets the nav bar and list fields
 * and attaches an item-click listener that passes the clicked position to getBrandDetail. unbind
 * clears the fields and detaches that listener, and it throws if called a second time.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

/**
 * Binds the nav bar and the brand list, and routes item clicks to getBrandDetail.
 */
public class BrandFloorListActivity_ViewBinding implements Unbinder {
  private BrandFloorListActivity target;

  private View boundListView;

  @UiThread
  public BrandFloorListActivity_ViewBinding(BrandFloorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFloorListActivity_ViewBinding(final BrandFloorListActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    // A single lookup serves both the field and the click method, and the description names both
    // for the error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'getBrandDetail'");
    // castView throws if the view under this id is not a ListView.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    // The raw view is kept so unbind can still reach it after target.listView has been nulled.
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the clicked view, parent and row id are dropped.
        target.getBrandDetail(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFloorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.listView = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    // Detaching the listener first releases its captured reference to the activity.
    boundListView = null;
  }
}
