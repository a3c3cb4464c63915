/*
 * Banner record read through camelCase getters and written through snake_case setters that match
 * the field names. Only getFeatureImage substitutes a default for null; the other getters return
 * stored values as they are.
 */
package com.ixvovo.tsmall.network.model;

public class BannerItem {

    private String id;
    private String edit_datetime;
    private FeatureImage feature_image;
    private String offline_datetime;
    private String online_datetime;
    private String redirect_url;
    /**
     * Defaults to false when never set, so isRedirectEnable then reports no redirect.
     */
    private boolean redirect_enable;


    public FeatureImage getFeatureImage() {
        // The fallback FeatureImage is new on every call and never stored, so feature_image stays
        // null and two calls return different objects.
        if(feature_image == null){
            //default image
            return new FeatureImage();
        }
        return feature_image;
    }

    public String getEditDatetime() {
        return edit_datetime;
    }

    public String getId() {
        return id;
    }

    public String getOfflineDatetime() {
        return offline_datetime;
    }

    public String getOnlineDatetime() {
        return online_datetime;
    }

    /**
     * Returned as stored, whatever isRedirectEnable reports.
     */
    public String getRedirectURL() {
        return redirect_url;
    }

    public boolean isRedirectEnable() {
        return redirect_enable;
    }

    public void setEdit_datetime(String edit_datetime) {
        this.edit_datetime = edit_datetime;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOffline_datetime(String offline_datetime) {
        this.offline_datetime = offline_datetime;
    }

    public void setOnline_datetime(String online_datetime) {
        this.online_datetime = online_datetime;
    }

    public void setRedirect_enable(boolean redirect_enable) {
        this.redirect_enable = redirect_enable;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
