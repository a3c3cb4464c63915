/*
 * Serializable facility record whose only field settable from outside is facility_my_num, via its
 * setter. All counts are strings; the current and people counts fall back to "0" when null, while
 * the other getters return stored values as they are.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class FacilityInfo implements Serializable {

    private String facility_current_num;
    private FacilityDetail facility_detail;
    private String facility_id;
    private String facility_my_num;
    private String facility_name;
    private String facility_people_num;
    private String facility_summary;
    private FeatureImage feature_image;

    public String getFacility_current_num() {
        // Example: data without facility_current_num yields "0", which Integer.parseInt turns into
        // 0 rather than throwing.
        if (facility_current_num == null) {
            return "0";
        }
        return facility_current_num;
    }

    public FacilityDetail getFacility_detail() {
        return facility_detail;
    }

    public String getFacility_id() {
        return facility_id;
    }

    public String getFacility_my_num() {
        // No "0" fallback here; returns null until set.
        return facility_my_num;
    }

    public String getFacility_name() {
        return facility_name;
    }

    public String getFacility_people_num() {
        if (facility_people_num == null) {
            return "0";
        }
        return facility_people_num;
    }

    public String getFacility_summary() {
        return facility_summary;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public void setFacility_my_num(String facility_my_num){
        this.facility_my_num = facility_my_num;
    }
}
