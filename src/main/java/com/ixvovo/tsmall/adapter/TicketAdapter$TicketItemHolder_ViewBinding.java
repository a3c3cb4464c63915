/*
 * Looks up the image, title, date and whole-row views of a ticket list row by id, and stores them
 * in the TicketItemHolder fields. unbind sets those fields back to null.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TicketAdapter$TicketItemHolder_ViewBinding implements Unbinder {
  private TicketAdapter.TicketItemHolder target;

  public TicketAdapter$TicketItemHolder_ViewBinding(TicketAdapter.TicketItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class, so a layout without these ids fails at construction.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_ticket_item, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_date, "field 'txtDate'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    TicketAdapter.TicketItemHolder target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.item = null;
  }
}
