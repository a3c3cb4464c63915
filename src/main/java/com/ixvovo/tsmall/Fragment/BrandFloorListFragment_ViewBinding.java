/*
 * Binds BrandFloorListFragment's list view and progress bar by ID, failing if either is missing or
 * is of another type. unbind nulls both fields.
 */
package com.ixvovo.tsmall.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BrandFloorListFragment_ViewBinding implements Unbinder {
  private BrandFloorListFragment target;

  @UiThread
  public BrandFloorListFragment_ViewBinding(BrandFloorListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because the first call cleared target.
    BrandFloorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBar = null;
  }
}
