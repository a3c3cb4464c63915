/*
 * Reduces the response to a single value, the user access token string held in Results.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class RegisterResponse extends BaseResponse<RegisterResponse.Results>{

    /**
     * getUser_access_token turns a missing token into "", so an empty string here means no token
     * was present.
     */
    @Override
    public String getData() {
        return results.getUser_access_token();
    }

    public class Results{

        private String user_access_token;

        public String getUser_access_token() {
            return user_access_token == null ? "" : user_access_token;
        }

    }

}
