/*
 * Wraps one news id in a public field, set in the constructor.
 */
package com.ixvovo.tsmall.network.model;

public class NewsSearchDetail {
    public String id;

    public NewsSearchDetail(String id){
        this.id = id;
    }
}
