/*
 * Exchange item record with the same fields and getters as EventGiftDetail. Nothing here assigns
 * the private fields; each getter passes its stored value through, so absent strings and
 * feature_image come back null, and the numeric and boolean fields fall back to 0 and false.
 */
package com.ixvovo.tsmall.network.model;

public class ExchangeInfo {

    private FeatureImage feature_image;
    private String id;
    private String title;
    private String summary;
    private String content;
    private String redeem_button_title;
    private String unmatch_discription;
    private String redeem_start_time;
    private String redeem_end_time;
    private String redeem_store;
    private String redeem_time;
    private String redeem_limit_time;
    private int redeem_count;
    /**
     * An int, so a missing point value reads as 0 rather than null.
     */
    private int redeem_point;
    private boolean redeem_button_enable;

    public String getContent() {
        return content;
    }

    public FeatureImage getFeature_image() {
        // Unlike BonusInfoItem and FloorInfo, no empty FeatureImage is substituted, so callers
        // must check for null.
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

    public String getRedeem_end_time() {
        return redeem_end_time;
    }

    public String getRedeem_limit_time() {
        return redeem_limit_time;
    }

    public int getRedeem_point() {
        return redeem_point;
    }

    public String getRedeem_start_time() {
        return redeem_start_time;
    }

    public String getRedeem_store() {
        return redeem_store;
    }

    public String getRedeem_time() {
        return redeem_time;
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
