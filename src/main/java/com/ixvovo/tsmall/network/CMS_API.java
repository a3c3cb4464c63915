/*
 * Wraps the Retrofit CMSQuery interface in one lazily created instance and sends each endpoint
 * call through toSubscribe. That method runs the request on the io scheduler and turns any reply
 * whose RC is not "1" into an ApiException carrying RC and RM. It then delivers results or errors
 * to the WMAService subscriber on the Android main thread. Subscribers therefore receive only
 * successful replies as results, and every other RC as an error.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.NewsSearch;
import com.ixvovo.tsmall.network.model.NewsSearchDetail;
import com.ixvovo.tsmall.network.requestbody.BrandSearchBody;
import com.ixvovo.tsmall.network.requestbody.GetBrandDetailBody;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.network.WMAService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton client for CMSQuery. As in Bcgms_API, only RC "1" counts as success, and no code
 * triggers a logout.
 */
public class CMS_API extends CMSRetrofitBuilder {

    private static String TAG = CMS_API.class.getSimpleName();

    //Singleton Pattern
    private static volatile CMS_API instance;
    private CMSQuery mQuery;

    /**
     * Response Code
     */
    //Success
    private final String RC_SUCCESS = "1";

    // constructor of singleton pattern
    private CMS_API() {
        // The query interface is built once, so every call shares one Retrofit client and the base
        // url set up by CMSRetrofitBuilder.
        mQuery = retrofitBuilder()
                .build()
                .create(CMSQuery.class);
    }

    /**
     * Double-checked locking: the volatile field lets the first, unlocked check see only a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static CMS_API getInstance() {
        if (instance == null) {
            synchronized (CMS_API.class) {
                if (instance == null)
                    instance = new CMS_API();
            }
        }
        return instance;
    }

    /**
     * Subscribe API
     */
    private <T> void toSubscribe(Observable<? extends CMSResponse<T>> apiFun, WMAService subscriber) {

        // subscribeOn puts the network call on the io pool; observeOn below moves delivery to the
        // main thread, so subscribers may touch views.
        apiFun.subscribeOn(Schedulers.io())
                .map(new Function<CMSResponse<T>, CMSResponse<T>>() {
                    @Override
                    public CMSResponse<T> apply(@NonNull CMSResponse<T> response) throws Exception {
                        // Any RC other than "1", for example "0", becomes an ApiException, which
                        // RxJava passes to the subscriber's error path instead of its result path.
                        switch (response.getRC()) {
                            case RC_SUCCESS:
                                break;
                            default:
                                throw new ApiException(response.getRC(), response.getRM());
                        }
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

    public void getStore(WMAService subscriber) {
        toSubscribe(mQuery.getStore(), subscriber);
    }

    public void getBanners(WMAService subscriber) {
        toSubscribe(mQuery.getBanners(), subscriber);
    }

    public void getNews(NewsSearch newsSearch, WMAService subscriber) {
        toSubscribe(mQuery.getNews(newsSearch), subscriber);
    }

    public void getNewsDetail(NewsSearchDetail newsSearchDetail, WMAService subscriber) {
        toSubscribe(mQuery.getNewsDetail(newsSearchDetail), subscriber);
    }

    public void getBrandSearch(BrandSearchBody brandSearchBody, WMAService subscriber) {
        toSubscribe(mQuery.getBrandSearch(brandSearchBody), subscriber);
    }

    public void getBrandDetail(GetBrandDetailBody getBrandDetailBody, WMAService subscriber) {
        toSubscribe(mQuery.getBrandDetail(getBrandDetailBody), subscriber);
    }

    public void getFacility(WMAService subscriber) {
        toSubscribe(mQuery.getFacility(), subscriber);
    }

    public void getEDMList(String storeId, WMAService subscriber) {
        toSubscribe(mQuery.getEDMList(storeId), subscriber);
    }
}
