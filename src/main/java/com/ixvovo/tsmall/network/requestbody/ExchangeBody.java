/*
 * Same public field set as the event detail body. Callers assign every field after default
 * construction.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class ExchangeBody {
    public Credential credential;
    public String reward_event_id;
    public String reward_gift_id;
    public int channel;
    public String store_id;
}
