/*
 * Binds BonusListFragment's five @BindView fields to views found by ID in the inflated layout, and
 * clears them again. ButterKnife.bind constructs it with the fragment and its root view. unbind
 * nulls every field and may run only once.
 */
package com.ixvovo.tsmall.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusListFragment_ViewBinding implements Unbinder {
  private BonusListFragment target;

  @UiThread
  public BonusListFragment_ViewBinding(BonusListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type fails here, and the message
    // names the field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.txtTotalPoint = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'txtTotalPoint'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BonusListFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.txtTotalPoint = null;
    target.mEmptyView = null;
  }
}
