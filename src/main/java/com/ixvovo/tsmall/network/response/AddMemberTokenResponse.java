/*
 * Response type whose Results payload declares no fields.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;

public class AddMemberTokenResponse extends BcgmsResponse<AddMemberTokenResponse.Results> {

    public class Results {
    }
}
