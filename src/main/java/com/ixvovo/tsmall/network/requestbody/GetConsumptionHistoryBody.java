/*
 * Holds a credential, start and end date strings and a channel for a history query.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class GetConsumptionHistoryBody {
    private Credential credential;
    private String query_start_date;
    private String query_end_date;
    private int channel;

    /**
     * The dates are stored as the strings given. Nothing here checks their format or that the
     * start comes before the end.
     */
    public GetConsumptionHistoryBody(Credential credential, String query_start_date,
            String query_end_date, int channel) {
        this.credential = credential;
        this.query_start_date = query_start_date;
        this.query_end_date = query_end_date;
        this.channel = channel;
    }
}
