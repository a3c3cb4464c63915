/*
 * Holds a credential, a recommended code string and a channel, each stored exactly as passed to
 * the constructor with no validation or trimming.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class SetRecommendCodeBody {
    private Credential credential;
    private String recommended_code;
    private int channel;

    public SetRecommendCodeBody(Credential credential, String recommended_code, int channel) {
        this.credential = credential;
        this.recommended_code = recommended_code;
        this.channel = channel;
    }
}
