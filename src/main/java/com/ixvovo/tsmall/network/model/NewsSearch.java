/*
 * Holds public news query values, all set in the constructor: a category id, a full-content flag
 * and an int offset.
 */
package com.ixvovo.tsmall.network.model;

public class NewsSearch {
    public String category_id;
    public boolean full_content;
    public int offset;

    public NewsSearch(String category_id, boolean full_content, int offset) {
        this.category_id = category_id;
        this.full_content = full_content;
        this.offset = offset;
    }
}
