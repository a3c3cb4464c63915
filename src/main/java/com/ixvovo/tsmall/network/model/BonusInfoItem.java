/*
 * Serializable bonus offer record. All fields but feature_image are public and can be read
 * directly, bypassing the getters; the getters for content, button title, start and end datetime,
 * summary and unmatch_discription return an empty string for null, while id, title, place, point
 * and store pass null through.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class BonusInfoItem implements Serializable{
    /**
     * Private, unlike the other fields, so getFeatureImage with its default-image fallback is its
     * only accessor.
     */
    private FeatureImage feature_image;
    public String content;
    public String id;
    public int read_count;
    public String redeem_button_title;
    public boolean redeem_button_enable;
    public int redeem_count;
    public String redeem_start_datetime;
    public String redeem_end_datetime;
    public String redeem_place;
    /**
     * Held as a String here, while EventGiftDetail and ExchangeInfo store redeem_point as an int.
     */
    public String redeem_point;
    public String redeem_store;
    public String summary;
    public String title;
    public String unmatch_discription;

    // 是否置頂
    public boolean sticky;

    public FeatureImage getFeatureImage() {
        // A new empty FeatureImage is created on each null call and not kept, so feature_image
        // itself stays null.
        if (feature_image == null) {
            //default image
            return new FeatureImage();
        }
        return feature_image;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public String getId() {
        return id;
    }

    public int getReadCount() {
        return read_count;
    }

    public String getRedeemButtonTitle() {
        if (redeem_button_title == null) {
            return "";
        }

        return redeem_button_title;
    }

    public boolean isRedeemButtonEnable() {
        return redeem_button_enable;
    }

    public int getRedeemCount() {
        return redeem_count;
    }

    public String getRedeemEndDatetime() {
        if (redeem_end_datetime == null) {
            return "";
        }
        return redeem_end_datetime;
    }

    /**
     * No null default here, unlike the datetime getters.
     */
    public String getRedeemPlace() {
        return redeem_place;
    }

    public String getRedeemPoint() {
        return redeem_point;
    }

    public String getRedeemStartDatetime() {
        if (redeem_start_datetime == null) {
            return "";
        }
        return redeem_start_datetime;
    }

    public String getRedeemStore() {
        return redeem_store;
    }

    public String getSummary() {
        if (summary == null) {
            return "";
        }
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUnmatchDiscription() {
        if (unmatch_discription == null) {
            return "";
        }
        return unmatch_discription;
    }

    public boolean isSticky() {
        return sticky;
    }
}
