/*
 * Supplies a purchase-gift listing: an event flag, a money string, a title, and a page of
 * PurchaseGiftItem entries with a next value. getData never returns null. The list and string
 * getters replace null with empty values.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.PurchaseGiftItem;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGiftHomeResponse extends BaseResponse<PurchaseGiftHomeResponse.Results> {

    @Override
    public PurchaseGiftHomeResponse.Results getData() {
        return results != null ? results : new PurchaseGiftHomeResponse.Results();
    }

    public class Results{

        /**
         * This boolean field's name starts with "is". Its getter isHasEvent() returns false when
         * nothing set the field.
         */
        private boolean isHasEvent;
        private String money;
        /**
         * This int needs no null fallback, because an unset value simply reads as 0.
         */
        private int next;
        private List<PurchaseGiftItem> purchase_gift_event_info;
        private String title;

        public List<PurchaseGiftItem> getPurchase_gift_event_info() {
            return purchase_gift_event_info == null ? new ArrayList<>() : purchase_gift_event_info;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public int getNext() {
            return next;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public boolean isHasEvent() {
            return isHasEvent;
        }
    }
}
