/*
 * Wraps one public id string, assigned by the only constructor.
 */
package com.ixvovo.tsmall.network.requestbody;

public class RecommendDetailBody {
    public String id;

    public RecommendDetailBody(String id) {
        this.id = id;
    }
}
