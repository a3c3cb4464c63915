/*
 * Binds the six views of a receipt row into ReceiptAdapter.ViewHolder: the checkbox, store name,
 * transaction time, receipt number, amount and the whole row layout. unbind releases them by
 * nulling the target and then each field.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptAdapter.ViewHolder target;

  public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_transaction_time, "field 'textTime'", TextView.class);
    target.textReceiptNumber = Utils.findRequiredViewAsType(source, R.id.text_receipt_number, "field 'textReceiptNumber'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    // The row layout is bound too, because the adapter sets a click listener on it that toggles
    // the checkbox.
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.textStoreName = null;
    target.textTime = null;
    target.textReceiptNumber = null;
    target.textAmount = null;
    target.layout = null;
  }
}
