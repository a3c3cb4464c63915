/*
 * Wraps user info with a channel number, both fixed at construction.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.UserInfo;

public class BoundBody {
    private UserInfo user_info;
    private int channel;

    public BoundBody(UserInfo user_info, int channel) {
        this.user_info = user_info;

        this.channel = channel;
    }
}
