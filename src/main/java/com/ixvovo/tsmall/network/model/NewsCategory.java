/*
 * Holds a news category's id, title and an empty-content flag, all set in the constructor.
 */
package com.ixvovo.tsmall.network.model;

public class NewsCategory {
    public String id;
    public String title;
    public boolean isContentEmpty;

    public NewsCategory(String id, String title, boolean isContentEmpty) {
        this.id = id;
        this.title = title;
        this.isContentEmpty = isContentEmpty;
    }
}
