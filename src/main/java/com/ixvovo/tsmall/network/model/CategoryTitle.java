/*
 * Read-only entry whose summary, subcategory and feature_image are typed Object, so callers must
 * check and cast whatever deserialization stored; title, id and isContentEmpty have concrete types
 * and plain getters.
 */
package com.ixvovo.tsmall.network.model;

public class CategoryTitle {
    private Object summary;
    private Object subcategory;
    private Object feature_image;
    private String title;
    private String id;
    private boolean isContentEmpty;

    public Object getSummary() {
        return summary;
    }

    public Object getSubcategory() {
        return subcategory;
    }

    public Object getFeature_image() {
        return feature_image;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isIsContentEmpty() {
        return isContentEmpty;
    }
}
