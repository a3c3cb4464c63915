/*
 * Holds brand search criteria, built either from two category id lists or from a keyword.
 */
package com.ixvovo.tsmall.network.requestbody;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchBody {

    private List<String> brand_type_category_ids; //[“”]
    private List<String> brand_floor_category_ids; //[“”]
    private String keyword;
    boolean full_content;
    int offset;

    /**
     * This form leaves keyword null and stores the caller's lists by reference, without copying
     * them.
     */
    public BrandSearchBody(List<String> brand_type_category_ids, List<String> brand_floor_category_ids,
            boolean full_content, int offset) {
        this.brand_type_category_ids = brand_type_category_ids;
        this.brand_floor_category_ids = brand_floor_category_ids;
        this.full_content = full_content;
        this.offset = offset;
    }

    /**
     * This form leaves the type id list null. It sets the floor id list to a single empty string,
     * so the list holds one element rather than none.
     */
    public BrandSearchBody(String keyword, boolean full_content, int offset) {
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        this.brand_floor_category_ids = list;
        this.keyword = keyword;
        this.full_content = full_content;
        this.offset = offset;
    }
}
