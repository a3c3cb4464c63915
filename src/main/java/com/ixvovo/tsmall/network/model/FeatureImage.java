package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

/**
 * One image as the servers send it: its url and pixel size. Serializable because the Serializable
 * models hold it. getUrl and getFeatureImageUrl return the same url.
 */
public class FeatureImage implements Serializable {
    private int width;
    private int height;
    private String url;

    public FeatureImage() {
    }

    public FeatureImage(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getFeatureImageUrl() {
        return url;
    }
}
