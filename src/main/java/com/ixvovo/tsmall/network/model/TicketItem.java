/*
 * Holds one ticket record with its redeem and get info lists, and derives a face value and a
 * quantity by looking up labelled entries in the redeem list. getDollar and getQty both read
 * through getRedeem_info, matching each entry's key against the DOLLAR or QTY label. Getters
 * substitute "" or fresh empty objects and lists for null fields, while setters store values
 * unchanged.
 */
package com.ixvovo.tsmall.network.model;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketItem implements Serializable {

    /**
     * These labels are compared with RedeemInfo keys by exact string equality, so a key that
     * differs in any character is not matched.
     */
    private final String DOLLAR = "面額";
    private final String QTY = "份數";
    private String active_name;
    private String batch_id;
    private String id;
    private String title;
    private String summary;
    private String get_datetime;
    private String redeem_start_datetime;
    private String redeem_end_datetime;
    private String ticket_amount;
    private String money_total;
    private String content;
    private Object reddem_code;
    private FeatureImage feature_image;
    private List<RedeemInfo> redeem_info;
    private List<GetInfo> get_info;


    /**
     * Takes the value of the first entry whose key equals DOLLAR, so later duplicates are ignored.
     * With no match it reads the value of a newly built RedeemInfo instead of failing.
     */
    public String getDollar() {
        final String value = Stream.of(getRedeem_info())
                .filter(item -> TextUtils.equals(item.getKey(), DOLLAR))
                .findFirst()
                .orElse(new RedeemInfo())
                .getValue();
        return value;
    }

    /**
     * Finds the value the same way as getDollar, then converts it: an entry with key QTY and value
     * "3" gives 3, and an empty or null value gives 0. A value that is not a decimal integer, such
     * as "3.5", makes Integer.valueOf throw NumberFormatException to the caller.
     */
    public int getQty() {
        final String value = Stream.of(getRedeem_info())
                .filter(item -> TextUtils.equals(item.getKey(), QTY))
                .findFirst()
                .orElse(new RedeemInfo())
                .getValue();
        return !TextUtils.isEmpty(value) ? Integer.valueOf(value) : 0;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * With no code set, each call returns a new Object, so results from two calls are never equal.
     */
    public Object getReddem_code() {
        return reddem_code == null ? new Object() : reddem_code;
    }

    /**
     * Returns the stored list when present, so a caller's changes alter this item; the empty
     * fallback is not stored.
     */
    public List<RedeemInfo> getRedeem_info() {
        return redeem_info == null ? new ArrayList<>() : redeem_info;
    }

    public List<GetInfo> getGet_info() {
        return get_info == null ? new ArrayList<>() : get_info;
    }

    public String getActive_name() {
        return active_name == null ? "" : active_name;
    }

    public String getBatch_id() {
        return batch_id == null ? "" : batch_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getGet_datetime() {
        return get_datetime == null ? "" : get_datetime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMoney_total() {
        return money_total == null ? "" : money_total;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime == null ? "" : redeem_end_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime == null ? "" : redeem_start_datetime;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTicket_amount() {
        return ticket_amount == null ? "" : ticket_amount;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setGet_datetime(String get_datetime) {
        this.get_datetime = get_datetime;
    }

    public void setGet_info(List<GetInfo> get_info) {
        this.get_info = get_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney_total(String money_total) {
        this.money_total = money_total;
    }

    public void setReddem_code(Object reddem_code) {
        this.reddem_code = reddem_code;
    }

    public void setRedeem_end_datetime(String redeem_end_datetime) {
        this.redeem_end_datetime = redeem_end_datetime;
    }

    public void setRedeem_info(List<RedeemInfo> redeem_info) {
        this.redeem_info = redeem_info;
    }

    public void setRedeem_start_datetime(String redeem_start_datetime) {
        this.redeem_start_datetime = redeem_start_datetime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTicket_amount(String ticket_amount) {
        this.ticket_amount = ticket_amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
