/*
 * Carries a channel number, a Credential and a store id as public fields.
 */
package com.ixvovo.tsmall.network.model;

public class RewardsHomeBody {
    public int channel;
    public Credential credential;
    public String store_id;
}
