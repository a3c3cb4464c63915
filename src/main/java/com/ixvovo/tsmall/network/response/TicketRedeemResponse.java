/*
 * Returns a redeem result with a code, a title and two time strings. getData always yields a
 * Results, and each getter gives "" in place of null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class TicketRedeemResponse extends BaseResponse<TicketRedeemResponse.Results> {

    @Override
    public TicketRedeemResponse.Results getData() {
        return results != null ? results : new TicketRedeemResponse.Results();
    }

    public class Results{

        /**
         * The current time and the redeem time are kept side by side as unparsed strings, and any
         * comparison between them happens outside this class.
         */
        private String current_datetime;
        private String redeem_code;
        private String redeem_datetime;
        private String title;

        public String getCurrent_datetime() {
            return current_datetime == null ? "" : current_datetime;
        }

        public String getRedeem_code() {
            return redeem_code == null ? "" : redeem_code;
        }

        public String getRedeem_datetime() {
            return redeem_datetime == null ? "" : redeem_datetime;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
    }
}
