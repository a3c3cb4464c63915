/*
 * Binds the image, title, date text and redeem button of a gift item holder, and clears all four
 * on unbind. Each view is looked up by id in the item layout. Through ButterKnife's required
 * lookup, construction fails if any id is missing. unbind nulls exactly the fields the constructor
 * set.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class GiftsItemAdapter$GiftsSectionItemHolder_ViewBinding implements Unbinder {
  private GiftsItemAdapter.GiftsSectionItemHolder target;

  public GiftsItemAdapter$GiftsSectionItemHolder_ViewBinding(
      GiftsItemAdapter.GiftsSectionItemHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_bonus_item, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_bonus_item_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_bonus_item_date, "field 'txtDate'", TextView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_bonus_redeem, "field 'btnRedeem'", Button.class);
  }

  @Override
  public void unbind() {
    GiftsItemAdapter.GiftsSectionItemHolder target = this.target;
    // The target reference is dropped before the fields are nulled, so a second unbind throws here
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.btnRedeem = null;
  }
}
