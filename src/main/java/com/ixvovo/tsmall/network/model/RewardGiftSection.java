/*
 * Pairs a section title with its list of RewardGift entries; both are read-only.
 */
package com.ixvovo.tsmall.network.model;

import java.util.List;

public class RewardGiftSection {
    private List<RewardGift> reward_gift;
    private String section_title;

    public List<RewardGift> getReward_gift() {
        return reward_gift;
    }

    public String getSection_title() {
        return section_title;
    }
}
