/*
 * Plain holder for one config entry, with a getter and a setter for each field; it does no checks
 * or conversions.
 */
package com.ixvovo.tsmall.network.model;

/**
 * One config entry; GeneralSetting stores value under key.
 */
public class ConfigInfoItem {
    private String edit_datetime;
    /**
     * Reuses FeatureImage for the entry's image; null until it is set.
     */
    private FeatureImage image;
    private String key;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int sorting_rank;
    private String title;
    private String type;
    /**
     * Held as a string whatever the entry's type is.
     */
    private String value;

    public String getEdit_datetime() {
        return edit_datetime;
    }

    public FeatureImage getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public int getSorting_rank() {
        return sorting_rank;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setEdit_datetime(String edit_datetime) {
        this.edit_datetime = edit_datetime;
    }

    public void setImage(FeatureImage image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSorting_rank(int sorting_rank) {
        this.sorting_rank = sorting_rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
