/*
 * Provides a title and an event flag through a Result that getData always supplies.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class RewardsHomeResponse extends BaseResponse<RewardsHomeResponse.Result> {

    @Override
    public Result getData() {
        return results != null ? results : new Result();
    }

    public class Result{

        /**
         * These fields are public, so callers may read title directly and bypass the "" fallback
         * in getTitle.
         */
        public String title;
        public boolean isHasEvent;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public boolean isHasEvent() {
            return isHasEvent;
        }
    }
}
