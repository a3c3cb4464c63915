/*
 * Supplies WMARetrofitBuilder with the server address, HTTPS flag and timeout that Bcgms_API's
 * Retrofit instance uses.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.wmaapikit.network.WMARetrofitBuilder;

public class BcgmsRetrofitBuilder extends WMARetrofitBuilder{

    //Is Https
    private static final boolean isHttps = true;
    //Timeout
    private static final int DEFAULT_TIMEOUT = 30;
    /**==============================================================================================
     * Override
     ==============================================================================================**/
    //Urls
    @Override
    protected String getServerUrl() {
        // Retrofit requires a base URL ending in "/", so relative paths such as "config" are
        // appended after "api/".
        return "https://appapi.mall.example/api/";
    }
    //IsHttps
    @Override
    protected boolean isHttps() {
        return isHttps;
    }
    //Timeout
    @Override
    protected int getTimeOut() {
        // The unit of this value is set by WMARetrofitBuilder.
        return DEFAULT_TIMEOUT;
    }

}
