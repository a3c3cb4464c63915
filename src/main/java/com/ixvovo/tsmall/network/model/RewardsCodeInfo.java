/*
 * Holds a reward code with its event code, title, redeem limit time and count of available
 * rewards. Only getters exist.
 */
package com.ixvovo.tsmall.network.model;

public class RewardsCodeInfo {
    /**
     * A primitive int, so a missing value reads 0.
     */
    private int available_reward;
    private String event_code;
    private String redeem_limit_time;
    private String reward_code;
    private String title;

    public int getAvailable_reward() {
        return available_reward;
    }

    public String getEvent_code() {
        return event_code;
    }

    public String getRedeem_limit_time() {
        return redeem_limit_time;
    }

    public String getReward_code() {
        return reward_code;
    }

    public String getTitle() {
        return title;
    }
}
