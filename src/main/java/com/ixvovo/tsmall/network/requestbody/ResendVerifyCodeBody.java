/*
 * Holds a credential and a channel.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class ResendVerifyCodeBody {

    private Credential credential;
    /**
     * Fixed to the string "0" for every instance. The constructor offers no way to set it.
     */
    private String verify_type = "0";
    private int channel;

    public ResendVerifyCodeBody(Credential credential, int channel) {
        this.credential = credential;
        this.channel = channel;
    }
}
