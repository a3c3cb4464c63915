/*
 * Response whose getData returns the InvoiceEventInfo payload, or a new empty one when results is
 * null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.InvoiceEventInfo;

public class InvoiceEventResponse extends BaseResponse<InvoiceEventInfo> {

    @Override
    public InvoiceEventInfo getData() {
        return results != null ? results : new InvoiceEventInfo();
    }
}
