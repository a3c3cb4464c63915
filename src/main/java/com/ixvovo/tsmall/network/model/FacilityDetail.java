/*
 * Serializable facility description with public content, image, floor and title fields and no
 * methods.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class FacilityDetail implements Serializable{

    public String content;
    public FeatureImage feature_image;
    public String floor;
    public String title;
}
