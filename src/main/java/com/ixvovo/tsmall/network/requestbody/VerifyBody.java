/*
 * Request body that sends a code together with a credential and a channel number.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class VerifyBody {

    private Credential credential;

    private String code;

    private int channel;

    /**
     * Fixed at "0" for every instance; the constructor does not set it.
     */
    private String verify_type = "0";

    public VerifyBody(Credential credential, String code, int channel){
        this.credential = credential;
        this.code = code;
        this.channel = channel;
    }
}
