/*
 * Holds a list of TicketHistoryItem and a next int in Results. getData supplies an empty Results
 * when the payload is null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.TicketHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class TicketRedeemHistoryResponse  extends BaseResponse<TicketRedeemHistoryResponse.Results> {

    @Override
    public TicketRedeemHistoryResponse.Results getData() {
        return results != null ? results : new TicketRedeemHistoryResponse.Results();
    }

    public class Results{

        private List<TicketHistoryItem> ticket_history;
        private int next;

        /**
         * A null list yields a new ArrayList on each call, and changes to that list are not stored
         * back.
         */
        public List<TicketHistoryItem> getTicket_history() {
            return ticket_history == null ? new ArrayList<>() : ticket_history;
        }

        public int getNext() {
            return next;
        }
    }

}
