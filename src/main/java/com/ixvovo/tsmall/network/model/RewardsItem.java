/*
 * Holds a reward item's id, title, int type, summary, content and redeem window strings, with a
 * feature image. Only getters exist.
 */
package com.ixvovo.tsmall.network.model;

public class RewardsItem {
    private String id;
    private String title;
    private int type;
    private String summary;
    private String redeem_start_datetime;
    private String redeem_end_datetime;
    private String content;
    private FeatureImage feature_image;

    public String getContent() {
        return content;
    }

    /**
     * Returns null when no image was set; callers must check.
     */
    public FeatureImage getFeatureImage() {
        return feature_image;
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

    public int getType() {
        return type;
    }

}
