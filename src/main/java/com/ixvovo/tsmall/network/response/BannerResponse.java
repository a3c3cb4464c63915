/*
 * Turns the banner entries of a CMSResponse into a list of new BannerItem copies, so callers do
 * not hold the parsed objects themselves.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.network.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

public class BannerResponse extends CMSResponse<BannerResponse.Results> {


    /**
     * Builds a new list on each call, with one copy per home_ad_info entry in the same order. For
     * example, two entries give a two-item list of new objects. If results or home_ad_info is
     * null, the list is empty.
     */
    public List<BannerItem> getBannerList() {
        ArrayList<BannerItem> bannerItemArrayList = new ArrayList<>();
        if (results != null
                && results.home_ad_info != null) {
            for (int i = 0; i < results.home_ad_info.size(); i++) {
                BannerItem bannerItem = results.home_ad_info.get(i);
                BannerItem bannerItemNew = new BannerItem();
                bannerItemNew.setId(bannerItem.getId());
                bannerItemNew.setEdit_datetime(bannerItem.getEditDatetime());
                // The feature image is rebuilt from its width, height and URL, so the copy does
                // not share its FeatureImage object with the source entry.
                bannerItemNew.setFeature_image(new FeatureImage(bannerItem.getFeatureImage().getWidth(),
                        bannerItem.getFeatureImage().getHeight(),
                        bannerItem.getFeatureImage().getFeatureImageUrl()));
                bannerItemNew.setOffline_datetime(bannerItem.getOfflineDatetime());
                bannerItemNew.setOnline_datetime(bannerItem.getOnlineDatetime());
                bannerItemNew.setRedirect_enable(bannerItem.isRedirectEnable());
                bannerItemNew.setRedirect_url(bannerItem.getRedirectURL());
                bannerItemArrayList.add(bannerItemNew);
            }
        }
        return bannerItemArrayList;
    }

    /**
     * Payload holder; home_ad_info is read only by getBannerList.
     */
    public class Results {
        private List<BannerItem> home_ad_info;
    }
}
