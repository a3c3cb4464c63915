// Stand-in for WMAService of the maker's wmaapikit (not available): written from its callers.
package com.ixvovo.wmaapikit.network;

import android.content.Context;

import com.ixvovo.wmaapikit.common.ApiException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The RxJava observer the API classes subscribe with. The callers' toSubscribe already observes on
 * the main thread, so the listener is called there.
 */
public class WMAService<T> implements Observer<T> {

    private static final String NETWORK_ERROR_MESSAGE = "網路連線異常，請稍後再試。";
    private static final String DATA_ERROR_MESSAGE = "資料讀取失敗，請稍後再試。";

    private final WMARequestListener<T> listener;

    /**
     * The context is taken for the callers' signature; the stand-in needs none.
     */
    public WMAService(Context context, WMARequestListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        listener.onRequestSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String message;
        if (e instanceof ApiException) {
            message = e.getMessage();
            listener.onRequestFailure(false, ((ApiException) e).getCode(), message);
        } else if (e instanceof HttpException) {
            message = NETWORK_ERROR_MESSAGE;
            listener.onRequestFailure(true, String.valueOf(((HttpException) e).code()), message);
        } else if (e instanceof IOException) {
            message = NETWORK_ERROR_MESSAGE;
            listener.onRequestFailure(true, null, message);
        } else {
            message = DATA_ERROR_MESSAGE;
            listener.onRequestFailure(false, null, message);
        }
        listener.onRequestDone(message);
    }

    @Override
    public void onComplete() {
        listener.onRequestDone(null);
    }
}
