/*
 * Pairs user info with an integer verify_send value, both set by the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.UserInfo;

public class RegisterBody {
    private UserInfo user_info;

    private int verify_send;

    public RegisterBody(UserInfo user_info, int verify_send) {
        this.user_info = user_info;
        this.verify_send = verify_send;
    }
}
