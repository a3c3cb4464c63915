/*
 * Declares brand, store, facility, EDM, banner and news endpoints as Retrofit POST methods that
 * return RxJava Observables. Paths resolve against the base URL of whatever Retrofit instance
 * creates the interface, and no request is sent until an Observable is subscribed.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.network.model.NewsSearch;
import com.ixvovo.tsmall.network.model.NewsSearchDetail;
import com.ixvovo.tsmall.network.requestbody.BrandKeywordSearchBody;
import com.ixvovo.tsmall.network.requestbody.BrandSearchBody;
import com.ixvovo.tsmall.network.requestbody.BrandSearchResponse;
import com.ixvovo.tsmall.network.requestbody.GetBrandDetailBody;
import com.ixvovo.tsmall.network.response.BannerResponse;
import com.ixvovo.tsmall.network.response.BrandDetailResponse;
import com.ixvovo.tsmall.network.response.CMSFacilityResponse;
import com.ixvovo.tsmall.network.response.EDMResponse;
import com.ixvovo.tsmall.network.response.NewsDetailResponse;
import com.ixvovo.tsmall.network.response.NewsResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CMSQuery {

    /**
     * getBrandKeywordSearch and getBrandSearch post to the same Brand/Search path and differ only
     * in the body type sent.
     */
    @POST("Brand/Search")
    Observable<BrandSearchResponse> getBrandKeywordSearch(@Body BrandKeywordSearchBody brandKeywordSearchBody);

    @POST("Brand/Search")
    Observable<BrandSearchResponse> getBrandSearch(@Body BrandSearchBody brandSearchBody);

    /**
     * No parameter, so Retrofit sends an empty POST body.
     */
    @POST("store")
    Observable<StoreResponse> getStore();

    @POST("Brand/Detail")
    Observable<BrandDetailResponse> getBrandDetail(@Body GetBrandDetailBody getBrandDetailBody);

    @POST("facility/detail")
    Observable<CMSFacilityResponse> getFacility();

    @POST("edm/search")
    @FormUrlEncoded
    Observable<EDMResponse> getEDMList(@Field("store_id") String storeId);

    @POST("home_ad/search")
    Observable<BannerResponse> getBanners();

    @POST("news/search")
    Observable<NewsResponse> getNews(@Body NewsSearch newsSearchBody);

    @POST("news/detail")
    Observable<NewsDetailResponse> getNewsDetail(@Body NewsSearchDetail newsSearchDetailBody);

}
