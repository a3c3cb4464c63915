/*
 * Same fields and constructor as the ticket query body, including the fixed date range and store
 * id.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class TicketRedeemHistoryBody {
    private Credential credential;
    private String query_start_date = "0001/01/01";
    private String query_end_date = "4001/01/01";
    private String  store_id = "10";
    private int ticket_type;
    private int offset;
    private int channel;

    /**
     * Only type, offset and channel vary per call. For example, passing offset 20 changes nothing
     * else in the body.
     */
    public TicketRedeemHistoryBody(Credential credential, int ticket_type, int offset, int channel) {
        this.credential = credential;
        this.ticket_type = ticket_type;
        this.offset = offset;
        this.channel = channel;
    }

}
