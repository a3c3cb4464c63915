/*
 * Wraps one package-visible client token string, set by the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class UnBindMemberTokenBody {
    String client_token;

    public UnBindMemberTokenBody(String client_token) {
        this.client_token = client_token;
    }
}
