package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class Address implements Serializable{
    public String city;
    public String area;
    public String road;
    public String street_addr;
    public String zipcode;

    /**
     * Joins the parts with no separators. A missing part, such as zipcode when the four-argument
     * constructor is used, is left out.
     */
    public String getAddressString(){
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{zipcode, city, area, road, street_addr}) {
            if (part != null) address.append(part);
        }
        return address.toString();
    }

    public Address() {
    }

    public Address(String city, String area, String road, String street_addr) {
        this.city = city;
        this.area = area;
        this.road = road;
        this.street_addr = street_addr;
    }
}
