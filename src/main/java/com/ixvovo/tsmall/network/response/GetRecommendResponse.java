/*
 * Response that unwraps its Results to a single string code.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;

public class GetRecommendResponse extends BaseResponse<GetRecommendResponse.Results> {

    @Override
    public String getData() {
        return results.getRecommended_code();
    }

    public class Results {

        /**
         * The field name starts with a capital letter and is used as it stands; its getter returns
         * "" for null.
         */
        private String Recommended_code;

        public String getRecommended_code() {
            return Recommended_code == null ? "" : Recommended_code;
        }
    }
}
