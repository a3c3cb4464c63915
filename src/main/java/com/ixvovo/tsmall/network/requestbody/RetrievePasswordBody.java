/*
 * Holds an identifier string and a channel number, both set by the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class RetrievePasswordBody {
    private String identifier;
    private int channel;

    public RetrievePasswordBody(String identifier, int channel) {
        this.identifier = identifier;
        this.channel = channel;
    }
}
