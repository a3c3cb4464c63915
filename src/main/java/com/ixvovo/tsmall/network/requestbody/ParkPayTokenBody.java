/*
 * Public fields only and no constructor, so callers set the credential, ids, token and channel
 * themselves.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class ParkPayTokenBody {

    public Credential credential;
    public String sourceId;
    public String sourceMemberInfo;
    public String accessToken;
    public String parkPayUserId;
    public int channel;

}
