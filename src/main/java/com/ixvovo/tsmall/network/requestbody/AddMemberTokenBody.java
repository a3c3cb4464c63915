/*
 * Holds a client token and a token, with the platform fixed to the string android for every
 * instance.
 */
package com.ixvovo.tsmall.network.requestbody;

public class AddMemberTokenBody {
    private String client_token;
    private String platform = "android";
    private String token;


    public AddMemberTokenBody(String client_token, String token) {
        this.client_token = client_token;
        this.token = token;
    }

}
