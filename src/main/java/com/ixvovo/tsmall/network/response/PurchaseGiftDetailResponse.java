/*
 * Carries the detail of one purchase-gift entry: an image, text fields and a redeem window given
 * as two strings. getData and all seven getters in Results replace null with an empty value. A
 * caller can therefore read any field of a missing payload and get blank text or an empty
 * FeatureImage.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.FeatureImage;

public class PurchaseGiftDetailResponse extends BaseResponse<PurchaseGiftDetailResponse.Results> {

    @Override
    public PurchaseGiftDetailResponse.Results getData() {
        return results != null ? results : new PurchaseGiftDetailResponse.Results();
    }

    public class Results{

        private FeatureImage feature_image;
        private String content;
        private String id;
        private String redeem_end_datetime;
        private String redeem_start_datetime;
        private String summary;
        private String title;

        /**
         * Builds a new FeatureImage on each call when the field is null, so edits made to that
         * fallback are not kept.
         */
        public FeatureImage getFeature_image() {
            return feature_image == null ? new FeatureImage() : feature_image;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Redeem times stay as raw strings and nothing here parses them, so an absent value comes
         * back as "".
         */
        public String getRedeem_end_datetime() {
            return redeem_end_datetime == null ? "" : redeem_end_datetime;
        }

        public String getRedeem_start_datetime() {
            return redeem_start_datetime == null ? "" : redeem_start_datetime;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
    }
}
