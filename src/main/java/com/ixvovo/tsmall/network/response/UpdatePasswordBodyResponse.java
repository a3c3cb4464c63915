/*
 * Pairs BaseResponse with an empty Result, so only the inherited members carry data.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class UpdatePasswordBodyResponse extends BaseResponse<UpdatePasswordBodyResponse.Result> {

    public class Result{

    }
}
