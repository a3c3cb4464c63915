/*
 * Converts the edm_info entries of a CMSResponse into EDMListInfo items, each carrying an
 * EDMDetailInfo built from the same entry. getEDMList walks the entries in order and calls
 * getEDMImage with each index to gather that entry's image URLs. getTitle reads one title by
 * index. Both index-based methods catch IndexOutOfBoundsException and fall back to an empty list
 * or null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.edm.EDMListInfo;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

public class EDMResponse extends CMSResponse<EDMResponse.Results> {

    /**
     * Returns an empty list when results or edm_info is null. The image URL and size are filled
     * only when the entry has a feature_image; otherwise they are left unset.
     */
    public ArrayList<EDMListInfo> getEDMList() {
        ArrayList<EDMListInfo> listItemArrayList = new ArrayList<>();
        if(results != null
                && results.edm_info != null) {
            for(int i=0; i<results.edm_info.size(); i++) {
                EdmInfo item = results.edm_info.get(i);
                EDMListInfo listItem = new EDMListInfo();
                listItem.edm_id = item.id;
                listItem.title = item.title;
                listItem.subtitle = item.summary;
                if (item.feature_image != null) {
                    listItem.image_url = item.feature_image.getFeatureImageUrl();
                    listItem.width = item.feature_image.getWidth();
                    listItem.height = item.feature_image.getHeight();
                }
                EDMDetailInfo detailItem = new EDMDetailInfo();
                // The detail object is attached before its fields are set; because it is the same
                // reference, the list item sees every later assignment.
                listItem.dm = detailItem;
                if (item.feature_image != null) {
                    detailItem.cover_img_url = item.feature_image.getFeatureImageUrl();
                }
                detailItem.title = item.title;
                detailItem.subtitle = item.summary;
                detailItem.edm_id = item.id;
                // The loop index always lies within edm_info, so getEDMImage cannot reach its
                // out-of-range branch from here.
                detailItem.images = getEDMImage(i);
                listItemArrayList.add(listItem);
            }
        }
        return listItemArrayList;
    }

    /**
     * Collects the feature image URLs of the entry at position and skips images without a
     * feature_image. An out-of-range position is caught before the loop starts, so it yields an
     * empty list; for example, position 4 with three entries.
     */
    public ArrayList<String> getEDMImage(int position) {
        ArrayList<String> imageList = new ArrayList<>();
        try {
            if(results.edm_info != null
                    && results.edm_info.get(position).edm_image_info != null) {
                for (EdmImageInfo item : results.edm_info.get(position).edm_image_info) {
                    if (item.feature_image != null) {
                        imageList.add(item.feature_image.getFeatureImageUrl());
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * Returns the title at position, or null when results or edm_info is null or the position is
     * out of range.
     */
    public String getTitle(int position) {
        try {
            if (results != null
                    && results.edm_info != null) {
                return results.edm_info.get(position).title;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class Results {
        private List<EdmInfo> edm_info;
    }

    /**
     * Only id, title, summary, feature_image and edm_image_info are read in this class.
     */
    public class EdmInfo {

        private int id;
        private String edit_datetime;
        private String publish_status;
        private String title;
        private String summary;
        private String offline_datetime;
        private String online_datetime;
        private String store_id;
        private int sorting_rank;
        private FeatureImage feature_image;
        private List<EdmImageInfo> edm_image_info;
    }

    /**
     * Only feature_image is read, by getEDMImage.
     */
    public class EdmImageInfo {

        private int id;
        private String edit_datetime;
        private String publish_status;
        private FeatureImage feature_image;
        private String offline_datetime;
        private String online_datetime;
        private String store_id;
        private int edm_id;
    }
}
