/*
 * Serializable holder for one attraction's address, hours, text, image, id, location, name and
 * phone. Nothing in the class assigns its private fields, so they hold only what deserialization
 * puts there, and each getter returns the raw value, null when absent.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class Attraction implements Serializable {
    private Address address;
    private String business_hour;
    private String content;
    private FeatureImage feature_image;
    private String id;
    private Location location;
    private String name;
    private Tel tel;

    public Address getAddress() {
        return address;
    }

    public String getBusiness_hour() {
        return business_hour;
    }

    public String getContent() {
        return content;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Tel getTel() {
        return tel;
    }
}
