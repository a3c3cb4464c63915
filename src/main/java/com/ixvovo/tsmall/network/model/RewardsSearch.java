/*
 * Carries channel, credential, store id and an int offset as public fields.
 */
package com.ixvovo.tsmall.network.model;

public class RewardsSearch {
    public int channel;
    public Credential credential;
    public String store_id;
    public int offset;
}
