/*
 * Serializable brand or category entry that can nest further BrandInfo entries through
 * subcategory, forming a tree of any depth. Most fields are public without getters;
 * getFeatureImage returns a new empty FeatureImage when none is set.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandInfo implements Serializable {
    private FeatureImage feature_image;
    public String id;
    /**
     * Each child is itself a BrandInfo, so walking a category means recursing until subcategory is
     * null or empty.
     */
    public ArrayList<BrandInfo> subcategory;
    public String title;
    public String code;
    public String url;
    public Tel tel;

    //floor info
    public String floor;

    public String content;
    public String edit_datetime;
    public String offline_datetime;
    public String online_datetime;
    public String summary;
    public boolean sticky;
    public String publish_status;
    public boolean isContentEmpty;
    public int read_count;

    public FeatureImage getFeatureImage() {
        if (feature_image == null) {
            return new FeatureImage();
        }
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public ArrayList<BrandInfo> getSubcategory() {
        return subcategory;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
