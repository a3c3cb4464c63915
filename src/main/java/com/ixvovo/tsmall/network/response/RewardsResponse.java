/*
 * Unwraps the reward_event_list from Result, so getData returns a List of RewardsItem.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.RewardsItem;

import java.util.ArrayList;
import java.util.List;

public class RewardsResponse extends BaseResponse<RewardsResponse.Result> {

    /**
     * Reads through results. From there, the list is never null, because getReward_event_list
     * substitutes a new empty ArrayList.
     */
    @Override
    public List<RewardsItem> getData() {
        return results.getReward_event_list();
    }

    public class Result{

        private List<RewardsItem> reward_event_list;

        public List<RewardsItem> getReward_event_list() {
            return reward_event_list == null ? new ArrayList<>() : reward_event_list;
        }
    }
}
