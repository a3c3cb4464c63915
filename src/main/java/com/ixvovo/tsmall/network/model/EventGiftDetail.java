/*
 * Read-only gift event record whose private fields are filled only from outside the class, such as
 * by deserialization. Its getters return each value as stored with no defaults, so string getters
 * and getFeature_image yield null when absent, while redeem_count and redeem_point read 0 and
 * redeem_button_enable reads false.
 */
package com.ixvovo.tsmall.network.model;

public class EventGiftDetail {

    private FeatureImage feature_image;
    private String id;
    private String title;
    private String summary;
    private String content;
    private String redeem_button_title;
    private String unmatch_discription;
    /**
     * Start, end, redeem and limit times are all kept as unparsed strings.
     */
    private String redeem_start_time;
    private String redeem_end_time;
    private String redeem_store;
    private String redeem_time;
    private String redeem_limit_time;
    /**
     * Counts and points are ints here, unlike the String redeem_point in BonusInfoItem, so a
     * missing value is indistinguishable from zero.
     */
    private int redeem_count;
    private int redeem_point;
    private boolean redeem_button_enable;

    public String getContent() {
        return content;
    }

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
