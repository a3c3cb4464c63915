/*
 * Groups a store's news categories and two BrandInfo lists as public fields.
 */
package com.ixvovo.tsmall.network.model;

import java.util.ArrayList;

public class StoreCategory {
    public ArrayList<NewsCategory> news;
    public ArrayList<BrandInfo> brand_floor;
    public ArrayList<BrandInfo> brand_type;
}
