/*
 * Wraps every BcgmsQuery endpoint in a public method that feeds the call's Observable, together
 * with the caller's WMAService subscriber, into toSubscribe. A single process-wide instance,
 * created lazily by getInstance, builds the BcgmsQuery proxy from the settings of
 * BcgmsRetrofitBuilder. toSubscribe runs the request on the IO scheduler and lets only RC "1"
 * through. Every other code becomes an ApiException for the subscriber's error callback, and
 * results are delivered on the main thread.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.requestbody.AddMemberTokenBody;
import com.ixvovo.tsmall.network.requestbody.CategoryBody;
import com.ixvovo.tsmall.network.requestbody.GetMyListBody;
import com.ixvovo.tsmall.network.requestbody.MarkMessageHasReadBody;
import com.ixvovo.tsmall.network.requestbody.PushHistoryBody;
import com.ixvovo.tsmall.network.requestbody.RecommendBody;
import com.ixvovo.tsmall.network.requestbody.RecommendDetailBody;
import com.ixvovo.tsmall.network.requestbody.UnBindMemberTokenBody;
import com.ixvovo.tsmall.network.requestbody.UpdateMyNumBody;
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
 * Unlike Base_API there is no logout dialog or pass-through code here: any response that is not a
 * success ends in onError.
 */
public class Bcgms_API extends BcgmsRetrofitBuilder {
    /**
     * Variables
     */
    private static String TAG = Bcgms_API.class.getSimpleName();

    //Singleton Pattern
    private static volatile Bcgms_API instance;
    /**
     * Created once in the constructor and shared by all public methods.
     */
    private BcgmsQuery mQuery;

    private List<String> workList = new ArrayList<>();

    /**
     * Response Code
     */
    //Success
    private final String RC_SUCCESS = "1";

    /**==============================================================================================
     * Functions
     ==============================================================================================**/
    // constructor of singleton pattern
    private Bcgms_API() {
        // Builds Retrofit from the inherited builder, so every BcgmsQuery path resolves against
        // BcgmsRetrofitBuilder's server URL.
        mQuery = retrofitBuilder()
                .build()
                .create(BcgmsQuery.class);
    }

    /**
     * Double-checked locking on a volatile field, as in Base_API.getInstance; the lock is taken
     * only while the instance is still null.
     */
    public static Bcgms_API getInstance() {
        if (instance == null) {
            synchronized (Bcgms_API.class) {
                if (instance == null)
                    instance = new Bcgms_API();
            }
        }
        return instance;
    }

    /**
     * Subscribe API
     */
    private <T> void toSubscribe(Observable<? extends BcgmsResponse<T>> apiFun, WMAService subscriber) {

        // subscribeOn puts the network call and the code check on an IO thread, and observeOn
        // moves onNext, onError and onComplete to the main thread.
        apiFun.subscribeOn(Schedulers.io())
                .map(new Function<BcgmsResponse<T>, BcgmsResponse<T>>() {
                    @Override
                    public BcgmsResponse<T> apply(@NonNull BcgmsResponse<T> response) throws Exception {
                        // Only "1" has a case, so codes that Base_API lets through, such as
                        // "-401.0002", end in onError here.
                        switch (response.getRC()) {
                            case RC_SUCCESS:
                                break;
                            default:
                                // Thrown inside map, so RxJava ends the stream and hands the
                                // exception, with the server's code and message, to the
                                // subscriber's onError.
                                throw new ApiException(response.getRC(), response.getRM());
                        }
                        return response;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**==============================================================================================
     * API
     ==============================================================================================**/

    public void getConfig(WMAService subscriber) {
        // getConfig, getCoverAD, getFacility and getMap send no request body; the other methods
        // pass the caller's body object unchanged.
        toSubscribe(mQuery.getConfig(), subscriber);
    }

    public void addMemberToken(AddMemberTokenBody addMemberTokenBody, WMAService subscriber) {
        toSubscribe(mQuery.addMemberToken(addMemberTokenBody), subscriber);
    }

    public void getCategory(CategoryBody categoryBody, WMAService subscriber) {
        toSubscribe(mQuery.getCategory(categoryBody), subscriber);
    }

    public void getCoverAD(WMAService subscriber) {
        toSubscribe(mQuery.getCoverAD(), subscriber);
    }

    public void getFacility(WMAService subscriber) {
        toSubscribe(mQuery.getFacility(), subscriber);
    }

    public void getMap(WMAService subscriber) {
        toSubscribe(mQuery.getMap(), subscriber);
    }

    public void getMyList(GetMyListBody getMyListBody, WMAService subscriber) {
        toSubscribe(mQuery.getMyList(getMyListBody), subscriber);
    }

    public void getRecommendDetail(RecommendDetailBody recommendDetailBody, WMAService subscriber) {
        toSubscribe(mQuery.getRecommendDetail(recommendDetailBody), subscriber);
    }

    public void getRecommend(RecommendBody recommendBody, WMAService subscriber) {
        toSubscribe(mQuery.getRecommend(recommendBody), subscriber);
    }

    public void markMessageHasRead(MarkMessageHasReadBody markMessageHasReadBody, WMAService subscriber) {
        toSubscribe(mQuery.markMessageHasRead(markMessageHasReadBody), subscriber);
    }

    public void getPublicPushHistory(PushHistoryBody pushHistoryBody, WMAService subscriber) {
        toSubscribe(mQuery.getPublicPushHistory(pushHistoryBody), subscriber);
    }

    public void getPushHistory(PushHistoryBody pushHistoryBody, WMAService subscriber) {
        toSubscribe(mQuery.getPushHistory(pushHistoryBody), subscriber);
    }

    public void unbindMemberToken(UnBindMemberTokenBody unBindMemberTokenBody, WMAService subscriber) {
        toSubscribe(mQuery.unbindMemberToken(unBindMemberTokenBody), subscriber);
    }

    /**
     * Named as a getter, but triggers the facility/updateMyNum POST.
     */
    public void getUpdateMyNum(UpdateMyNumBody updateMyNumBody, WMAService subscriber) {
        toSubscribe(mQuery.getUpdateMyNum(updateMyNumBody), subscriber);
    }

}
