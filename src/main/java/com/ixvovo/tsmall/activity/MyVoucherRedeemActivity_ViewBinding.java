/*
 * Sets MyVoucherRedeemActivity's view fields to the views found by id under the given root, after
 * the base binding has set up its own fields. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls each field it set and then lets the base class clear its own
 * fields.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MyVoucherRedeemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyVoucherRedeemActivity target;

  public MyVoucherRedeemActivity_ViewBinding(MyVoucherRedeemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoucherRedeemActivity_ViewBinding(MyVoucherRedeemActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has a
    // different type, so removing one of these ids from the layout fails at bind time.
    target.txtItemActivity = Utils.findRequiredViewAsType(source, R.id.txt_item_activity, "field 'txtItemActivity'", TextView.class);
    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txt_item_name, "field 'txtItemName'", TextView.class);
    target.txtItemDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_date, "field 'txtItemDate'", TextView.class);
    target.txtCountingTimer = Utils.findRequiredViewAsType(source, R.id.txt_counting_time, "field 'txtCountingTimer'", TextView.class);
    target.txtCounting = Utils.findRequiredViewAsType(source, R.id.txt_counting, "field 'txtCounting'", TextView.class);
    target.imgMemberQR = Utils.findRequiredViewAsType(source, R.id.img_card_qrcode, "field 'imgMemberQR'", ImageView.class);
    target.imgMemberBarCode = Utils.findRequiredViewAsType(source, R.id.img_card_barcode, "field 'imgMemberBarCode'", ImageView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", TextView.class);
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressDialog'", ViewGroup.class);
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.view_msg, "field 'viewMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVoucherRedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw the exception above.
    this.target = null;

    target.txtItemActivity = null;
    target.txtItemName = null;
    target.txtItemDate = null;
    target.txtCountingTimer = null;
    target.txtCounting = null;
    target.imgMemberQR = null;
    target.imgMemberBarCode = null;
    target.txtCardNumber = null;
    target.progressDialog = null;
    target.viewMsg = null;

    // The base class fields are cleared after this class's own fields.
    super.unbind();
  }
}
