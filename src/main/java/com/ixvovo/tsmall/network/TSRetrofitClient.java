package com.ixvovo.tsmall.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Plain Retrofit clients (Gson, Call-based) for the request classes in network.request, on the
 * same server urls as the API builders. There is no separate mock server, so the mock client uses
 * the main server's url.
 */
public class TSRetrofitClient {

    public static Retrofit getRetrofit() {
        return build(new BaseRetrofitBuilder().getServerUrl());
    }

    public static Retrofit getMockRetrofit() {
        return build(new BaseRetrofitBuilder().getServerUrl());
    }

    public static Retrofit getRetrofitCMS() {
        return build(new CMSRetrofitBuilder().getServerUrl());
    }

    public static Retrofit getRetrofitBcgms() {
        return build(new BcgmsRetrofitBuilder().getServerUrl());
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
