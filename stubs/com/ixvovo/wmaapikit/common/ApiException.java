// Stand-in for ApiException of the maker's wmaapikit (not available): written from its callers.
package com.ixvovo.wmaapikit.common;

/**
 * A server answer whose result code is not a success. Base_API and Bcgms_API throw it inside
 * their RxJava map; WMAService hands its code and message to onRequestFailure.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
