/*
 * Serializable floor entry. getFeatureImage substitutes a fresh empty FeatureImage and content,
 * summary and title substitute an empty string when null, whereas map_image is returned as stored
 * and can be replaced through its setter; the int ids and sorting_rank default to 0.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class FloorInfo implements Serializable{
    private FeatureImage feature_image;
    private Image map_image;
    private int id;
    private String summary;
    private String content;
    private String title;
    private int building_id;
    private int store_id;
    private int sorting_rank;

    public FeatureImage getFeatureImage() {
        if (feature_image == null) {
            // New on every null call and not stored back, so feature_image remains null.
            return new FeatureImage();
        }
        return feature_image;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public int getId() {
        return id;
    }

    public Image getMap_image() {
        return map_image;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getSummary() {
        if (summary == null) {
            return "";
        }
        return summary;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setMap_image(Image map_image) {
        this.map_image = map_image;
    }
}
