package com.ixvovo.tsmall.edm.edmnetwork;

import java.util.ArrayList;

/**
 * One e-DM: its id, texts, cover and the urls of its pages. Stored as JSON in the edm preferences
 * and passed between screens as JSON.
 */
public class EDMDetailInfo {
    public int edm_id;
    public String title;
    public String subtitle;
    public String store_name;
    public String cover_img_url;
    public ArrayList<String> images;

    public ArrayList<String> getImages() {
        return images;
    }
}
