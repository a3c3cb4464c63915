/*
 * Sends the app's member, bonus, ticket, purchase-gift, rewards, invoice and parking requests
 * through one shared Retrofit proxy of BaseQuery and reports each outcome to a WMAService
 * subscriber. Callers get the single instance from getInstance and call one API method per
 * request. Each method only asks BaseQuery for an Observable and passes it to toSubscribe.
 * toSubscribe runs the request off the main thread, checks the response code and delivers the
 * result on the main thread. Success and several account-state codes pass through, logout and
 * token codes also open a login-redirect dialog, and any other code is raised as an ApiException;
 * the isShow flag is shared by all requests so only one such dialog is open at a time.
 */
package com.ixvovo.tsmall.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.model.BaseResponse;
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
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.network.WMAService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseRetrofitBuilder to reach retrofitBuilder(), whose Retrofit.Builder the constructor
 * builds into the BaseQuery proxy; the instance holds that one proxy and one dialog flag for the
 * whole process.
 */
public class Base_API extends BaseRetrofitBuilder {

    private static String TAG = Base_API.class.getSimpleName();

    /**
     * API Response Code
     */
    //Success
    public static final String RC_SUCCESS = "1";

    private final String RC_ERROR = "-1";

    /**
     * RC_NEED_LOGOUT and RC_NEED_TOKEN trigger the forced-logout dialog in toSubscribe,
     * RC_NEED_CHANGE_PASSWORD passes straight to the subscriber, and RC_NEED_LOGIN falls to the
     * default branch and becomes an ApiException.
     */
    private final String RC_NEED_LOGOUT = "0";
    private final String RC_NEED_TOKEN = "-400.0001";
    private final String RC_NEED_LOGIN = "-401.0005";
    private final String RC_NEED_CHANGE_PASSWORD = "-401.0006";

    //找不到可用禮券
    private final String RC_NO_BONUS = "-401.0304";

    //找不到符合的二維條碼紀錄
    private final String RC_NO_FIT_RECEIPTS = "-401.0406";
    //找不到二維條碼紀錄
    private final String RC_EMPTY_RECEIPT = "-401.0306";
    //找不到電子票券使用紀錄
    private final String RC_EMPTY_TICKET_RECORD = "-402.0202";

    //Un_Verify
    public static final String RC_UN_VERIFY = "-401.0002";
    //Un_Bound
    public static final String RC_UN_BOUND = "-401.0003";
    //Need_Verify
    public static final String RC_NEED_VERIFY = "-401.0004";
    //Whether the logout dialog is currently shown
    private boolean isShow;

    /**
     * Channel_ID
     */
    public static final int CHANNEL = 1;

    //Singleton Pattern
    private static volatile Base_API instance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field ensures
     * that a thread skipping the lock never sees a half-built object.
     */
    public static Base_API getInstance() {
        if (instance == null) {
            synchronized (Base_API.class) {
                // Checked again under the lock because two threads that both saw null outside it
                // would otherwise each build an instance, and the second would replace the first.
                if (instance == null)
                    instance = new Base_API();
            }
        }
        return instance;
    }

    /**
     * Retrofit-generated BaseQuery implementation; every public API method asks it for an
     * Observable and hands that to toSubscribe.
     */
    private BaseQuery mQuery;

    private List<String> workList = new ArrayList<>();

    // constructor of singleton pattern
    private Base_API() {
        // Runs once per process, because the constructor is private and only getInstance calls it.
        mQuery = retrofitBuilder()
                .build()
                .create(BaseQuery.class);
    }

    /**
     * Subscribe API
     */
    private <T> void toSubscribe(Observable<? extends BaseResponse<T>> apiFun, WMAService subscriber) {

        // The network call and the map step run on the IO scheduler, then results are delivered on
        // the Android main thread, so WMAService callbacks may touch views directly. Nothing is
        // sent until subscribe is called at the end of the chain.
        apiFun.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<T>, BaseResponse<T>>() {
                    @Override
                    public BaseResponse<T> apply(@NonNull BaseResponse<T> response) throws Exception {
                        // A null code would make this string switch throw NullPointerException,
                        // which RxJava passes to the subscriber's onError in the same way as the
                        // ApiException below.
                        switch (response.getRC()) {
                            //Success
                            case RC_SUCCESS:
                            // These account-state codes are not errors here. The response reaches
                            // the subscriber's normal path, e.g. a reply with RC "-401.0002"
                            // (RC_UN_VERIFY) arrives with its data so the screen can decide what
                            // to do.
                            case RC_UN_VERIFY:
                            case RC_UN_BOUND:
                            case RC_NEED_VERIFY:
                            case RC_NEED_CHANGE_PASSWORD:
                                break;
                            //LogOut
                            case RC_NEED_LOGOUT:
                            case RC_NEED_TOKEN:
                                // The map step runs on an IO thread, so the dialog is posted to
                                // the UI thread of the activity returned by
                                // TSApplication.getLastActivity.
                                final Activity lastActivity = TSApplication.getLastActivity();
                                lastActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // isShow is read and written only on the UI thread. When
                                        // several requests return a logout code together, only the
                                        // first shows a dialog and the rest are skipped.
                                        if (!isShow) {
                                            isShow = true;
                                            UniUtility.showCommonDialog(lastActivity, response.getRM(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Cleared when the user confirms, so a later logout
                                                    // code can raise a new dialog.
                                                    isShow = false;
                                                    MemberHelper.setLogout(lastActivity);
                                                    Intent intent = new Intent(lastActivity, MemberLoginActivity.class);
                                                    // With CLEAR_TOP, if MemberLoginActivity is already
                                                    // in the task, the activities above it are finished
                                                    // instead of another copy being stacked on top.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    lastActivity.startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                });
                                // After break the response is still returned, so the subscriber's
                                // normal callback runs as well as the dialog.
                                break;
                            default:
                                // Every other code, including RC_NEED_LOGIN, is turned into an
                                // ApiException carrying the code and message.
                                throw new ApiException(response.getRC(), response.getRM());
                        }
                        // Reached only for the pass-through and logout codes, because the default
                        // branch has already thrown.
                        return response;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * API
     */
    // Login API
    public void login(String memberno, String password, String firebaseID, String memberToken, WMAService subscriber) {
        // Unlike the other calls, login sends its four values as separate parameters instead of a
        // request-body object.
        toSubscribe(mQuery.login(memberno, password, firebaseID, memberToken), subscriber);
    }

    public void register(RegisterBody registerBody, WMAService subscriber) {
        toSubscribe(mQuery.register(registerBody), subscriber);
    }

    public void updateUserInfo(UpdateUserInfoBody updateUserInfoBody, WMAService subscriber) {
        toSubscribe(mQuery.updateUserInfo(updateUserInfoBody), subscriber);
    }

    public void updatePassword(UpdatePasswordBody body, WMAService subscriber) {
        toSubscribe(mQuery.updatePassword(body), subscriber);
    }

    public void retrievePassword(RetrievePasswordBody body, WMAService subscriber) {
        toSubscribe(mQuery.retrievePassword(body), subscriber);
    }

    public void getMemberInfo(CredentialAndChannelBody body, WMAService subscriber) {
        toSubscribe(mQuery.getMemberInfo(body), subscriber);
    }

    public void getBonusSummary(CredentialAndChannelBody body, WMAService subscriber) {
        toSubscribe(mQuery.getBonusSummary(body), subscriber);
    }

    public void logout(CredentialAndChannelBody body, WMAService subscriber) {
        toSubscribe(mQuery.logout(body), subscriber);
    }

    public void resendVerifyCode(ResendVerifyCodeBody body, WMAService subscriber) {
        toSubscribe(mQuery.resendVerifyCode(body), subscriber);
    }

    public void verifyCode(VerifyBody body, WMAService subscriber) {
        toSubscribe(mQuery.verifyCode(body), subscriber);
    }

    public void bound(BoundBody body, WMAService subscriber) {
        toSubscribe(mQuery.bound(body), subscriber);
    }

    public void getRecommendCode(CredentialAndChannelBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRecommendCode(body), subscriber);
    }

    public void setRecommendCode(SetRecommendCodeBody body, WMAService subscriber) {
        toSubscribe(mQuery.setRecommendCode(body), subscriber);
    }

    public void editPhone(EditPhoneBody body, WMAService subscriber){
        toSubscribe(mQuery.editPhone(body), subscriber);
    }

    /* Bonus */
    public void searchBonusCoupon(String pDate, BonusSearchBody body, WMAService subscriber) {
        // The bonus and ticket calls, and two purchase-gift calls, take an extra pDate string that
        // is handed unchanged to BaseQuery next to the body.
        toSubscribe(mQuery.searchBonusCoupon(pDate, body), subscriber);
    }

    public void getBonusDetail(String pDate, BonusDetailBody body, WMAService subscriber) {
        toSubscribe(mQuery.getBonusDetail(pDate, body), subscriber);
    }

    public void bonusExchange(String pDate, BonusExchangeBody body, WMAService subscriber) {
        toSubscribe(mQuery.bonusExchange(pDate, body), subscriber);
    }

    public void ticketQuery(String pDate, TicketQueryBody body, WMAService subscriber) {
        toSubscribe(mQuery.ticketQuery(pDate, body), subscriber);
    }

    public void getTicketDetail(String pDate, TicketDetailBody body, WMAService subscriber) {
        toSubscribe(mQuery.getTicketDetail(pDate, body), subscriber);
    }

    public void redeemTicket(String pDate, TicketRedeemBody body, WMAService subscriber) {
        toSubscribe(mQuery.redeemTicket(pDate, body), subscriber);
    }

    public void getTicketRedeemHistory(String pDate, TicketRedeemHistoryBody body, WMAService subscriber) {
        toSubscribe(mQuery.getTicketRedeemHistory(pDate, body), subscriber);
    }

    /**
     * bonusHistoryQuery and getConsumptionHistory take no pDate, unlike the bonus calls above.
     */
    public void bonusHistoryQuery(BonusHistoryQueryBody body, WMAService subscriber) {
        toSubscribe(mQuery.bonusHistoryQuery(body), subscriber);
    }

    public void getConsumptionHistory(GetConsumptionHistoryBody body, WMAService subscriber) {
        toSubscribe(mQuery.getConsumptionHistory(body), subscriber);
    }

    /* Purchase Gift */
    public void getPurchaseGiftHome(PurchaseGiftSearchBody body, WMAService subscriber) {
        toSubscribe(mQuery.getPurchaseGiftHome(body), subscriber);
    }

    public void getPurchaseGiftSearch(PurchaseGiftSearchBody body, WMAService subscriber) {
        toSubscribe(mQuery.getPurchaseGiftSearch(body), subscriber);
    }

    public void getPurchaseGiftDetail(String pDate, PurchaseGiftDetailBody body, WMAService subscriber) {
        toSubscribe(mQuery.getPurchaseGiftDetail(pDate, body), subscriber);
    }

    public void getPurchaseGiftSearchGift(String pDate, SearchGiftBody body, WMAService subscriber) {
        toSubscribe(mQuery.getPurchaseGiftSearchGift(pDate, body), subscriber);
    }

    /* Purchase Gift exchange */
    public void getQueryInvoice(QueryInvoiceBody body, WMAService subscriber) {
        toSubscribe(mQuery.getQueryInvoice(body), subscriber);
    }

    /**
     * Shares PurchaseGiftExchangeBody with exchangePurchaseGift, so the same body type serves both
     * calls.
     */
    public void getExchangeMaxNumber(PurchaseGiftExchangeBody body, WMAService subscriber) {
        toSubscribe(mQuery.getExchangeMaxNumber(body), subscriber);
    }

    public void scanAddInvoice(ScanInvoiceBody body, WMAService subscriber) {
        toSubscribe(mQuery.scanAddInvoice(body), subscriber);
    }

    /**
     * Counterpart of scanAddInvoice that takes a ManualAddInvoiceBody instead of a
     * ScanInvoiceBody.
     */
    public void mannualAddInvoice(ManualAddInvoiceBody body, WMAService subscriber) {
        toSubscribe(mQuery.mannualAddInvoice(body), subscriber);
    }

    public void exchangePurchaseGift(PurchaseGiftExchangeBody body, WMAService subscriber) {
        toSubscribe(mQuery.exchangePurchaseGift(body), subscriber);
    }

    // Rewards Home
    public void getRewards(RewardsSearch body, WMAService subscriber) {
        // Takes RewardsSearch from the network.model package rather than a requestbody class;
        // getRewardsHome does the same with RewardsHomeBody.
        toSubscribe(mQuery.getRewards(body), subscriber);
    }

    // Get Rewards Online
    public void getRewardsGiftOnline(RewardsGiftBody body, WMAService subscriber) {
        // The online and offline gift lists share RewardsGiftBody and differ only in the BaseQuery
        // method called.
        toSubscribe(mQuery.getRewardsGiftOnline(body), subscriber);
    }

    // Get Rewards Offline
    public void getRewardsGiftOffline(RewardsGiftBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsGiftOffline(body), subscriber);
    }

    // Get Rewards Detail
    public void getRewardsDetail(RewardsDetailBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsDetail(body), subscriber);
    }

    // Get Rewards History
    public void getRewardsHistory(RewardsHistoryBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsHistory(body), subscriber);
    }

    // Get Rewards Query Points
    public void getRewardsQueryPoints(RewardsQueryPointsBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsQueryPoints(body), subscriber);
    }

    // Get Event Detail Detail
    public void getEventDetailDetail(EventDetailBody body, WMAService subscriber) {
        toSubscribe(mQuery.getEventDetailDetail(body), subscriber);
    }

    // eexchange
    public void getEexchange(ExchangeBody body, WMAService subscriber) {
        toSubscribe(mQuery.getEexchange(body), subscriber);
    }

    // Get Rewards Code
    public void getRewardsCode(RewardsCodeBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsCode(body), subscriber);
    }

    // Get Rewards Home
    public void getRewardsHome(RewardsHomeBody body, WMAService subscriber) {
        toSubscribe(mQuery.getRewardsHome(body), subscriber);
    }

    // Invoice Event
    public void getInvoiceEvent(InvoiceEventBody body, WMAService subscriber) {
        toSubscribe(mQuery.getInvoiceEvent(body), subscriber);
    }

    // Get Invoice Result
    public void getInvoiceResult(InvoiceResultBody body, WMAService subscriber) {
        toSubscribe(mQuery.getInvoiceResult(body), subscriber);
    }

    // Get Park pay token
    public void getParkPayToken(ParkPayTokenBody body, WMAService subscriber) {
        // Like every method here it returns nothing; the token arrives only through the
        // subscriber's callbacks on the main thread.
        toSubscribe(mQuery.getParkPayToken(body), subscriber);
    }

}
