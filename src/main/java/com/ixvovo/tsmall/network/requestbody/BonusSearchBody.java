/*
 * Holds a credential, type, store id, paging offset and channel for a search.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class BonusSearchBody {
    private Credential credential;
    private String store_id;
    private String type;
    private int offset;
    private int channel;

    /**
     * Mind the argument order: type comes before store_id, the reverse of the field order, so
     * swapped string arguments would still compile.
     */
    public BonusSearchBody(Credential credential, String type, String store_id, int offset, int channel) {
        this.credential = credential;
        this.type = type;
        this.store_id = store_id;
        this.offset = offset;
        this.channel = channel;
    }
}
