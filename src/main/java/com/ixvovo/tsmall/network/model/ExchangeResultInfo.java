/*
 * Read-only exchange result holding an image, title, way_award text and summary; each getter
 * returns its field unchanged, null when never set.
 */
package com.ixvovo.tsmall.network.model;

public class ExchangeResultInfo {

    private FeatureImage feature_image;
    private String title;
    private String way_award;
    private String summary;

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getWay_award() {
        return way_award;
    }
}
