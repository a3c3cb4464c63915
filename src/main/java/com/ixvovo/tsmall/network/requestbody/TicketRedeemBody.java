/*
 * Holds a credential, a ticket record id, an amount and a channel for one redemption.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class TicketRedeemBody {
    private Credential credential;
    private String ticket_record_id;
    /**
     * The amount is a string, so no numeric parsing happens here. store_id below stays at its
     * fixed initial value.
     */
    private String ticket_amount;
    private String store_id = "10";
    private int channel;

    public TicketRedeemBody(Credential credential, String ticket_record_id, String ticket_amount, int channel) {
        this.credential = credential;
        this.ticket_record_id = ticket_record_id;
        this.ticket_amount = ticket_amount;
        this.channel = channel;
    }
}
