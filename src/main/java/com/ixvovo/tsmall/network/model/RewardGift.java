/*
 * Holds a redeemable reward gift: text, button title and enable flag, limit time, point cost,
 * redeem count and feature image. Only getters exist, so every value is fixed once filled.
 */
package com.ixvovo.tsmall.network.model;

public class RewardGift {
    private String content;
    private String id;
    private String summary;
    private String title;
    private String unmatch_discription;
    private String redeem_button_title;
    private String redeem_limit_time;
    /**
     * A primitive, so a missing value reads false.
     */
    private boolean redeem_button_enable;
    /**
     * A primitive int, so a missing value reads 0 rather than null.
     */
    private int redeem_point;
    private int redeem_count;
    private FeatureImage feature_image;

    public String getContent() {
        return content;
    }

    /**
     * Can return null, with no empty fallback.
     */
    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public String getRedeem_button_title() {
        return redeem_button_title;
    }

    public int getRedeem_count() {
        return redeem_count;
    }

    public String getRedeem_limit_time() {
        return redeem_limit_time;
    }

    public int getRedeem_point() {
        return redeem_point;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUnmatch_discription() {
        return unmatch_discription;
    }

    public boolean isRedeem_button_enable() {
        return redeem_button_enable;
    }
}
