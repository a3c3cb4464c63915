/*
 * Connects ConsumptionHistoryActivity's fields and handlers to views in its layout, and releases
 * them again. The constructor looks up each required view under source, stores it on the activity,
 * and attaches listeners that call startHistoryDetail and btnDay. unbind undoes all of this and
 * may run only once.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class ConsumptionHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsumptionHistoryActivity target;

  /**
   * Kept only so unbind can remove the item listener attached to it.
   */
  private View listViewView;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View btnDayView;

  @UiThread
  public ConsumptionHistoryActivity_ViewBinding(ConsumptionHistoryActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumptionHistoryActivity_ViewBinding(final ConsumptionHistoryActivity target,
      View source) {
    // The superclass binds the shared BaseActivity views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'startHistoryDetail'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked view and row id are dropped.
        target.startHistoryDetail(p2);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'btnDay'");
    target.btnDay = Utils.castView(view, R.id.btn_day, "field 'btnDay'", TextView.class);
    btnDayView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens only one period dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDay();
      }
    });
    target.viewInterval = Utils.findRequiredViewAsType(source, R.id.view_interval, "field 'viewInterval'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumptionHistoryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mProgressBar = null;
    target.btnDay = null;
    target.viewInterval = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    btnDayView.setOnClickListener(null);
    btnDayView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
