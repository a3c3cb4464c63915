/*
 * Public fields for a paged rewards history query over a date range. Unset ints default to 0 and
 * unset strings to null.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class RewardsHistoryBody {
    public Credential credential;
    public String reward_event_id;
    public String query_start_date;
    public String query_end_date;
    public int rewards_type;
    public int offset;
    public int channel;
    public String store_id;
}
