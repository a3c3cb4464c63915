/*
 * Pairs a section title with its list of GiftInfoItem entries; either getter may return null when
 * the value was never set.
 */
package com.ixvovo.tsmall.network.model;

import java.util.ArrayList;

public class GiftSectionItem {
    public ArrayList<GiftInfoItem> gift_info;
    public String section_title;

    public ArrayList<GiftInfoItem> getGiftInfoList() {
        return gift_info;
    }

    public String getSectionTitle() {
        return section_title;
    }
}
