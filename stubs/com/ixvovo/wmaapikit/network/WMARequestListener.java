// Stand-in for WMARequestListener of the maker's wmaapikit (not available): written from its callers.
package com.ixvovo.wmaapikit.network;

/**
 * Receives the outcome of one request made through WMAService, on the main thread.
 */
public abstract class WMARequestListener<T> {

    /**
     * The answer the API class lets through as a result.
     */
    public abstract void onRequestSuccess(T data);

    /**
     * The request failed. isNetworkError is true when the server could not be reached or answered
     * with an HTTP error (errorCode is then the HTTP status, or null), false when its answer was not
     * a success (errorCode and message then come from the server) or could not be read (errorCode
     * null).
     */
    public abstract void onRequestFailure(boolean isNetworkError, String errorCode, String message);

    /**
     * Called last, after success or failure. message is the failure message, or null after a
     * success.
     */
    public abstract void onRequestDone(String message);
}
