/*
 * Pairs BaseResponse with an empty Result, so only the inherited members carry data.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class RetrievePasswordResponse extends BaseResponse<RetrievePasswordResponse.Result>{

    public class Result{

    }
}
