/*
 * Response holding one page of bonus history plus a next value; a null payload or list comes back
 * as a new empty object.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class BonusHistoryQueryResponse extends BaseResponse<BonusHistoryQueryResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        private List<BonusHistoryInfo> bonus_history;

        /**
         * Primitive int, so it is 0 when unset; this class only passes it through.
         */
        private int next;

        public List<BonusHistoryInfo> getBonus_history() {
            // A fresh empty list is returned on each call when the list is absent, so adding to it
            // leaves the response unchanged.
            return bonus_history == null ? new ArrayList<>() : bonus_history;
        }

        public int getNext() {
            return next;
        }
    }
}
