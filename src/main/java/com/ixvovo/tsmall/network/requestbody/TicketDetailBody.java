/*
 * Holds a credential, a ticket id and a channel.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class TicketDetailBody {
    private Credential credential;
    private String id;
    /**
     * Always "10", because the constructor leaves it at its initial value.
     */
    private String store_id = "10";
    private int channel;

    public TicketDetailBody(Credential credential, String id, int channel) {
        this.credential = credential;
        this.id = id;
        this.channel = channel;
    }
}
