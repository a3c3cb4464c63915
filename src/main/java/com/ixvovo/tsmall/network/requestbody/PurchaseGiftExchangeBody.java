/*
 * Holds a credential, event and gift ids, a list of invoices, a channel and a store id, all taken
 * from the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.Invoice;

import java.util.List;

public class PurchaseGiftExchangeBody {
    private Credential credential;
    private String purchase_gift_event_id;
    private String purchase_gift_id;
    /**
     * The caller's list is stored by reference, so later changes to that list show up in this
     * body.
     */
    private List<Invoice> invoice;
    private int channel;
    private String store_id;

    /**
     * No argument is checked, so null ids or an empty invoice list are stored as given.
     */
    public PurchaseGiftExchangeBody(Credential credential, String purchase_gift_event_id,
                                    String purchase_gift_id, List<Invoice> invoice, int channel,
                                    String store_id) {
        this.credential = credential;
        this.purchase_gift_event_id = purchase_gift_event_id;
        this.purchase_gift_id = purchase_gift_id;
        this.invoice = invoice;
        this.channel = channel;
        this.store_id = store_id;
    }
}
