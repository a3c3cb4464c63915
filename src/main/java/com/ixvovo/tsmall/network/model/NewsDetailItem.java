/*
 * Holds one news entry's text, event times, publish window and store id, with an optional feature
 * image. Every accessor but getFeatureImage plainly reads or writes one field. The times stay
 * strings, so no ordering or validity is checked. publish_status here is a string, while NewsItem
 * holds it as a boolean.
 */
package com.ixvovo.tsmall.network.model;

public class NewsDetailItem {
    private String content;
    private String edit_datetime;
    /**
     * event_begin, event_datetime and event_end are independent strings; nothing ties
     * event_datetime to the begin and end pair.
     */
    private String event_begin;
    private String event_datetime;
    private String event_end;
    private String id;
    private String location;
    private String offline_datetime;
    private String online_datetime;
    private String publish_status;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean sticky;
    private String summary;
    private String title;
    private String store_id;
    private FeatureImage feature_image;

    /**
     * When the field is null, each call returns a new empty FeatureImage and leaves the field
     * unchanged. Edits made to that returned object are lost; use setFeatureImage to store one.
     */
    public FeatureImage getFeatureImage() {
        return feature_image != null ? feature_image : new FeatureImage();
    }

    public String getContent() {
        return content;
    }

    public String getEditDatetime() {
        return edit_datetime;
    }

    public String getEventBegin() {
        return event_begin;
    }

    public String getEventDatetime() {
        return event_datetime;
    }

    public String getEventEnd() {
        return event_end;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getOfflineDatetime() {
        return offline_datetime;
    }

    public String getOnlineDatetime() {
        return online_datetime;
    }

    public String getPublishStatus() {
        return publish_status;
    }

    public String getStoreId() {
        return store_id;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditDatetime(String edit_datetime) {
        this.edit_datetime = edit_datetime;
    }

    public void setEventDatetime(String event_datetime) {
        this.event_datetime = event_datetime;
    }

    /**
     * Unlike its neighbors, this setter and setEvent_end keep the underscore names.
     */
    public void setEvent_begin(String event_begin) {
        this.event_begin = event_begin;
    }

    public void setEvent_end(String event_end) {
        this.event_end = event_end;
    }

    public void setFeatureImage(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfflineDatetime(String offline_datetime) {
        this.offline_datetime = offline_datetime;
    }

    public void setOnlineDatetime(String online_datetime) {
        this.online_datetime = online_datetime;
    }

    public void setPublishStatus(String publish_status) {
        this.publish_status = publish_status;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
