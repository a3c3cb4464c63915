/*
 * Response whose getData returns the InvoiceResultInfo payload, or a new empty one when results is
 * null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.InvoiceResultInfo;

public class InvoiceResultResponse extends BaseResponse<InvoiceResultInfo> {

    @Override
    public InvoiceResultInfo getData() {
        return results != null ? results : new InvoiceResultInfo();
    }
}
