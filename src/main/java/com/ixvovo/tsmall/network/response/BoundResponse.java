/*
 * Response carrying a user access token and a user id; getData and both getters substitute empty
 * values for null, so callers get a non-null Results and non-null strings.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class BoundResponse extends BaseResponse<BoundResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        private String user_access_token;

        private String user_id;

        public String getUser_access_token() {
            return user_access_token == null ? "" : user_access_token;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }
    }
}
