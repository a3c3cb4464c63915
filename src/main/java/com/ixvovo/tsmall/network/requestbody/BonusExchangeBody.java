/*
 * Pairs a credential with the bonus id to act on. Both fields are set only by the constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class BonusExchangeBody {
    private Credential credential;
    private String bonus_id;

    public BonusExchangeBody(Credential credential, String bonus_id) {
        this.credential = credential;
        this.bonus_id = bonus_id;
    }
}
