/*
 * Turns the store_info list inside Results into a single StoreInfo. getData delegates to
 * getStoreInfo, which copies the first list entry field by field into a new object. When the list
 * is null or empty, it returns a blank StoreInfo instead.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.StoreInfo;

import java.util.List;

public class StoreResponse extends CMSResponse<StoreResponse.Results> {

    @Override
    public StoreInfo getData() {
        return getStoreInfo();
    }

    /**
     * Always builds a new StoreInfo, so the returned object is never the same instance as the list
     * entry.
     */
    private StoreInfo getStoreInfo(){
        StoreInfo storeInfo = new StoreInfo();
        // Only index 0 is used. For example, with three stores in the list, the other two are
        // dropped.
        if(results.store_info != null && !results.store_info.isEmpty()){
            StoreInfo s = results.store_info.get(0);
            storeInfo.id = s.id;
            storeInfo.code = s.code;
            storeInfo.title = s.title;
            storeInfo.summary = s.summary;
            storeInfo.content = s.content;
            storeInfo.sorting_rank = s.sorting_rank;
            storeInfo.read_count = s.read_count;
            storeInfo.business_hour = s.business_hour;
            storeInfo.email = s.email;
            // These five values go through getter and setter pairs, unlike the fields above, which
            // are copied directly.
            storeInfo.setFeature_image(s.getFeature_image());
            storeInfo.setAddress(s.getAddress());
            storeInfo.setCategory(s.getCategory());
            storeInfo.setLocation(s.getLocation());
            storeInfo.setTel(s.getTel());
        }
        return storeInfo;
    }

    public class Results{

        private List<StoreInfo> store_info;

    }
}
