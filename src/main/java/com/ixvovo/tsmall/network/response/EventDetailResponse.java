/*
 * Response whose getData returns the EventGiftDetail payload, or a new empty one when results is
 * null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.EventGiftDetail;

public class EventDetailResponse extends BaseResponse<EventGiftDetail> {

    @Override
    public EventGiftDetail getData() {
        return results != null ? results : new EventGiftDetail();
    }
}
