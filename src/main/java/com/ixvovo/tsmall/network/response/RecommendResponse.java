/*
 * Unwraps the product_list from a Result wrapper, so getData yields a List of RecommendInfo
 * directly.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.RecommendInfo;

import java.util.List;

public class RecommendResponse extends BcgmsResponse<RecommendResponse.Result> {

    /**
     * The list is returned exactly as stored, with no empty-list substitution.
     */
    @Override
    public List<RecommendInfo> getData() {
        return results.getProduct_list();
    }

    public class Result{

        private List<RecommendInfo> product_list;

        public List<RecommendInfo> getProduct_list() {
            return product_list;
        }
    }

}
