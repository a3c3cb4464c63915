package com.ixvovo.tsmall.edm.common;

/**
 * Values shared by the e-DM screens. EDMActivity sets gStoreName, gStoreId (the saved store id)
 * and gStoreCode (from gStoreId); the online list sends gStoreId as the store_id of edm/search.
 */
public class EDMConstant {
    public static int gStoreId;
    public static String gStoreCode;
    public static String gStoreName;
}
