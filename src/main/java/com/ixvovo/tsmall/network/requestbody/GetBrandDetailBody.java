/*
 * Wraps one public id string, set by the constructor but open to reassignment.
 */
package com.ixvovo.tsmall.network.requestbody;

public class GetBrandDetailBody {
    public String id;

    public GetBrandDetailBody(String id) {
        this.id = id;
    }
}
