/*
 * Response whose getData returns the ExchangeInfo payload, or a new empty one when results is
 * null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.ExchangeInfo;

public class ExchangeResponse extends BaseResponse<ExchangeInfo> {

    @Override
    public ExchangeInfo getData() {
        return results != null ? results : new ExchangeInfo();
    }
}
