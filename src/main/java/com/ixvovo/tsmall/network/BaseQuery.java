/*
 * Declares a remote HTTP API as a Retrofit service: each method maps to one POST endpoint and
 * returns an RxJava Observable of a typed response. login is the only form-encoded call; every
 * other method sends a single request object as the body, serialized by whatever converter the
 * Retrofit instance carries. Some paths hold a {type} segment filled from the first argument, so
 * one method serves every type value a caller passes. Callers obtain an implementation from
 * Retrofit and subscribe to the returned Observable to get the parsed reply.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.network.model.RewardsHomeBody;
import com.ixvovo.tsmall.network.model.RewardsSearch;
import com.ixvovo.tsmall.network.requestbody.BonusDetailBody;
import com.ixvovo.tsmall.network.requestbody.BonusExchangeBody;
import com.ixvovo.tsmall.network.requestbody.BonusHistoryQueryBody;
import com.ixvovo.tsmall.network.requestbody.BonusSearchBody;
import com.ixvovo.tsmall.network.requestbody.BoundBody;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.requestbody.EditPhoneBody;
import com.ixvovo.tsmall.network.requestbody.EventDetailBody;
import com.ixvovo.tsmall.network.requestbody.ExchangeBody;
import com.ixvovo.tsmall.network.requestbody.GetConsumptionHistoryBody;
import com.ixvovo.tsmall.network.requestbody.InvoiceEventBody;
import com.ixvovo.tsmall.network.requestbody.InvoiceResultBody;
import com.ixvovo.tsmall.network.requestbody.ManualAddInvoiceBody;
import com.ixvovo.tsmall.network.requestbody.ParkPayTokenBody;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftDetailBody;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftExchangeBody;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftSearchBody;
import com.ixvovo.tsmall.network.requestbody.QueryInvoiceBody;
import com.ixvovo.tsmall.network.requestbody.RegisterBody;
import com.ixvovo.tsmall.network.requestbody.ResendVerifyCodeBody;
import com.ixvovo.tsmall.network.requestbody.RetrievePasswordBody;
import com.ixvovo.tsmall.network.requestbody.RewardsCodeBody;
import com.ixvovo.tsmall.network.requestbody.RewardsDetailBody;
import com.ixvovo.tsmall.network.requestbody.RewardsGiftBody;
import com.ixvovo.tsmall.network.requestbody.RewardsHistoryBody;
import com.ixvovo.tsmall.network.requestbody.RewardsQueryPointsBody;
import com.ixvovo.tsmall.network.requestbody.ScanInvoiceBody;
import com.ixvovo.tsmall.network.requestbody.SearchGiftBody;
import com.ixvovo.tsmall.network.requestbody.SetRecommendCodeBody;
import com.ixvovo.tsmall.network.requestbody.TicketDetailBody;
import com.ixvovo.tsmall.network.requestbody.TicketQueryBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemHistoryBody;
import com.ixvovo.tsmall.network.requestbody.UpdatePasswordBody;
import com.ixvovo.tsmall.network.requestbody.UpdateUserInfoBody;
import com.ixvovo.tsmall.network.requestbody.VerifyBody;
import com.ixvovo.tsmall.network.response.BonusDetailResponse;
import com.ixvovo.tsmall.network.response.BonusExchangeResponse;
import com.ixvovo.tsmall.network.response.BonusHistoryQueryResponse;
import com.ixvovo.tsmall.network.response.BonusSearchResponse;
import com.ixvovo.tsmall.network.response.BonusSummaryResponse;
import com.ixvovo.tsmall.network.response.BoundResponse;
import com.ixvovo.tsmall.network.response.ConsumptionHistoryResponse;
import com.ixvovo.tsmall.network.response.EditPhoneResponse;
import com.ixvovo.tsmall.network.response.EventDetailResponse;
import com.ixvovo.tsmall.network.response.ExchangeResponse;
import com.ixvovo.tsmall.network.response.GetMemberInfoResponse;
import com.ixvovo.tsmall.network.response.GetRecommendResponse;
import com.ixvovo.tsmall.network.response.InvoiceAddResponse;
import com.ixvovo.tsmall.network.response.InvoiceEventResponse;
import com.ixvovo.tsmall.network.response.InvoiceResultResponse;
import com.ixvovo.tsmall.network.response.LoginResponse;
import com.ixvovo.tsmall.network.response.LogoutResponse;
import com.ixvovo.tsmall.network.response.ParkPayTokenResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftDetailResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftExchangeResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftHomeResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftMaxNumberResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftSearchResponse;
import com.ixvovo.tsmall.network.response.QueryInvoiceResponse;
import com.ixvovo.tsmall.network.response.RegisterResponse;
import com.ixvovo.tsmall.network.response.ResendVerifyCodeResponse;
import com.ixvovo.tsmall.network.response.RetrievePasswordResponse;
import com.ixvovo.tsmall.network.response.RewardsCodeResponse;
import com.ixvovo.tsmall.network.response.RewardsDetailResponse;
import com.ixvovo.tsmall.network.response.RewardsGiftResponse;
import com.ixvovo.tsmall.network.response.RewardsHistoryResponse;
import com.ixvovo.tsmall.network.response.RewardsHomeResponse;
import com.ixvovo.tsmall.network.response.RewardsQueryPointsResponse;
import com.ixvovo.tsmall.network.response.RewardsResponse;
import com.ixvovo.tsmall.network.response.SearchGiftResponse;
import com.ixvovo.tsmall.network.response.SetRecommendResponse;
import com.ixvovo.tsmall.network.response.TicketDetailResponse;
import com.ixvovo.tsmall.network.response.TicketQueryResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemHistoryResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemResponse;
import com.ixvovo.tsmall.network.response.UpdatePasswordBodyResponse;
import com.ixvovo.tsmall.network.response.UpdateUserInfoResponse;
import com.ixvovo.tsmall.network.response.VerifyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit can only create this interface when an RxJava call adapter is registered, since every
 * method returns an Observable; paths carry no leading slash, so they are appended to the base
 * URL's path, e.g. a base ending in /webapi/api/ plus User/login gives /webapi/api/User/login.
 */
public interface BaseQuery {
    @POST("User/login")
    @FormUrlEncoded
    Observable<LoginResponse>
    login(@Field("login_type") String login_type,
          @Field("account") String account,
          @Field("password") String password,
          @Field("channel") String channel);

    @POST("User/logout")
    Observable<LogoutResponse> logout(@Body CredentialAndChannelBody body);

    @POST("User/UserRegister")
    Observable<RegisterResponse> register(@Body RegisterBody body);

    @POST("User/vipinfo")
    Observable<GetMemberInfoResponse> getMemberInfo(@Body CredentialAndChannelBody body);

    @POST("user/get_recommended")
    Observable<GetRecommendResponse> getRecommendCode(@Body CredentialAndChannelBody body);

    @POST("user/set_recommended")
    Observable<SetRecommendResponse> setRecommendCode(@Body SetRecommendCodeBody body);

    @POST("user/query_bonus_summary")
    Observable<BonusSummaryResponse> getBonusSummary(@Body CredentialAndChannelBody body);

    /**
     * {type} is filled from the first argument and percent-encoded by Retrofit, so a value such as
     * a b goes out as Bonus/a%20b/Search; a null type fails with IllegalArgumentException before
     * any request is made.
     */
    @POST("Bonus/{type}/Search")
    Observable<BonusSearchResponse> searchBonusCoupon(@Path("type")String type,@Body BonusSearchBody body);

    @POST("Bonus/{type}/detail")
    Observable<BonusDetailResponse> getBonusDetail(@Path("type")String type,@Body BonusDetailBody body);

    @POST("Bonus/{type}/exchange")
    Observable<BonusExchangeResponse> bonusExchange(@Path("type")String type,@Body BonusExchangeBody body);

    @POST("User/retrieve_password")
    Observable<RetrievePasswordResponse> retrievePassword(@Body RetrievePasswordBody body);

    @POST("User/update_password")
    Observable<UpdatePasswordBodyResponse> updatePassword(@Body UpdatePasswordBody body);

    /**
     * Unlike the Bonus/{type} calls, bonus history lives under user/ and has no type segment.
     */
    @POST("user/query_bonus_history")
    Observable<BonusHistoryQueryResponse> bonusHistoryQuery(@Body BonusHistoryQueryBody body);

    /**
     * Unlike the Bonus paths, the four Ticket paths put a fixed v2 segment before {type}, e.g.
     * Ticket/v2/{type}/Query.
     */
    @POST("Ticket/v2/{type}/Query")
    Observable<TicketQueryResponse> ticketQuery(@Path("type")String type,@Body TicketQueryBody body);

    @POST("Ticket/v2/{type}/detail")
    Observable<TicketDetailResponse> getTicketDetail(@Path("type")String type,@Body TicketDetailBody body);

    @POST("Ticket/v2/{type}/redeem")
    Observable<TicketRedeemResponse> redeemTicket(@Path("type")String type,@Body TicketRedeemBody body);

    @POST("Ticket/v2/{type}/redeem_history")
    Observable<TicketRedeemHistoryResponse> getTicketRedeemHistory(@Path("type")String type,@Body TicketRedeemHistoryBody body);

    @POST("user/update_info")
    Observable<UpdateUserInfoResponse> updateUserInfo(@Body UpdateUserInfoBody body);

    @POST("User/bound")
    Observable<BoundResponse> bound(@Body BoundBody body);

    @POST("user/verify")
    Observable<VerifyResponse> verifyCode(@Body VerifyBody body);

    @POST("user/resend_verify_code")
    Observable<ResendVerifyCodeResponse> resendVerifyCode(@Body ResendVerifyCodeBody body);

    @POST("user/edit_phone")
    Observable<EditPhoneResponse> editPhone(@Body EditPhoneBody body);

    /**
     * Shares the user/Invoice_add path and InvoiceAddResponse with scanAddInvoice; only the body
     * type differs between the two.
     */
    @POST("user/Invoice_add")
    Observable<InvoiceAddResponse> mannualAddInvoice(@Body ManualAddInvoiceBody body);

    @POST("user/Invoice_add")
    Observable<InvoiceAddResponse> scanAddInvoice(@Body ScanInvoiceBody body);

    @POST("invoice/event")
    Observable<InvoiceEventResponse> getInvoiceEvent(@Body InvoiceEventBody body);

    /**
     * Posts to invoice/exchange and maps the reply to InvoiceResultResponse.
     */
    @POST("invoice/exchange")
    Observable<InvoiceResultResponse> getInvoiceResult(@Body InvoiceResultBody body);

    @POST("user/Query_Consumption_History")
    Observable<ConsumptionHistoryResponse> getConsumptionHistory(@Body GetConsumptionHistoryBody body);

    /**
     * RewardsSearch and RewardsHomeBody come from the network.model package, while every other
     * body type here comes from requestbody.
     */
    @POST("rewards/search")
    Observable<RewardsResponse> getRewards(@Body RewardsSearch body);

    @POST("rewards/home")
    Observable<RewardsHomeResponse> getRewardsHome(@Body RewardsHomeBody body);

    @POST("rewards/online/detail")
    Observable<RewardsDetailResponse> getRewardsDetail(@Body RewardsDetailBody body);

    @POST("rewards/online/exchange")
    Observable<ExchangeResponse> getEexchange(@Body ExchangeBody body);

    /**
     * The offline and online gift searches take the same RewardsGiftBody and return
     * RewardsGiftResponse; only the offline or online path segment differs.
     */
    @POST("rewards/offline/search_gift")
    Observable<RewardsGiftResponse> getRewardsGiftOffline(@Body RewardsGiftBody body);

    @POST("rewards/online/search_gift")
    Observable<RewardsGiftResponse> getRewardsGiftOnline(@Body RewardsGiftBody body);

    /**
     * Reads an event detail from rewards/online/search_gift_detail, so it only reaches the online
     * variant.
     */
    @POST("rewards/online/search_gift_detail")
    Observable<EventDetailResponse> getEventDetailDetail(@Body EventDetailBody body);

    @POST("rewards/query_points")
    Observable<RewardsQueryPointsResponse> getRewardsQueryPoints(@Body RewardsQueryPointsBody body);

    @POST("rewards/code")
    Observable<RewardsCodeResponse> getRewardsCode(@Body RewardsCodeBody body);

    @POST("rewards/query_history")
    Observable<RewardsHistoryResponse> getRewardsHistory(@Body RewardsHistoryBody body);

    @POST("parkpay/token")
    Observable<ParkPayTokenResponse> getParkPayToken(@Body ParkPayTokenBody body);

    /**
     * Home and search both take a PurchaseGiftSearchBody but post to different paths and parse
     * different response types.
     */
    @POST("purchase_gift/home")
    Observable<PurchaseGiftHomeResponse> getPurchaseGiftHome(@Body PurchaseGiftSearchBody body);

    @POST("purchase_gift/search")
    Observable<PurchaseGiftSearchResponse> getPurchaseGiftSearch(@Body PurchaseGiftSearchBody body);

    /**
     * Same {type} handling as the Bonus and Ticket methods: the argument becomes the segment after
     * purchase_gift/.
     */
    @POST("purchase_gift/{type}/search_gift")
    Observable<SearchGiftResponse> getPurchaseGiftSearchGift(@Path("type")String type, @Body SearchGiftBody body);

    @POST("purchase_gift/{type}/search_gift_detail")
    Observable<PurchaseGiftDetailResponse> getPurchaseGiftDetail(@Path("type")String type, @Body PurchaseGiftDetailBody body);


    @POST("purchase_gift/exchange")
    Observable<PurchaseGiftExchangeResponse> exchangePurchaseGift(@Body PurchaseGiftExchangeBody body);

    /**
     * Takes the same PurchaseGiftExchangeBody as exchangePurchaseGift, so one instance can be
     * passed to both calls.
     */
    @POST("purchase_gift/exchange_max_number")
    Observable<PurchaseGiftMaxNumberResponse> getExchangeMaxNumber(@Body PurchaseGiftExchangeBody body);

    /**
     * Queries invoices under the purchase_gift prefix, apart from the user/Invoice_add and
     * invoice/ endpoints above.
     */
    @POST("purchase_gift/query_invoice")
    Observable<QueryInvoiceResponse> getQueryInvoice(@Body QueryInvoiceBody body);
}
