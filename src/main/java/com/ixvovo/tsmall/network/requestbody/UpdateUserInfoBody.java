/*
 * Request body that bundles a credential, the user info to store and a channel number; all three
 * are set once in the constructor and have no getters.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.UserInfo;

public class UpdateUserInfoBody {

    private Credential credential;

    private UserInfo user_info;

    private int channel;

    public UpdateUserInfoBody(Credential credential, UserInfo userInfo, int channel) {
        this.credential = credential;
        this.user_info = userInfo;
        this.channel = channel;
    }
}
