/*
 * Looks up the image, title and date views of a purchase gift row and stores them in the matching
 * PurchaseGiftItemHolder fields. unbind drops the target reference and nulls those same three
 * fields.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PurchaseGiftAdapter$PurchaseGiftItemHolder_ViewBinding implements Unbinder {
  private PurchaseGiftAdapter.PurchaseGiftItemHolder target;

  public PurchaseGiftAdapter$PurchaseGiftItemHolder_ViewBinding(
      PurchaseGiftAdapter.PurchaseGiftItemHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseGiftAdapter.PurchaseGiftItemHolder target = this.target;
    // Because target is cleared right after this check, a second unbind throws rather than
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtDate = null;
  }
}
