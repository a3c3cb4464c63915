/*
 * Holds a credential, store id, bonus type, paging offset and channel for a history query.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class BonusHistoryQueryBody {
    private Credential credential;
    private String store_id;
    private int bonus_type;
    private int offset;
    private int channel;

    /**
     * Parameter order differs from field order: store_id is the second argument but is assigned
     * last.
     */
    public BonusHistoryQueryBody(Credential credential, String store_id, int bonus_type, int offset,
            int channel) {
        this.credential = credential;
        this.bonus_type = bonus_type;
        this.offset = offset;
        this.channel = channel;
        this.store_id = store_id;
    }
}
