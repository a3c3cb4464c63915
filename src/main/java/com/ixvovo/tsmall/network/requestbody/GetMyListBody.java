/*
 * Wraps a single client token string, set once in the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class GetMyListBody {

    private String client_token;
    //{"client_token": "string"}

    public GetMyListBody(String client_token) {
        this.client_token = client_token;
    }
}
