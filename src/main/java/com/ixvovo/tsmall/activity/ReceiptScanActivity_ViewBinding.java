/*
 * Binds ReceiptScanActivity by finding the scan frame in the window's decor view and assigning it
 * to frameScan, while BaseActivity_ViewBinding handles the inherited views. unbind clears the
 * field and then the parent's bindings, and it throws if called a second time because target is
 * cleared on the first call.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

/**
 * 掃描發票介面
 * */
public class ReceiptScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReceiptScanActivity target;

  @UiThread
  public ReceiptScanActivity_ViewBinding(ReceiptScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptScanActivity_ViewBinding(ReceiptScanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.frameScan = Utils.findRequiredViewAsType(source, R.id.scan_frame, "field 'frameScan'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameScan = null;

    super.unbind();
  }
}
