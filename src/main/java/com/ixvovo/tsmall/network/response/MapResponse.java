/*
 * Response that unwraps its Results to the list of MapInfo entries.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.MapInfo;

import java.util.ArrayList;
import java.util.List;

public class MapResponse extends BcgmsResponse<MapResponse.Results> {

    @Override
    public List<MapInfo> getData() {
        return results.getAttraction_map();
    }

    public class Results {

        private List<MapInfo> attraction_map;

        /**
         * A new empty list stands in for a null attraction_map on each call, so writes to it are
         * not kept.
         */
        public List<MapInfo> getAttraction_map() {
            return attraction_map == null ? new ArrayList<>() : attraction_map;
        }
    }
}
