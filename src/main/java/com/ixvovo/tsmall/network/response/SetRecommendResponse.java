/*
 * Unwraps a BonusHistoryInfo from Results, so getData hands back that object rather than the
 * wrapper.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusHistoryInfo;

public class SetRecommendResponse extends BaseResponse<SetRecommendResponse.Results> {

    /**
     * Reads through results, and getBonus_history_info gives a new empty BonusHistoryInfo when the
     * stored one is null.
     */
    @Override
    public BonusHistoryInfo getData() {
        return results.getBonus_history_info();
    }

    public class Results{

        private BonusHistoryInfo bonus_history_info;

        public BonusHistoryInfo getBonus_history_info() {
            return bonus_history_info == null ? new BonusHistoryInfo() : bonus_history_info;
        }

    }

}
