/*
 * Declares, for Retrofit, the endpoints of the backend used by Bcgms_API. Retrofit turns each
 * method into a POST to its path relative to the base URL of the Retrofit instance that creates
 * the interface. Each call returns a cold Observable, so no request leaves until
 * Bcgms_API.toSubscribe subscribes. Parameters marked @Body are serialized by that instance's
 * converter, and methods without one send an empty POST.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.network.requestbody.AddMemberTokenBody;
import com.ixvovo.tsmall.network.requestbody.CategoryBody;
import com.ixvovo.tsmall.network.requestbody.GetMyListBody;
import com.ixvovo.tsmall.network.requestbody.MarkMessageHasReadBody;
import com.ixvovo.tsmall.network.requestbody.PushHistoryBody;
import com.ixvovo.tsmall.network.requestbody.RecommendBody;
import com.ixvovo.tsmall.network.requestbody.RecommendDetailBody;
import com.ixvovo.tsmall.network.requestbody.UnBindMemberTokenBody;
import com.ixvovo.tsmall.network.requestbody.UpdateMyNumBody;
import com.ixvovo.tsmall.network.response.AddMemberTokenResponse;
import com.ixvovo.tsmall.network.response.BcgmsFacilityResponse;
import com.ixvovo.tsmall.network.response.CategoryResponse;
import com.ixvovo.tsmall.network.response.ConfigResponse;
import com.ixvovo.tsmall.network.response.CoverResponse;
import com.ixvovo.tsmall.network.response.GetMyListResponse;
import com.ixvovo.tsmall.network.response.MapResponse;
import com.ixvovo.tsmall.network.response.MarkMessageHasReadResponse;
import com.ixvovo.tsmall.network.response.PushMessageHistoryResponse;
import com.ixvovo.tsmall.network.response.RecommendDetailResponse;
import com.ixvovo.tsmall.network.response.RecommendResponse;
import com.ixvovo.tsmall.network.response.UnBindMemberTokenResponse;
import com.ixvovo.tsmall.network.response.UpdateMyNumResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BcgmsQuery {

    @POST("config")
    Observable<ConfigResponse> getConfig();

    @POST("push/add_member_token")
    Observable<AddMemberTokenResponse> addMemberToken(@Body AddMemberTokenBody body);

    @POST("recommend/category")
    Observable<CategoryResponse> getCategory(@Body CategoryBody categoryBody);

    @POST("Home_ad/WholeSearch")
    Observable<CoverResponse> getCoverAD();

    /**
     * Same relative path as CMSQuery.getFacility but with a different response type,
     * BcgmsFacilityResponse.
     */
    @POST("facility/detail")
    Observable<BcgmsFacilityResponse> getFacility();

    @POST("attractions/map")
    Observable<MapResponse> getMap();

    @POST("facility/getMyList")
    Observable<GetMyListResponse> getMyList(@Body GetMyListBody getMyListBody);

    @POST("recommend/detail")
    Observable<RecommendDetailResponse> getRecommendDetail(@Body RecommendDetailBody recommendDetailBody);

    @POST("recommend/search")
    Observable<RecommendResponse> getRecommend(@Body RecommendBody recommendBody);

    @POST("push/read")
    Observable<MarkMessageHasReadResponse> markMessageHasRead(@Body MarkMessageHasReadBody markMessageHasReadBody);

    /**
     * getPublicPushHistory and getPushHistory share PushHistoryBody and PushMessageHistoryResponse
     * and differ only in path, so swapping them still compiles.
     */
    @POST("push/push_public_history")
    Observable<PushMessageHistoryResponse> getPublicPushHistory(@Body PushHistoryBody pushHistoryBody);

    @POST("push/push_history")
    Observable<PushMessageHistoryResponse> getPushHistory(@Body PushHistoryBody pushHistoryBody);

    /**
     * Posts to the same push/ path group as addMemberToken, with its own body and response types.
     */
    @POST("push/unbind_member_token")
    Observable<UnBindMemberTokenResponse> unbindMemberToken(@Body UnBindMemberTokenBody unBindMemberTokenBody);

    /**
     * Named as a getter, but posts to the facility/updateMyNum path with an UpdateMyNumBody.
     */
    @POST("facility/updateMyNum")
    Observable<UpdateMyNumResponse> getUpdateMyNum(@Body UpdateMyNumBody updateMyNumBody);
}
