/*
 * Holds a key, value and type triple with an optional image.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class Meta implements Serializable{

    public String key, value, type;
    private FeatureImage image;

    /**
     * Returns "" here and 0 in the width and height getters when no image exists, so callers need
     * no null check.
     */
    public String getImageUrl() {
        return image != null ? image.getFeatureImageUrl() : "";
    }

    public int getImageWidth() {
        return image != null ? image.getWidth() : 0;
    }

    public int getImageHeight() {
        return image != null ? image.getHeight() : 0;
    }
}
