/*
 * Carries just a credential and a channel number, both set once by the constructor and never
 * changed afterwards.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class CredentialAndChannelBody {
    private Credential credential;
    private int channel;

    public CredentialAndChannelBody(Credential credential, int channel) {
        this.credential = credential;
        this.channel = channel;
    }
}
