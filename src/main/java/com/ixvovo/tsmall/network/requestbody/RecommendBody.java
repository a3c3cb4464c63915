/*
 * Holds recommend category ids, a full-content flag and a paging offset in public fields.
 */
package com.ixvovo.tsmall.network.requestbody;

import java.util.List;

public class RecommendBody {

    /**
     * Holds the caller's own list, not a copy. It is null if the caller passes null.
     */
    public List<String> recommend_product_category_ids; //[“”]
    public  boolean full_content;
    public int offset;

    public RecommendBody(List<String> recommend_product_category_ids, boolean full_content, int offset) {
        this.full_content = full_content;
        this.offset = offset;
        this.recommend_product_category_ids = recommend_product_category_ids;
    }
}
