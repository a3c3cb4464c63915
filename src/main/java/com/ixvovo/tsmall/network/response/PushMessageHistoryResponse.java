/*
 * Returns a list of PushMessageItem from a BcgmsResponse, along with an unread count kept beside
 * the list.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.PushMessageItem;

import java.util.ArrayList;
import java.util.List;

public class PushMessageHistoryResponse extends BcgmsResponse<List<PushMessageItem>> {

    /**
     * Stored as a String, not an int. When it is absent, getNotReadCount reports "0", which parses
     * and displays directly.
     */
    private String not_read_count;

    @Override
    public List<PushMessageItem> getData() {
        return results != null ? results : new ArrayList<>();
    }

    public String getNotReadCount(){
        return not_read_count == null ? "0" : not_read_count;
    }
}
