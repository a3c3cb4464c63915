/*
 * Response type whose Result payload declares no fields.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class EditPhoneResponse extends BaseResponse<EditPhoneResponse.Result> {

    public class Result {
    }
}
