/*
 * Holds one gift entry as plain strings, a button flag, a redeem count and a feature image. The
 * public fields can be read or written directly or through the getters and setters. Each accessor
 * only reads or writes its own field, with no checks or conversion.
 */
package com.ixvovo.tsmall.network.model;

public class GiftInfoItem {
    public String content;
    public String id;
    /**
     * Start and end times stay unparsed strings, so nothing here checks that they are valid or
     * that the start comes before the end.
     */
    public String redeem_end_datetime;
    public String redeem_start_datetime;
    public String summary;
    public String title;
    public String redeem_limit_time;
    public String redeem_button_title;
    /**
     * A primitive, so it reads false until something sets it.
     */
    public boolean redeem_button_enable;
    public String unmatch_discription;
    /**
     * Unlike the other fields, its name is camelCase, and no code in this class fills it. A caller
     * must copy the section title in, for example from GiftSectionItem.
     */
    public String sectionTitle;
    /**
     * A primitive int, so it reads 0 when never set; nothing bounds it.
     */
    public int redeem_count;
    /**
     * The only private field, reachable just through getFeatureImage and setFeatureImage.
     */
    private FeatureImage feature_image;

    public String getContent() {
        return content;
    }

    /**
     * Returns null when no image was set, so callers must check before use.
     */
    public FeatureImage getFeatureImage() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public String getRedeemButtonTitle() {
        return redeem_button_title;
    }

    public int getRedeemCount() {
        return redeem_count;
    }

    public String getRedeemEndDatetime() {
        return redeem_end_datetime;
    }

    public String getRedeemLimitTime() {
        return redeem_limit_time;
    }

    public String getRedeemStartDatetime() {
        return redeem_start_datetime;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUnmatchDiscription() {
        return unmatch_discription;
    }

    public boolean isRedeemButtonEnable() {
        return redeem_button_enable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeatureImage(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRedeemButtonEnable(boolean redeem_button_enable) {
        this.redeem_button_enable = redeem_button_enable;
    }

    public void setRedeemButtonTitle(String redeem_button_title) {
        this.redeem_button_title = redeem_button_title;
    }

    /**
     * The parameter is camelCase but the value is stored in redeem_count.
     */
    public void setRedeemCount(int redeemCount) {
        this.redeem_count = redeemCount;
    }

    public void setRedeemLimitTime(String redeem_limit_time) {
        this.redeem_limit_time = redeem_limit_time;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnmatchDiscription(String unmatch_discription) {
        this.unmatch_discription = unmatch_discription;
    }

}
