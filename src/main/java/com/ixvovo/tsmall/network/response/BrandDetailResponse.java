/*
 * CMSResponse subclass whose Results exposes a detail record as public fields, read directly
 * rather than through getters.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.CategoryInfo;
import com.ixvovo.tsmall.network.model.FeatureImage;
import com.ixvovo.tsmall.network.model.Tel;

public class BrandDetailResponse extends CMSResponse<BrandDetailResponse.Results>{

    /**
     * Returns results as received, with no empty fallback, so it is null when the payload had no
     * results.
     */
    @Override
    public Results getData() {
        return results;
    }

    public class Results{
        public String id;
        public String url;
        public String content;
        public CategoryInfo category_info;
        /**
         * Public and mutable; read_count is 0 and sticky is false when absent, and object fields
         * stay null.
         */
        public int read_count;
        public String offline_datetime;
        public String title;
        public FeatureImage feature_image;
        public String edit_datetime;
        public String summary;
        public String floor;
        public boolean sticky;
        public String share_text;
        public String online_datetime;
        public String code;
        public Tel tel;
        public String publish_status;
    }
}
