/*
 * Binds the four text views of a bonus history row holder from its row view by id, and nulls them
 * on unbind. Each lookup's string names the holder field for the error ButterKnife throws if the
 * id is missing or the view has the wrong type.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusHistoryAdapter$BonusHistoryItemHolder_ViewBinding implements Unbinder {
  private BonusHistoryAdapter.BonusHistoryItemHolder target;

  public BonusHistoryAdapter$BonusHistoryItemHolder_ViewBinding(BonusHistoryAdapter.BonusHistoryItemHolder target,
      View source) {
    this.target = target;

    target.txtBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'txtBrandName'", TextView.class);
    target.txtObtainTime = Utils.findRequiredViewAsType(source, R.id.txt_bonus_obtain_time, "field 'txtObtainTime'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_bonus_description, "field 'txtDescription'", TextView.class);
    target.txtBonusPoints = Utils.findRequiredViewAsType(source, R.id.txt_bonus_point, "field 'txtBonusPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusHistoryAdapter.BonusHistoryItemHolder target = this.target;
    // The first unbind nulls the target, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBrandName = null;
    target.txtObtainTime = null;
    target.txtDescription = null;
    target.txtBonusPoints = null;
  }
}
