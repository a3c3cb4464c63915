/*
 * Binds the instruction screen's two text views from the decor view when constructed;
 * findRequiredViewAsType fails if either id is missing from the layout. unbind sets both fields to
 * null.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

/**
   掃描發票說明介面
 */
public class ReceiptScanInstructionActivity_ViewBinding implements Unbinder {
  private ReceiptScanInstructionActivity target;

  @UiThread
  public ReceiptScanInstructionActivity_ViewBinding(ReceiptScanInstructionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptScanInstructionActivity_ViewBinding(ReceiptScanInstructionActivity target,
      View source) {
    this.target = target;

    target.txtNotRemind = Utils.findRequiredViewAsType(source, R.id.txt_not_remind, "field 'txtNotRemind'", TextView.class);
    target.txtScan = Utils.findRequiredViewAsType(source, R.id.txt_scan, "field 'txtScan'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptScanInstructionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotRemind = null;
    target.txtScan = null;
  }
}
