/*
 * Response carrying the outcome of a bonus exchange; getData and every getter replace null with a
 * new empty object or an empty string.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusInfoItem;

public class BonusExchangeResponse extends BaseResponse<BonusExchangeResponse.Results> {

    /**
     * On a null results, each call returns a different new Results, so changes made to it are not
     * kept.
     */
    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        private BonusInfoItem bonus_info;

        private String exchange_time;

        private boolean exchange_result;

        public BonusInfoItem getBonus_info() {
            return bonus_info == null ? new BonusInfoItem() : bonus_info;
        }

        public String getExchange_time() {
            return exchange_time == null ? "" : exchange_time;
        }

        /**
         * A primitive, so it reads false when the field was never set.
         */
        public boolean isExchange_result() {
            return exchange_result;
        }
    }
}
