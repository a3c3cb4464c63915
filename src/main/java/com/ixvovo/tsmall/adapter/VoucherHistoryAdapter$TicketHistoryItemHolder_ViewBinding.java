/*
 * Binds the five text views of a voucher-history row into a
 * VoucherHistoryAdapter.TicketHistoryItemHolder and later clears them. Each lookup in the
 * constructor throws if its id is absent under source or is not a TextView. unbind sets target to
 * null before clearing the fields, so a second call throws IllegalStateException.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class VoucherHistoryAdapter$TicketHistoryItemHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null means the bindings are already cleared.
   */
  private VoucherHistoryAdapter.TicketHistoryItemHolder target;

  @UiThread
  public VoucherHistoryAdapter$TicketHistoryItemHolder_ViewBinding(
      VoucherHistoryAdapter.TicketHistoryItemHolder target, View source) {
    this.target = target;

    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_activity, "field 'txtActivity'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtObtainTime = Utils.findRequiredViewAsType(source, R.id.txt_obtain_time, "field 'txtObtainTime'", TextView.class);
    target.txtRedeemTime = Utils.findRequiredViewAsType(source, R.id.txt_redeem_time, "field 'txtRedeemTime'", TextView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherHistoryAdapter.TicketHistoryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtActivity = null;
    target.txtTitle = null;
    target.txtObtainTime = null;
    target.txtRedeemTime = null;
    target.viewStatus = null;
  }
}
