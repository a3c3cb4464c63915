/*
 * Turns the home_ad_whole_info entries of a response into new BannerItem copies; getData and
 * getCoverBannerList both build that list anew on each call.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.network.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

public class CoverResponse extends BcgmsResponse<CoverResponse.Results> {

    /**
     * Delegates, so each call builds a new list of new copies.
     */
    @Override
    public List<BannerItem> getData() {
        return getCoverBannerList();
    }

    /**
     * Copies the id, the edit, online and offline times, the redirect flag and the redirect URL.
     * It rebuilds the feature image from width, height and URL, so copies share no FeatureImage
     * with the payload. For example, three entries give a three-item list in the same order; a
     * null results or home_ad_whole_info gives an empty list.
     */
    public List<BannerItem> getCoverBannerList() {
        ArrayList<BannerItem> coverBannerItemArrayList = new ArrayList<>();
        if(results != null
                && results.home_ad_whole_info != null) {
            for (int i = 0; i < results.home_ad_whole_info.size(); i++) {
                BannerItem coverBannerItem = results.home_ad_whole_info.get(i);
                BannerItem coverBannerItemNew = new BannerItem();
                coverBannerItemNew.setId(coverBannerItem.getId());
                coverBannerItemNew.setEdit_datetime(coverBannerItem.getEditDatetime());
                coverBannerItemNew.setFeature_image(new FeatureImage(coverBannerItem.getFeatureImage().getWidth(),
                        coverBannerItem.getFeatureImage().getHeight(),
                        coverBannerItem.getFeatureImage().getFeatureImageUrl()));
                coverBannerItemNew.setOffline_datetime(coverBannerItem.getOfflineDatetime());
                coverBannerItemNew.setOnline_datetime(coverBannerItem.getOnlineDatetime());
                coverBannerItemNew.setRedirect_enable(coverBannerItem.isRedirectEnable());
                coverBannerItemNew.setRedirect_url(coverBannerItem.getRedirectURL());
                coverBannerItemArrayList.add(coverBannerItemNew);
            }
        }
        return coverBannerItemArrayList;
    }

    public class Results {

        private List<BannerItem> home_ad_whole_info;
    }
}
