/*
 * Exposes a TicketDetailItem payload directly, and getData substitutes a new TicketDetailItem when
 * results is null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.TicketDetailItem;

public class TicketDetailResponse extends BaseResponse<TicketDetailItem> {

    @Override
    public TicketDetailItem getData() {
        return results != null ? results: new TicketDetailItem();
    }

}
