/*
 * Exposes the brand list from a CMS response's results object.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchResponse extends CMSResponse<BrandSearchResponse.Results> {

    /**
     * Dereferences results directly, so results must be set. The returned list is never null
     * because getBrand_info substitutes an empty one.
     */
    @Override
    public List<BrandInfo> getData() {
        return results.getBrand_info();
    }

    public class Results {
        List<BrandInfo> brand_info;

        /**
         * When the list is missing, each call returns a new empty list that is not stored, so
         * adding to it changes nothing here.
         */
        public List<BrandInfo> getBrand_info() {
            return brand_info == null ? new ArrayList<>():brand_info;
        }
    }
}
