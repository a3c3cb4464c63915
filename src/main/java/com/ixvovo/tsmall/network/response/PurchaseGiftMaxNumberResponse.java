/*
 * Returns a description and a maximum exchange number, both as strings, through a Results that
 * getData supplies even when the payload is null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class PurchaseGiftMaxNumberResponse extends BaseResponse<PurchaseGiftMaxNumberResponse.Results> {

    @Override
    public PurchaseGiftMaxNumberResponse.Results getData() {
        return results != null ? results : new PurchaseGiftMaxNumberResponse.Results();
    }

    public class Results{

        private String exchange_description;
        /**
         * Kept as a String, so callers that need a number must parse it. An absent value gives "",
         * and Integer.parseInt("") throws NumberFormatException.
         */
        private String exchange_max_number;

        public String getExchange_description() {
            return exchange_description == null ? "" : exchange_description;
        }

        public String getExchange_max_number() {
            return exchange_max_number == null ? "" : exchange_max_number;
        }
    }

}
