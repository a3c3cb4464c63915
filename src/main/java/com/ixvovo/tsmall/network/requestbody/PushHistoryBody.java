/*
 * Holds a client token, a token and a paging offset, all set once by the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class PushHistoryBody {
    private String client_token;
    private String token;
    private int offset;

    public PushHistoryBody(String client_token, String token, int offset) {
        this.client_token = client_token;
        this.token = token;
        this.offset = offset;
    }
}
