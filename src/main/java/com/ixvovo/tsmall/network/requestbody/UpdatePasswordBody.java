/*
 * Holds a credential, old and new password strings and a channel.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class UpdatePasswordBody {
    private Credential credential;
    private String old_password;
    private String new_password;
    private int channel;

    /**
     * Nothing here compares the old and new passwords or checks them for null or emptiness. Both
     * are stored as given.
     */
    public UpdatePasswordBody(Credential credential, String old_password, String new_password,
                              int channel) {
        this.credential = credential;
        this.old_password = old_password;
        this.new_password = new_password;
        this.channel = channel;
    }
}
