package com.ixvovo.tsmall.network.model;

/**
 * One push message of the message history.
 */
public class PushMessageItem {
    private String id;
    private String title;
    private String body;
    private String uri;
    private String push_datetime;
    private boolean is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /**
     * The link the message opens; may be null or empty.
     */
    public String getUri() {
        return uri;
    }

    public String getPushDatetime() {
        return push_datetime;
    }

    public boolean isRead() {
        return is_read;
    }
}
