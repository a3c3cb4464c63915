/*
 * Wraps a store id in a Serializable object, set in the constructor.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class StoreId implements Serializable{
    public String store_id;

    public StoreId(String store_id) {
        this.store_id = store_id;
    }
}
