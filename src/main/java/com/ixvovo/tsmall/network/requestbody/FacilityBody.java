/*
 * Wraps a single client token string, set once through the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class FacilityBody {

    private String client_token;

    public FacilityBody(String client_token) {
        this.client_token = client_token;
    }
}
