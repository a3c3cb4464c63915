/*
 * Holds a client token, a facility id and a facility number, set once by the constructor and
 * readable through getters.
 */
package com.ixvovo.tsmall.network.requestbody;

public class UpdateMyNumBody {

    private String client_token;
    private String facility_id;
    private String facility_my_num;

    public UpdateMyNumBody(String client_token, String facility_id, String facility_my_num) {
        this.client_token = client_token;
        this.facility_id = facility_id;
        this.facility_my_num = facility_my_num;
    }

    /**
     * Plain getters with no setters, so no code outside the class can change these values after
     * construction.
     */
    public String getClient_token() {
        return client_token;
    }

    public String getFacility_id() {
        return facility_id;
    }

    public String getFacility_my_num() {
        return facility_my_num;
    }
}
