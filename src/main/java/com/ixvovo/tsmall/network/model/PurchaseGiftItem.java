/*
 * Holds a purchase gift's text, redeem window strings and id, with an optional feature image.
 */
package com.ixvovo.tsmall.network.model;

public class PurchaseGiftItem {

    public String content;
    public String redeem_end_datetime;
    public String redeem_start_datetime;
    public String summary;
    public String title;
    public String id;

    private FeatureImage feature_image;

    /**
     * Returns a new empty FeatureImage when the field is null, so callers never get null. Since
     * the fallback is not stored, edits to it are lost.
     */
    public FeatureImage getFeatureImage() {
        return feature_image != null ? feature_image : new FeatureImage();
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

}
