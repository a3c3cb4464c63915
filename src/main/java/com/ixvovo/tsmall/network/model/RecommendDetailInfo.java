/*
 * Holds a recommendation's detail: brand code, title, floor, images, content, cost, id and title.
 * Only getters exist.
 */
package com.ixvovo.tsmall.network.model;

public class RecommendDetailInfo {
    private String brand_code;
    private FeatureImage brand_feature_image;
    private String brand_floor;
    private String brand_floor_title;
    private String brand_title;
    private String content;
    /**
     * Cost is a string, so a caller must parse it before doing arithmetic.
     */
    private String cost;
    private FeatureImage feature_image;
    private String id;
    private String title;

    public String getBrand_code() {
        return brand_code;
    }

    /**
     * This getter and getFeature_image return null when absent, with no fallback like the one in
     * RecommendInfo.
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

    public String getContent() {
        return content;
    }

    public String getCost() {
        return cost;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
