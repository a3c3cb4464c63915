/*
 * Holds a store's profile: text fields, a Location, address, phone, category lists, a sort rank
 * and an optional feature image. Most fields are public. The private image is reached through two
 * getters with different null fallbacks. The three list getters read through category, so category
 * must be set before calling them.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreInfo implements Serializable {
    public String business_hour;
    public String content;
    public String email;
    public String id;
    public Location location;
    public String title;
    public Address address;
    public StoreCategory category;
    public Tel tel;
    public String code;
    public String read_count;
    public String summary;
    public String publish_statush;
    /**
     * A primitive int, so a missing rank reads 0.
     */
    public int sorting_rank;

    private FeatureImage feature_image;

    /**
     * Returns "" when the image is null, so callers can use the result as text without a check.
     */
    public String getFeatureImageUrl() {
        return feature_image != null ? feature_image.getFeatureImageUrl() : "";
    }

    /**
     * Returns a new empty FeatureImage when none is set; the fallback is not stored.
     */
    public FeatureImage getFeature_image() {
        return feature_image != null ? feature_image : new FeatureImage();
    }

    /**
     * Reads category.news with no null check, so a null category throws NullPointerException. The
     * same holds for the two getters below.
     */
    public ArrayList<NewsCategory> getNewsCategory(){
        return category.news;
    }

    public ArrayList<BrandInfo> getBrandFloorList() {
        return category.brand_floor;
    }

    public ArrayList<BrandInfo> getBrandTypeList() {
        return category.brand_type;
    }

    public Address getAddress() {
        return address;
    }

    public StoreCategory getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public Location getLocation() {
        return location;
    }

    public Tel getTel() {
        return tel;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCategory(StoreCategory category) {
        this.category = category;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setTel(Tel tel) {
        this.tel = tel;
    }
}
