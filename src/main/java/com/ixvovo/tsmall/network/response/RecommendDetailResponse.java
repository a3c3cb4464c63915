/*
 * Unwraps the product_info object from a Result wrapper, so callers receive a RecommendDetailInfo
 * directly.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.RecommendDetailInfo;

public class RecommendDetailResponse extends BcgmsResponse<RecommendDetailResponse.Result> {

    /**
     * Reads through results to getProduct_info, which returns the stored value with no fallback.
     */
    @Override
    public RecommendDetailInfo getData() {
        return results.getProduct_info();
    }

    public class Result{

        private RecommendDetailInfo product_info;

        public RecommendDetailInfo getProduct_info() {
            return product_info;
        }

    }

}
