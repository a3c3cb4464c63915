/*
 * Reports two reward counts, available and maximum, in a Result that getData creates empty when
 * the payload is null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class RewardsQueryPointsResponse extends BaseResponse<RewardsQueryPointsResponse.Result> {

    @Override
    public RewardsQueryPointsResponse.Result getData() {
        return results != null ? results : new RewardsQueryPointsResponse.Result();
    }

    public class Result{

        /**
         * Both fields are ints, so an empty Result gives 0 for each.
         */
        private int available_reward;
        private int max_reward;

        public int getAvailable_reward() {
            return available_reward;
        }

        public int getMax_reward() {
            return max_reward;
        }

    }

}
