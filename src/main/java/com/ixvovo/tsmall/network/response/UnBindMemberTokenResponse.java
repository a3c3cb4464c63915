/*
 * Binds BcgmsResponse to an empty Result, so only the inherited members carry data.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;

public class UnBindMemberTokenResponse extends BcgmsResponse<UnBindMemberTokenResponse.Result> {

    public class Result{
    }
}
