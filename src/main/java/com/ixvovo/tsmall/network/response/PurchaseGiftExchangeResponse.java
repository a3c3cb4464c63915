/*
 * Holds the outcome of a gift exchange: a list of GiftInfoItem, a count, a store and a time.
 * getData falls back to an empty Results when the payload is null. The object getters fall back to
 * an empty list or an empty string.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.GiftInfoItem;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGiftExchangeResponse extends BaseResponse<PurchaseGiftExchangeResponse.Results> {

    @Override
    public PurchaseGiftExchangeResponse.Results getData() {
        return results != null ? results : new PurchaseGiftExchangeResponse.Results();
    }

    public class Results{

        private List<GiftInfoItem> gift_info_list;
        private int exchange_number;
        private String exchange_store;
        private String exchange_time;

        /**
         * A null list yields a new ArrayList on each call, so adding to it does not change this
         * object.
         */
        public List<GiftInfoItem> getGift_info_list() {
            return gift_info_list == null ? new ArrayList<>() : gift_info_list;
        }

        /**
         * This is a primitive int, so a missing value reads as 0 rather than as absent.
         */
        public int getExchange_number() {
            return exchange_number;
        }

        public String getExchange_store() {
            return exchange_store == null ? "" : exchange_store;
        }

        public String getExchange_time() {
            return exchange_time == null ? "" : exchange_time;
        }
    }

}
