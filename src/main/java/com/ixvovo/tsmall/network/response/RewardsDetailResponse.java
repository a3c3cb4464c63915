/*
 * Unwraps the reward_event_detail object from a Result wrapper, so callers get a RewardEventDetail
 * directly.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.RewardEventDetail;

public class RewardsDetailResponse extends BaseResponse<RewardsDetailResponse.Result> {

    /**
     * Reads results and then its stored detail, and applies no empty fallback at either level.
     */
    @Override
    public RewardEventDetail getData() {
        return results.getReward_event_detail();
    }

    public class Result{

        private RewardEventDetail reward_event_detail;

        public RewardEventDetail getReward_event_detail() {
            return reward_event_detail;
        }

    }

}
