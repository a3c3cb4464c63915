package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

/**
 * One key/value row of a ticket's redeem_info; Serializable because TicketItem and
 * TicketDetailItem are. A new instance has null key and value.
 */
public class RedeemInfo implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
