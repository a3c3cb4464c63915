/*
 * Request body wrapping a single UserInfo, set once in the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.UserInfo;

public class UserInfoBody {

    private UserInfo user_info;

    public UserInfoBody(UserInfo userInfo) {
        this.user_info = userInfo;
    }
}
