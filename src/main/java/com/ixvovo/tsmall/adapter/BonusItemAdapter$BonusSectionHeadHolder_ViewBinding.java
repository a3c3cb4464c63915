/*
 * Binds the title text view of a bonus section header holder by id, and nulls it on unbind.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusItemAdapter$BonusSectionHeadHolder_ViewBinding implements Unbinder {
  private BonusItemAdapter.BonusSectionHeadHolder target;

  public BonusItemAdapter$BonusSectionHeadHolder_ViewBinding(BonusItemAdapter.BonusSectionHeadHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_bonus_section_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusItemAdapter.BonusSectionHeadHolder target = this.target;
    // A repeated unbind throws because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
