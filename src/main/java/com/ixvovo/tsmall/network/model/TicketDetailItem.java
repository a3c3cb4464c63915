/*
 * Holds the detail of one ticket as string fields plus an image, a redeem code object and a list
 * of RedeemInfo entries. Getters never return null: strings fall back to "", and objects and lists
 * fall back to fresh instances, so views can bind them without null checks. getCouponList builds
 * on getRedeem_info to flatten the entries into their values. Setters store values as given,
 * including null, and the fallbacks apply only when a value is read.
 */
package com.ixvovo.tsmall.network.model;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketDetailItem implements Serializable {

    private final String KEY = "key";
    private String active_name;
    private String content;
    private FeatureImage feature_image;
    private String id;
    private String par_value;
    private String redeem_end_datetime;
    private String redeem_start_datetime;
    private String redeem_store;
    private String summary;
    private String ticket_amount;
    private List<RedeemInfo> redeem_info;

    private String money_total;
    private String title;
    private String transfer_ticket_amout;
    private String transfer_money_total;
    private Object redeem_code;


    /**
     * A null image yields a new FeatureImage on every call, and it is not stored, so changes made
     * to it are lost and two calls return different objects.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ?
                new FeatureImage() : feature_image;
    }

    /**
     * With no code set, each call returns a different bare Object, so results from two calls never
     * compare equal.
     */
    public Object getRedeem_code() {
        return redeem_code == null ? new Object() : redeem_code;
    }

    /**
     * When the field is set, the stored list itself is returned, so a caller's edits change this
     * item; when it is unset, a fresh empty list is returned and anything added to it never
     * reaches the field.
     */
    public List<RedeemInfo> getRedeem_info() {
        return redeem_info == null ? new ArrayList<>() : redeem_info;
    }

    /**
     * Keeps the order of the redeem entries: entries A then B give A's value followed by B's
     * value, and no entries give an empty list. The list is newly built, so changing it leaves
     * redeem_info untouched.
     */
    public List<String> getCouponList() {
        return Stream.of(getRedeem_info())
                .map(RedeemInfo::getValue)
                .toList();
    }

    public String getActive_name() {
        return active_name == null ? "" : active_name;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMoney_total() {
        return money_total == null ? "" : money_total;
    }

    public String getPar_value() {
        return par_value == null ? "" : par_value;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime == null ? "" : redeem_end_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime == null ? "" : redeem_start_datetime;
    }

    public String getRedeem_store() {
        return redeem_store == null ? "" : redeem_store;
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

    public String getTransfer_money_total() {
        return transfer_money_total == null ? "" : transfer_money_total;
    }

    public String getTransfer_ticket_amout() {
        return transfer_ticket_amout == null ? "" : transfer_ticket_amout;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney_total(String money_total) {
        this.money_total = money_total;
    }

    public void setPar_value(String par_value) {
        this.par_value = par_value;
    }

    /**
     * Accepts any object, and a null here is read back through getRedeem_code's fallback.
     */
    public void setRedeem_code(Object redeem_code) {
        this.redeem_code = redeem_code;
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

    public void setRedeem_store(String redeem_store) {
        this.redeem_store = redeem_store;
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

    public void setTransfer_money_total(String transfer_money_total) {
        this.transfer_money_total = transfer_money_total;
    }

    public void setTransfer_ticket_amout(String transfer_ticket_amout) {
        this.transfer_ticket_amout = transfer_ticket_amout;
    }
}
