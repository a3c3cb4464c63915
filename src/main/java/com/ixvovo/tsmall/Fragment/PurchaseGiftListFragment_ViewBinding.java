/*
 * Finds six views of a PurchaseGiftListFragment's inflated layout by id, stores them in the
 * fragment's fields, and sets those fields back to null on unbind. The constructor runs on the UI
 * thread with the root view. Each lookup throws if the id is missing or the view has a different
 * type, and the quoted field name appears in that error. The listview id must be a LinearLayout
 * here, not a ListView.
 */
package com.ixvovo.tsmall.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PurchaseGiftListFragment_ViewBinding implements Unbinder {
  private PurchaseGiftListFragment target;

  @UiThread
  public PurchaseGiftListFragment_ViewBinding(PurchaseGiftListFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.txtTotalPoint = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'txtTotalPoint'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseGiftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.scrollView = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.txtTotalPoint = null;
    target.tvNoData = null;
    target.mEmptyView = null;
  }
}
