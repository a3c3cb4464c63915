/*
 * Holds a credential, a purchase gift event id, a channel and a store id.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class SearchGiftBody {
    private Credential credential;
    private String purchase_gift_event_id;
    private int channel;
    private String store_id;

    /**
     * Nothing is validated: a null event id or store id is stored as is, and channel may be any
     * int.
     */
    public SearchGiftBody(Credential credential, String purchase_gift_event_id,
                          int channel, String store_id) {
        this.purchase_gift_event_id = purchase_gift_event_id;
        this.channel = channel;
        this.credential = credential;
        this.store_id = store_id;
    }
}
