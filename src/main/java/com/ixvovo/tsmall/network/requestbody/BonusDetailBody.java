/*
 * Holds a credential with a type and an id string, all set once by the constructor and never
 * changed.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class BonusDetailBody {
    private Credential credential;
    private String type;
    private String id;

    public BonusDetailBody(Credential credential, String type, String id) {
        this.credential = credential;
        this.type = type;
        this.id = id;
    }
}
