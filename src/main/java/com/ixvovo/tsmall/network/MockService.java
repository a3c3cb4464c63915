/*
 * Retrofit interface: each method POSTs its request object as the body to a fixed relative path
 * and returns a Call typed to its response class.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.network.requestbody.BonusDetailBody;
import com.ixvovo.tsmall.network.requestbody.BonusExchangeBody;
import com.ixvovo.tsmall.network.requestbody.BonusSearchBody;
import com.ixvovo.tsmall.network.response.BonusDetailResponse;
import com.ixvovo.tsmall.network.response.BonusExchangeResponse;
import com.ixvovo.tsmall.network.response.BonusSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MockService {
    //搜尋紅利券
    @POST("585947492400003b0c7c5b03")
    Call<BonusSearchResponse> searchBonusCoupon(@Body BonusSearchBody bonusSearchBody);

    //搜尋紅利金
    @POST("585947492400003b0c7c5b03")
    Call<BonusSearchResponse> searchBonusVoucher(@Body BonusSearchBody bonusSearchBody);

    //紅利兌換
    @POST("5859b5c2240000141a7c5b88")
    Call<BonusExchangeResponse> bonusExchange(@Body BonusExchangeBody bonusSearchBody);

    //紅利交易明細
    @POST("5859afea24000082197c5b83")
    Call<BonusDetailResponse> getBonusDetail(@Body BonusDetailBody bonusDetailBody);
}
