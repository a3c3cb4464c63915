/*
 * Holds a recommendation entry with brand fields, cost, id, title, two images and content of any
 * type.
 */
package com.ixvovo.tsmall.network.model;

public class RecommendInfo {
    private String brand_code;
    private FeatureImage brand_feature_image;
    private String brand_floor;
    private String brand_floor_title;
    private String brand_title;
    /**
     * Declared as Object, so callers must check its runtime type before using it.
     */
    private Object content;
    private String cost;
    private FeatureImage feature_image;
    private String id;
    private String title;

    /**
     * A null field gives a new empty FeatureImage on each call; the fallback is not stored.
     */
    public FeatureImage getFeature_image() {
        return feature_image != null ? feature_image : new FeatureImage();
    }

    public String getBrand_code() {
        return brand_code;
    }

    /**
     * Unlike the feature image getter above, this one can return null.
     */
    public FeatureImage getBrand_feature_image() {
        return brand_feature_image;
    }

    public String getBrand_floor() {
        return brand_floor;
    }

    public String getBrand_floor_title() {
        return brand_floor_title;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public Object getContent() {
        return content;
    }

    public String getCost() {
        return cost;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
