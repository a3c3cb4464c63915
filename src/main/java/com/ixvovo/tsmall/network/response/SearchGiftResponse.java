/*
 * Carries a list of GiftSectionItem and a next int in Results, which getData replaces with an
 * empty instance when null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.GiftSectionItem;

import java.util.ArrayList;
import java.util.List;

public class SearchGiftResponse extends BaseResponse<SearchGiftResponse.Results> {

    @Override
    public SearchGiftResponse.Results getData() {
        return results != null ? results : new SearchGiftResponse.Results();
    }

    public class Results{

        /**
         * A null list reads as a fresh empty ArrayList on each call, so keeping that list and
         * appending to it does not change this response.
         */
        private List<GiftSectionItem> gift_section;

        private int next;

        public List<GiftSectionItem> getGift_section() {
            return gift_section == null ? new ArrayList<>() : gift_section;
        }

        public int getNext() {
            return next;
        }
    }
}
