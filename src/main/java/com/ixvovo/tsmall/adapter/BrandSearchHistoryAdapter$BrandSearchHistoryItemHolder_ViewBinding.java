/*
 * Binds the two views of a brand search history row into its holder, and clears them again. The
 * constructor looks each view up by id in the row layout and assigns it to the holder. Through
 * ButterKnife's required lookup, construction fails if either id is missing. unbind nulls the same
 * two fields.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BrandSearchHistoryAdapter$BrandSearchHistoryItemHolder_ViewBinding implements Unbinder {
  private BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder target;

  public BrandSearchHistoryAdapter$BrandSearchHistoryItemHolder_ViewBinding(BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder target = this.target;
    // Clearing drops the target reference, so a second unbind throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.item_container = null;
  }
}
