/*
 * Binds the image, title, date, indicator, redeem light and redeem button of a bonus item row
 * holder by id, and nulls all six on unbind. Any missing id or wrong view type makes the
 * constructor throw with the named field.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusItemAdapter$BonusSectionItemHolder_ViewBinding implements Unbinder {
  private BonusItemAdapter.BonusSectionItemHolder target;

  public BonusItemAdapter$BonusSectionItemHolder_ViewBinding(BonusItemAdapter.BonusSectionItemHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_bonus_item, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_bonus_item_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_bonus_item_date, "field 'txtDate'", TextView.class);
    // The indicator is looked up as a plain View with no type check, since only its background is
    // ever set.
    target.indicator = Utils.findRequiredView(source, R.id.bonus_redeem_indicator, "field 'indicator'");
    target.imgRedeemLight = Utils.findRequiredViewAsType(source, R.id.bonus_redeem_light, "field 'imgRedeemLight'", ImageView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_bonus_redeem, "field 'btnRedeem'", Button.class);
  }

  @Override
  public void unbind() {
    BonusItemAdapter.BonusSectionItemHolder target = this.target;
    // A second unbind sees the null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.indicator = null;
    target.imgRedeemLight = null;
    target.btnRedeem = null;
  }
}
