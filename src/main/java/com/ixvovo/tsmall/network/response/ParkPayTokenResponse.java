/*
 * Wraps a Result that holds an access token and a user id, and its getters turn each missing value
 * into an empty object or an empty string.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class ParkPayTokenResponse extends BaseResponse<ParkPayTokenResponse.Result> {

    /**
     * Returns a fresh empty Result when results is null, so callers can chain getAccessToken()
     * without a null check and get "".
     */
    @Override
    public Result getData() {
        return results != null ? results : new Result();
    }

    public class Result{

        private String accessToken;
        private String parkPayUserId;

        public String getAccessToken() {
            return accessToken == null ? "" : accessToken;
        }

        public String getParkPayUserId() {
            return parkPayUserId == null ? "" : parkPayUserId;
        }
    }

}
