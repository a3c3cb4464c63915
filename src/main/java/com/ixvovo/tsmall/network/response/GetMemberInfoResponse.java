/*
 * Response that unwraps its Results to the member's UserInfo.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.UserInfo;

public class GetMemberInfoResponse extends BaseResponse<GetMemberInfoResponse.Results> {

    @Override
    public UserInfo getData() {
        return results.getUser_info();
    }

    public class Results {

        private UserInfo user_info;

        /**
         * Substitutes a new empty UserInfo when user_info is null.
         */
        public UserInfo getUser_info() {
            return user_info == null ? new UserInfo() : user_info;
        }
    }
}
