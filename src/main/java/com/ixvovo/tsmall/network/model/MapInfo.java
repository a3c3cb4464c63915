/*
 * Names a map category by id and title and holds its list of Attraction entries. Only getters
 * exist, so the values are fixed once filled.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;
import java.util.List;

public class MapInfo implements  Serializable{
    private List<Attraction> attraction_info;
    private String category_name;
    private String id;

    public List<Attraction> getAttraction_info() {
        return attraction_info;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }
}
