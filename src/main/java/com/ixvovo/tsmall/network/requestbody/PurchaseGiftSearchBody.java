/*
 * Holds a credential, a paging offset and a channel.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class PurchaseGiftSearchBody {
    private Credential credential;
    /**
     * Always the string "0", since no constructor or setter changes it.
     */
    private String store_id = "0";
    private int offset;
    private int channel;

    public PurchaseGiftSearchBody(Credential credential, int offset, int channel) {
        this.credential = credential;
        this.offset = offset;
        this.channel = channel;
    }
}
