/*
 * Holds a keyword, a full-content flag and a paging offset. The constructor takes the flag before
 * the offset.
 */
package com.ixvovo.tsmall.network.requestbody;

public class BrandKeywordSearchBody {

    private String keyword;
    int offset;
    boolean full_content;

    public BrandKeywordSearchBody(String keyword,boolean full_content, int offset) {
        this.keyword = keyword;
        this.full_content = full_content;
        this.offset = offset;
    }
}
