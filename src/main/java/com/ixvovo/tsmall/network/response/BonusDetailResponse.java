/*
 * Response that unwraps its Results to the single BonusInfoItem it holds.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusInfoItem;

public class BonusDetailResponse extends BaseResponse<BonusDetailResponse.Results> {

    @Override
    public BonusInfoItem getData() {
        return results.getBonus_info();
    }

    public class Results {

        private BonusInfoItem bonus_info;

        /**
         * Returns a new, empty BonusInfoItem instead of null when bonus_info is absent.
         */
        public BonusInfoItem getBonus_info() {
            return bonus_info == null ? new BonusInfoItem() : bonus_info;
        }
    }
}
