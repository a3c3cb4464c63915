/*
 * Bonus transaction record. The five-argument constructor fills merchant, datetime, description
 * title, description and count, leaving bonus_type at 0 and bonus_title, store_name and
 * transaction_time null; the getters for those three strings turn null into an empty string, so
 * callers never receive null from them.
 */
package com.ixvovo.tsmall.network.model;

public class BonusHistoryInfo {
    private String mercgant_name;
    private String transaction_datetime;
    private String description_title;
    private String description;
    private int bonus_count;
    private int bonus_type;
    private String bonus_title;
    private String store_name;
    private String transaction_time;

    public BonusHistoryInfo(){
    }

    /**
     * Argument order matches the declaration order of the first five fields; getMerchantName later
     * returns the first argument.
     */
    public BonusHistoryInfo(String mercgant_name, String transaction_datetime, String description_title, String description, int bonus_count) {
        this.mercgant_name = mercgant_name;
        this.transaction_datetime = transaction_datetime;
        this.description_title = description_title;
        this.description = description;
        this.bonus_count = bonus_count;
    }

    public int getBonusCount() {
        return bonus_count;
    }

    public String getBonusTitle() {
        // Empty string rather than null, as also done for store_name and transaction_time;
        // description and the other strings pass null through.
        if (bonus_title == null) {
            return "";
        }
        return bonus_title;
    }

    public int getBonusType() {
        return bonus_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTitle() {
        return description_title;
    }

    public String getMerchantName() {
        return mercgant_name;
    }

    public String getStoreName() {
        if (store_name == null) {
            return "";
        }
        return store_name;
    }

    public String getTransactionDatetime() {
        return transaction_datetime;
    }

    public String getTransactionTime() {
        if (transaction_time == null) {
            return "";
        }
        return transaction_time;
    }
}
