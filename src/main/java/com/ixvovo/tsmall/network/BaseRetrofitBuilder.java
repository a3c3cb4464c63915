/*
 * Configures WMARetrofitBuilder for this app by overriding its three hooks: the server base URL, a
 * timeout value of 30, and HTTPS enabled.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.wmaapikit.network.WMARetrofitBuilder;

public class BaseRetrofitBuilder
        extends WMARetrofitBuilder {
    private static final int DEFAULT_TIMEOUT = 30;
    private static final boolean isHttps = true;

    @Override
    protected String getServerUrl() {
        return "https://api.mall.example/webapi/api/";
    }

    @Override
    protected int getTimeOut() {
        return DEFAULT_TIMEOUT;
    }

    @Override
    protected boolean isHttps() {
        return isHttps;
    }
}
