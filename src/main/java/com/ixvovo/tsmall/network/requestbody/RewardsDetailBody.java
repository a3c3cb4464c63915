/*
 * Public credential, event id and channel fields, filled in by callers.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class RewardsDetailBody {
    public Credential credential;
    public String event_id;
    public int channel;
}
