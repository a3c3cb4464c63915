/*
 * Holds a next int and a list of PurchaseGiftItem, the same shape as the list part of the
 * purchase-gift home payload. getData and getPurchase_gift_event_info never return null, and a
 * missing list becomes a new empty ArrayList on every call.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.PurchaseGiftItem;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGiftSearchResponse extends BaseResponse<PurchaseGiftSearchResponse.Results> {

    @Override
    public PurchaseGiftSearchResponse.Results getData() {
        return results != null ? results : new PurchaseGiftSearchResponse.Results();
    }

    public class Results{

        /**
         * When unset, this reads as 0.
         */
        private int next;
        private List<PurchaseGiftItem> purchase_gift_event_info;

        public List<PurchaseGiftItem> getPurchase_gift_event_info() {
            return purchase_gift_event_info == null ? new ArrayList<>() : purchase_gift_event_info;
        }

        public int getNext() {
            return next;
        }
    }

}
