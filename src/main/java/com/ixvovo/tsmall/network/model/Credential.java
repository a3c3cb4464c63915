/*
 * Pairs a user access token with a device UUID, both public strings set by the only constructor.
 */
package com.ixvovo.tsmall.network.model;

public class Credential {
    public Credential(String user_access_token, String device_uuid) {
        this.user_access_token = user_access_token;
        this.device_uuid = device_uuid;
    }

    public String user_access_token;
    public String device_uuid;
}
