/*
 * Holds a credential, an event id, a gift id, a channel and a store id for one purchase gift.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class PurchaseGiftDetailBody {
    private Credential credential;
    private String purchase_gift_event_id;
    private String purchase_gift_id;
    private int channel;
    private String store_id;

    /**
     * The assignments run in a different order from the parameters, which changes nothing since
     * each is a plain field copy. Note that store_id is the last argument.
     */
    public PurchaseGiftDetailBody(Credential credential, String purchase_gift_event_id,
                                  String purchase_gift_id, int channel, String store_id) {
        this.store_id = store_id;
        this.credential = credential;
        this.purchase_gift_id = purchase_gift_id;
        this.purchase_gift_event_id = purchase_gift_event_id;
        this.channel = channel;
    }
}
