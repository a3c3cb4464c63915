/*
 * Holds a credential, the new mobile number as a string and a channel. The constructor assigns all
 * three without any checks.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class EditPhoneBody {
    private Credential credential;
    private String new_mobile;
    private int channel;

    public EditPhoneBody(Credential credential, String new_mobile, int channel) {
        this.credential = credential;
        this.new_mobile = new_mobile;
        this.channel = channel;
    }
}
