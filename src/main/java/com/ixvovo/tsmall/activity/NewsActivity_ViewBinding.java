/*
 * Connects NewsActivity's fields to views found by id and sends item clicks on the list to
 * getNewsDetail with the clicked position. It keeps its own reference to the list view so that
 * unbind can remove the click listener after nulling the activity's fields. A second unbind
 * throws, because the first one cleared the target.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.ui.TabBar;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View boundListView;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabBar'", TabBar.class);
    // The list view is looked up once and then cast, because it is both a field and the source of
    // the click handler.
    View view = Utils.findRequiredView(source, R.id.listview, "field 'newsListView' and method 'getNewsDetail'");
    target.newsListView = Utils.castView(view, R.id.listview, "field 'newsListView'", GridView.class);
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the view and row id arguments are dropped.
        target.getNewsDetail(p2);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tabBar = null;
    target.newsListView = null;
    target.progressBar = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    boundListView = null;
  }
}
