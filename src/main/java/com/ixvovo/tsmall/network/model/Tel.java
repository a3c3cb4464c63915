package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

/**
 * A phone number; Serializable because StoreInfo, BrandInfo and Attraction are.
 */
public class Tel implements Serializable {
    public String number;

    /**
     * The number to show and dial; "" when none is set.
     */
    public String getTelString() {
        return number != null ? number : "";
    }
}
