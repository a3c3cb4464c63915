/*
 * Exposes a RewardsCodeInfo payload directly, and getData substitutes a new RewardsCodeInfo when
 * the inherited results field is null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.RewardsCodeInfo;

public class RewardsCodeResponse extends BaseResponse<RewardsCodeInfo> {

    @Override
    public RewardsCodeInfo getData() {
        return results != null ? results: new RewardsCodeInfo();
    }

}
