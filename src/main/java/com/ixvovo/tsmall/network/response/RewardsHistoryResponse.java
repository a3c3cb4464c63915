/*
 * Unwraps Result to the ArrayList of RewardsHistory that it holds.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.RewardsHistory;

import java.util.ArrayList;

public class RewardsHistoryResponse extends BaseResponse<RewardsHistoryResponse.Result> {

    /**
     * Declared as ArrayList rather than List. The list comes back exactly as stored, including
     * when it is null.
     */
    @Override
    public ArrayList<RewardsHistory> getData() {
        return results.getRewards_history();
    }

    public class Result{

        private ArrayList<RewardsHistory> rewards_history;

        public ArrayList<RewardsHistory> getRewards_history() {
            return rewards_history;
        }

    }

}
