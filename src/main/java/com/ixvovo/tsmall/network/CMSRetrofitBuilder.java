/*
 * Supplies WMARetrofitBuilder with this app's server base URL, an HTTPS flag of true and a timeout
 * of 30 through its three overridden hooks.
 */
package com.ixvovo.tsmall.network;

import com.ixvovo.wmaapikit.network.WMARetrofitBuilder;

public class CMSRetrofitBuilder extends WMARetrofitBuilder {
    private static final boolean isHttps = true;
    private static final int DEFAULT_TIMEOUT = 30;

    @Override
    protected String getServerUrl() {
        return "https://www.mall.example/api/";
    }

    @Override
    protected boolean isHttps () {
        return isHttps;
    }

    @Override
    protected int getTimeOut() {
        return DEFAULT_TIMEOUT;
    }
}
