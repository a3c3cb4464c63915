/*
 * Holds a news list entry: text, publish times, event span, location, store id and an optional
 * feature image. Only content, id and title have setters, so every other field is fixed once
 * filled. publish_status is a boolean here, while NewsDetailItem holds it as a string.
 */
package com.ixvovo.tsmall.network.model;

public class NewsItem {

    private String content;
    private String id;
    private String title;
    private String edit_datetime;
    private String offline_datetime;
    private String online_datetime;
    private String event_begin;
    private String event_end;
    private boolean publish_status;
    private String summary;
    private String location;
    /**
     * The only camelCase field; its key differs from store_id in NewsDetailItem.
     */
    private String storeID;

    private FeatureImage feature_image;

    /**
     * A null field yields a fresh empty FeatureImage on every call; changes to it are not stored.
     */
    public FeatureImage getFeatureImage() {
        return feature_image != null ? feature_image : new FeatureImage();
    }

    public String getContent() {
        return content;
    }

    public String getEdit_datetime() {
        return edit_datetime;
    }

    public String getEvent_begin() {
        return event_begin;
    }

    public String getEvent_end() {
        return event_end;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getOffline_datetime() {
        return offline_datetime;
    }

    public String getOnline_datetime() {
        return online_datetime;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPublish_status() {
        return publish_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
