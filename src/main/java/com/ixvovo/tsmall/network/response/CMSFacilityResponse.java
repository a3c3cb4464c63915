/*
 * Response whose payload is a FacilityInfo list; getData returns it unchanged, null included.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.FacilityInfo;

import java.util.List;

public class CMSFacilityResponse extends CMSResponse<List<FacilityInfo>> {

    @Override
    public List<FacilityInfo> getData() {
        return results;
    }
}
