/*
 * Response whose payload is a FacilityInfo list; getData returns a new empty list when results is
 * null, so callers can iterate without a null check.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.FacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class BcgmsFacilityResponse extends BcgmsResponse<List<FacilityInfo>> {

    @Override
    public List<FacilityInfo> getData() {
        return results != null ? results : new ArrayList<>();
    }
}
