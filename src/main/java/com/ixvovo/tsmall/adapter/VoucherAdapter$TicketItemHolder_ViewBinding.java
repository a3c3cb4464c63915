/*
 * Looks up the eight views of a voucher row and stores them in a VoucherAdapter.TicketItemHolder,
 * then clears them on unbind. The constructor resolves each id under source. unbind must come
 * after it and works once, since a second call finds target null and throws.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class VoucherAdapter$TicketItemHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.TicketItemHolder target;

  @UiThread
  public VoucherAdapter$TicketItemHolder_ViewBinding(VoucherAdapter.TicketItemHolder target,
      View source) {
    this.target = target;

    // The field name in each description string is what the exception reports when the id is
    // missing or the view has the wrong type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_ticket_item, "field 'img'", ImageView.class);
    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_activity, "field 'txtActivity'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_title, "field 'txtTitle'", TextView.class);
    target.viewUseDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_usedate, "field 'viewUseDate'", TextView.class);
    target.viewGetDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_getdate, "field 'viewGetDate'", TextView.class);
    // item uses the untyped lookup because its field is a plain View; VoucherAdapter reads its
    // height to size the colour bar.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.viewDollar = Utils.findRequiredViewAsType(source, R.id.view_dollar, "field 'viewDollar'", TextView.class);
    target.viewQty = Utils.findRequiredViewAsType(source, R.id.view_qty, "field 'viewQty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherAdapter.TicketItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtActivity = null;
    target.txtTitle = null;
    target.viewUseDate = null;
    target.viewGetDate = null;
    target.item = null;
    target.viewDollar = null;
    target.viewQty = null;
  }
}
