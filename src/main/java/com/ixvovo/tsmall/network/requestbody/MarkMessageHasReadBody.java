/*
 * Holds a message id, a client token and a token, with platform fixed to android. The constructor
 * takes the id last.
 */
package com.ixvovo.tsmall.network.requestbody;

public class MarkMessageHasReadBody {

    String id;

    String client_token;

    String platform = "android";

    String token;

    public MarkMessageHasReadBody(String client_token, String token, String id) {
        this.id = id;
        this.client_token = client_token;
        this.token = token;
    }
}
