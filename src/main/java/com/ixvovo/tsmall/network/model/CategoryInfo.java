/*
 * Holds two package-private BrandInfo lists, brand_floor and brand_type, with no accessors.
 */
package com.ixvovo.tsmall.network.model;

import java.util.List;

public class CategoryInfo {
    List<BrandInfo> brand_floor;
    List<BrandInfo> brand_type;
}
