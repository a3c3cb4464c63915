/*
 * Public credential, event id, channel and store id fields that callers assign directly.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class RewardsCodeBody {
    public Credential credential;
    public String reward_event_id;
    public int channel;
    public String store_id;
}
