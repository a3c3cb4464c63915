/*
 * Holds one entry of a ticket's history and turns its status code into display text through the
 * app's string resources. Some getters replace null with "", while the datetime, store and title
 * getters return the raw field, so callers of those must handle null.
 */
package com.ixvovo.tsmall.network.model;

import android.content.Context;

import com.ixvovo.tsmall.R;

public class TicketHistoryItem {

    private String active_name;
    private String par_value;
    private String redeem_num;
    private String title;
    private String status;
    private String store_name;
    private String redeem_datetime;
    private String obtain_datetime;
    private String redeem_end_datetime;

    /**
     * Maps status "2", "4" and "5" to their resource strings, and every other code, including an
     * unset status, gives "". Because getStatus turns null into "", the switch never receives
     * null, which would otherwise throw a NullPointerException.
     */
    public String getStatusText(Context context) {
        switch (getStatus()) {
            case "2":
                return context.getString(R.string.voucherhistroy_use);
            case "4":
                return context.getString(R.string.voucherhistroy_invalid);
            case "5":
                return context.getString(R.string.voucherhistroy_expired);
            default:
                return "";
        }
    }

    public String getActive_name() {
        return active_name == null ? "" : active_name;
    }

    public String getObtainDatetime() {
        return obtain_datetime;
    }

    public String getPar_value() {
        return par_value == null ? "" : par_value;
    }

    public String getRedeemDatetime() {
        return redeem_datetime;
    }

    public String getRedeemEndDatetime() {
        return redeem_end_datetime;
    }

    public String getRedeem_num() {
        return redeem_num == null ? "" : redeem_num;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStoreName() {
        return store_name;
    }

    /**
     * Returns null, not "", when unset.
     */
    public String getTitle() {
        return title;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setObtainDatetime(String obtain_datetime) {
        this.obtain_datetime = obtain_datetime;
    }

    public void setPar_value(String par_value) {
        this.par_value = par_value;
    }

    public void setRedeemDatetime(String redeem_datetime) {
        this.redeem_datetime = redeem_datetime;
    }

    public void setRedeemEndDatetime(String redeem_end_datetime) {
        this.redeem_end_datetime = redeem_end_datetime;
    }

    public void setRedeem_num(String redeem_num) {
        this.redeem_num = redeem_num;
    }

    /**
     * Any string is accepted, and codes other than 2, 4 and 5 show as blank text in getStatusText.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreName(String store_name) {
        this.store_name = store_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
