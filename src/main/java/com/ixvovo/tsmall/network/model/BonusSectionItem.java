/*
 * Titled group of BonusInfoItem entries; getBonusInfoList hands out the field's own list, so
 * changes made through it alter this section.
 */
package com.ixvovo.tsmall.network.model;

import java.util.ArrayList;

public class BonusSectionItem {
    public ArrayList<BonusInfoItem> bonus_info;
    public String section_title;

    public ArrayList<BonusInfoItem> getBonusInfoList() {
        return bonus_info;
    }

    public String getSectionTitle() {
        return section_title;
    }
}
