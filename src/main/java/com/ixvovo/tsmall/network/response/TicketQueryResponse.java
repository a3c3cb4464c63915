/*
 * Holds a next int and a list of TicketItem in Results. getData never returns null, and
 * getTicket_record turns a missing list into an empty one.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.TicketItem;

import java.util.ArrayList;
import java.util.List;

public class TicketQueryResponse  extends BaseResponse<TicketQueryResponse.Results> {

    @Override
    public TicketQueryResponse.Results getData() {
        return results != null ? results : new TicketQueryResponse.Results();
    }

    public class Results{

        /**
         * When unset, this reads as 0, including in the fallback Results.
         */
        private int next;
        private List<TicketItem> ticket_record;

        public List<TicketItem> getTicket_record() {
            return ticket_record == null ? new ArrayList<>() : ticket_record;
        }

        public int getNext() {
            return next;
        }
    }

}
