/*
 * Response carrying login results: a nested user info with a mobile number, a card number, an
 * access token and a user id. getData and every getter replace null with a new empty object or "".
 * So a chain such as getData().getUser_info().getMobile() yields a string even when the payload is
 * empty.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class LoginResponse extends BaseResponse<LoginResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        private LoginUserInfo user_info;

        private String card_no;

        private String user_access_token;

        private String user_id;

        public LoginUserInfo getUser_info() {
            return user_info == null ? new LoginUserInfo() : user_info;
        }

        public String getCard_no() {
            return card_no == null ? "" : card_no;
        }

        public String getUser_access_token() {
            return user_access_token == null ? "" : user_access_token;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }
    }

    /**
     * Only the mobile number is read from the nested user info, and null becomes "".
     */
    public class LoginUserInfo {

        private String mobile;

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }
    }
}
