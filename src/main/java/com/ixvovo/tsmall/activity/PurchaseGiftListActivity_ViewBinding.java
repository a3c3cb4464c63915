/*
 * Binds the list, the progress overlay and the empty-state text into PurchaseGiftListActivity
 * after BaseActivity_ViewBinding has bound the base class's views. unbind clears this class's
 * fields first and then hands over to the base unbind, which reverses the constructor's order.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PurchaseGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseGiftListActivity target;

  public PurchaseGiftListActivity_ViewBinding(PurchaseGiftListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseGiftListActivity_ViewBinding(PurchaseGiftListActivity target, View source) {
    // The superclass binding runs first, so the base views are set before these three.
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseGiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.progressBar = null;
    target.mEmptyView = null;

    // The base fields are released last. A repeat unbind throws above before it ever reaches
    // super.
    super.unbind();
  }
}
