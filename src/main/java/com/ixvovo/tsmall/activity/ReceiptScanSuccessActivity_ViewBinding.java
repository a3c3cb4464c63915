/*
 * Binds the success screen's three buttons and five invoice text views from the decor view in its
 * constructor, and each lookup fails if its id is absent from the layout. unbind sets all eight
 * fields to null and throws on a second call, since target is cleared first. Click listeners are
 * set in the activity itself, so no listener is kept here for removal.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

/**
 * 掃描發票成功介面
 */
public class ReceiptScanSuccessActivity_ViewBinding implements Unbinder {
  private ReceiptScanSuccessActivity target;

  @UiThread
  public ReceiptScanSuccessActivity_ViewBinding(ReceiptScanSuccessActivity target) {
    // Convenience form that searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptScanSuccessActivity_ViewBinding(ReceiptScanSuccessActivity target, View source) {
    this.target = target;

    // The description string names the field, not the id; for example, btn_cons_history binds to
    // btnConsHis.
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", Button.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.btnConsHis = Utils.findRequiredViewAsType(source, R.id.btn_cons_history, "field 'btnConsHis'", Button.class);

    target.txtReceiptNumber = Utils.findRequiredViewAsType(source, R.id.txt_receipt_number, "field 'txtReceiptNumber'", TextView.class);
    target.txtReceiptDate = Utils.findRequiredViewAsType(source, R.id.txt_receipt_date, "field 'txtReceiptDate'", TextView.class);
    target.txtReceiptAmount = Utils.findRequiredViewAsType(source, R.id.txt_receipt_amount, "field 'txtReceiptAmount'", TextView.class);
    target.txtRandNumber = Utils.findRequiredViewAsType(source, R.id.txt_rand_number, "field 'txtRandNumber'", TextView.class);
    target.txtSeller = Utils.findRequiredViewAsType(source, R.id.txt_seller, "field 'txtSeller'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptScanSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are dropped; the listeners that setupView set remain on the views
    // themselves.
    target.btnScan = null;
    target.btnHome = null;
    target.btnConsHis = null;

    target.txtReceiptNumber = null;
    target.txtReceiptDate = null;
    target.txtReceiptAmount = null;
    target.txtRandNumber = null;
    target.txtSeller = null;
  }
}
