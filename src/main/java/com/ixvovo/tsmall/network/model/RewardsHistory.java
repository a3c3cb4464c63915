/*
 * Holds one reward history line: a description, an int count, an int type and a transaction time
 * string.
 */
package com.ixvovo.tsmall.network.model;

public class RewardsHistory {
    private String description;
    private int rewards_count;
    private int rewards_type;
    private String transaction_datetime;

    public String getDescription() {
        return description;
    }

    public int getRewards_count() {
        return rewards_count;
    }

    public int getRewards_type() {
        return rewards_type;
    }

    public String getTransaction_datetime() {
        return transaction_datetime;
    }

    /**
     * The only setter, so rewards_type is the one value callers can change after filling.
     */
    public void setRewards_type(int rewards_type) {
        this.rewards_type = rewards_type;
    }
}
