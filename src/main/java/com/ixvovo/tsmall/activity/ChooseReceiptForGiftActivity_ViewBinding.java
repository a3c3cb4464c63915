/*
 * Binds the views of ChooseReceiptForGiftActivity by id into its fields and routes bottom-bar
 * clicks to startRedeem. unbind reverses both, so the activity's view fields and the click
 * listener hold no views once it runs.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class ChooseReceiptForGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseReceiptForGiftActivity target;

  private View bottombarClickView;

  public ChooseReceiptForGiftActivity_ViewBinding(ChooseReceiptForGiftActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseReceiptForGiftActivity_ViewBinding(final ChooseReceiptForGiftActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    View view;
    // The bottom bar is looked up once and serves as both the btnBottombar field and the click
    // source. A missing id throws with the given description.
    view = Utils.findRequiredView(source, R.id.bottombar, "field 'btnBottombar' and method 'startRedeem'");
    target.btnBottombar = Utils.castView(view, R.id.bottombar, "field 'btnBottombar'", TextView.class);
    bottombarClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls startRedeem
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRedeem();
      }
    });
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'txtEmptyView'", TextView.class);
    target.txtReceiptCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'txtReceiptCount'", TextView.class);
    target.txtAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_amount_sum, "field 'txtAmountSum'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseReceiptForGiftActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.listView = null;
    target.btnBottombar = null;
    target.txtEmptyView = null;
    target.txtReceiptCount = null;
    target.txtAmountSum = null;

    // Removing the listener drops the view's reference back to the activity.
    bottombarClickView.setOnClickListener(null);
    bottombarClickView = null;

    super.unbind();
  }
}
