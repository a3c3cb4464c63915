/*
 * Binds one receipt row's checkbox and three text views onto a ReceiptItem, using the row's
 * inflated view as the lookup root. There is only the two-argument constructor because a
 * ReceiptItem has no window to fall back on. unbind nulls the four fields and throws if it is
 * called twice.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class GiftExchangeSuccessActivity$ReceiptItem_ViewBinding implements Unbinder {
    private GiftExchangeSuccessActivity.ReceiptItem target;

    public GiftExchangeSuccessActivity$ReceiptItem_ViewBinding(GiftExchangeSuccessActivity.ReceiptItem target,
                                                               View source) {
        // Each lookup throws if the row layout lacks the id or the view found is of another type.
        this.target = target;

        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
        target.textReceiptNumber = Utils.findRequiredViewAsType(source, R.id.text_receipt_number, "field 'textReceiptNumber'", TextView.class);
        target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftExchangeSuccessActivity.ReceiptItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
        target.textStoreName = null;
        target.textReceiptNumber = null;
        target.textAmount = null;
    }
}
