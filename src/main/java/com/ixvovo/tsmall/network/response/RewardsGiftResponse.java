/*
 * Unwraps a two-level payload in which Result holds a Reward, and Reward holds a list of
 * RewardGiftSection and a FeatureImage. getData returns the Reward. The Reward and its members
 * fall back to new empty objects when null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.FeatureImage;
import com.ixvovo.tsmall.network.model.RewardGiftSection;

import java.util.ArrayList;
import java.util.List;

public class RewardsGiftResponse  extends BaseResponse<RewardsGiftResponse.Result> {

    /**
     * Reads results directly. Beyond that point, getReward and Reward's getters all return
     * non-null values.
     */
    @Override
    public Reward getData() {
        return results.getReward();
    }

    public class Result{

        private Reward reward;

        public Reward getReward() {
            return reward == null ? new Reward() : reward;
        }

    }

    /**
     * Declared at the outer class level beside Result rather than inside it. It is still an inner
     * class bound to the response instance.
     */
    public class Reward{

        private List<RewardGiftSection> reward_gift_section;
        private FeatureImage feature_image;

        public List<RewardGiftSection> getReward_gift_section() {
            return reward_gift_section == null ? new ArrayList<>() : reward_gift_section;
        }

        public FeatureImage getFeature_image() {
            return feature_image == null ? new FeatureImage() : feature_image;
        }

    }

}
