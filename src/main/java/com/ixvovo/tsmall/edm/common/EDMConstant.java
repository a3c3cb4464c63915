package com.ixvovo.tsmall.edm.common;

/**
 * Values shared by the e-DM screens. EDMActivity sets gStoreName and gStoreCode (from gStoreId);
 * the online list sends gStoreId as the store_id of edm/search. Nothing assigns gStoreId, so it
 * keeps its default 0.
 */
public class EDMConstant {
    public static int gStoreId;
    public static String gStoreCode;
    public static String gStoreName;
}
