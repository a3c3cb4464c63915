/*
 * Holds a facility id with its number string, exposed through read-only getters.
 */
package com.ixvovo.tsmall.network.model;

public class MyListInfo {
    private String facility_id;
    private String facility_my_num;

    public String getFacility_id() {
        return facility_id;
    }

    public String getFacility_my_num() {
        return facility_my_num;
    }
}
