/*
 * Binds the title view of a gift section header holder and clears it on unbind. The view is looked
 * up by its id in the header layout. Through ButterKnife's required lookup, construction fails if
 * the id is missing.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class GiftsItemAdapter$GiftsSectionHeadHolder_ViewBinding implements Unbinder {
  private GiftsItemAdapter.GiftsSectionHeadHolder target;

  public GiftsItemAdapter$GiftsSectionHeadHolder_ViewBinding(
      GiftsItemAdapter.GiftsSectionHeadHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_bonus_section_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsItemAdapter.GiftsSectionHeadHolder target = this.target;
    // Clearing drops the target reference, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
