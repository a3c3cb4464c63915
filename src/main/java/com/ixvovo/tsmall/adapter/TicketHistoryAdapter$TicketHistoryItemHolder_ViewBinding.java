/*
 * Looks up the title, obtain time, redeem time and store text views of a ticket history row by id,
 * and stores them in the TicketHistoryItemHolder fields. unbind clears those fields again.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TicketHistoryAdapter$TicketHistoryItemHolder_ViewBinding implements Unbinder {
  private TicketHistoryAdapter.TicketHistoryItemHolder target;

  public TicketHistoryAdapter$TicketHistoryItemHolder_ViewBinding(
      TicketHistoryAdapter.TicketHistoryItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if a view with that id is absent or is not a TextView, so the holder
    // never starts with a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtObtainTime = Utils.findRequiredViewAsType(source, R.id.txt_obtain_time, "field 'txtObtainTime'", TextView.class);
    target.txtRedeemTime = Utils.findRequiredViewAsType(source, R.id.txt_redeem_time, "field 'txtRedeemTime'", TextView.class);
    target.txtStore = Utils.findRequiredViewAsType(source, R.id.txt_redeem_store, "field 'txtStore'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketHistoryAdapter.TicketHistoryItemHolder target = this.target;
    // Unbinding twice throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtObtainTime = null;
    target.txtRedeemTime = null;
    target.txtStore = null;
  }
}
