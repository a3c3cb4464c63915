/*
 * Response that unwraps its Results to the list of consumption history items.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.ConsumptionHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionHistoryResponse extends BaseResponse<ConsumptionHistoryResponse.Results> {

    @Override
    public List<ConsumptionHistoryItem> getData() {
        return results.getConsumption_history();
    }

    public class Results {

        private List<ConsumptionHistoryItem> consumption_history;

        /**
         * A null list becomes a new empty ArrayList on each call, so additions to it are not
         * stored in the response.
         */
        public List<ConsumptionHistoryItem> getConsumption_history() {
            return consumption_history == null ? new ArrayList<>() : consumption_history;
        }
    }
}
