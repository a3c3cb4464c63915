// Stand-in for WMARetrofitBuilder of the maker's wmaapikit (not available): written from its callers.
package com.ixvovo.wmaapikit.network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind an API class from the subclass's server URL and timeout.
 *
 * The setting: the system property "tsmall.servers", or else the environment variable
 * TSMALL_SERVERS, holds a comma list of host=127.0.0.1:port entries. When the host of
 * getServerUrl() is listed, the base URL becomes http://127.0.0.1:port with the same path.
 * Without the setting the URL stays as the subclass names it. It is read each time a builder is
 * made.
 */
public abstract class WMARetrofitBuilder {

    protected abstract String getServerUrl();

    /**
     * Connect, read and write timeout, in seconds.
     */
    protected abstract int getTimeOut();

    protected abstract boolean isHttps();

    protected Retrofit.Builder retrofitBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getTimeOut(), TimeUnit.SECONDS)
                .readTimeout(getTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(getTimeOut(), TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(serverUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private HttpUrl serverUrl() {
        HttpUrl url = HttpUrl.get(getServerUrl());
        String servers = System.getProperty("tsmall.servers");
        if (servers == null) {
            servers = System.getenv("TSMALL_SERVERS");
        }
        if (servers == null) {
            return url;
        }
        for (String entry : servers.split(",")) {
            int eq = entry.indexOf('=');
            if (eq < 0 || !entry.substring(0, eq).trim().equals(url.host())) {
                continue;
            }
            String address = entry.substring(eq + 1).trim();
            int colon = address.lastIndexOf(':');
            return url.newBuilder()
                    .scheme("http")
                    .host(address.substring(0, colon))
                    .port(Integer.parseInt(address.substring(colon + 1)))
                    .build();
        }
        return url;
    }
}
