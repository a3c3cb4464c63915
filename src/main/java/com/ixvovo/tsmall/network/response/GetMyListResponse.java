/*
 * Response with a list of MyListInfo entries; getData returns a new empty list in place of null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.MyListInfo;

import java.util.ArrayList;
import java.util.List;

public class GetMyListResponse extends BcgmsResponse<List<MyListInfo>> {

    @Override
    public List<MyListInfo> getData() {
        return results != null ? results : new ArrayList<>();
    }
}
