/*
 * Holds a reward event's text, id, int type, redeem place and redeem window strings, with a
 * feature image. Only getters exist.
 */
package com.ixvovo.tsmall.network.model;

public class RewardEventDetail {
    private String content;
    private FeatureImage feature_image;
    private String id;
    /**
     * An int code, which reads 0 when never set.
     */
    private int type;
    private String redeem_end_datetime;
    private String redeem_place;
    private String redeem_start_datetime;
    private String summary;
    private String title;

    public String getContent() {
        return content;
    }

    /**
     * Returns null when no image was set.
     */
    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime;
    }

    public String getRedeem_place() {
        return redeem_place;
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

    public int getType() {
        return type;
    }
}
