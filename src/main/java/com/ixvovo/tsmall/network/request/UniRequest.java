/*
 * Base for requests that produce a Retrofit Call in loadDataFromNetwork. It offers a live service
 * and a mock service, each created lazily from its own client and cached per instance, plus a
 * cached device ID.
 */
package com.ixvovo.tsmall.network.request;

import android.provider.Settings;

import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.network.MockService;
import com.ixvovo.tsmall.network.TSAPIService;
import com.ixvovo.tsmall.network.TSRetrofitClient;

import retrofit2.Call;
import retrofit2.Retrofit;

public abstract class UniRequest {
    private Retrofit client;
    private Retrofit mockClient;  // Mock API
    private TSAPIService service;
    private MockService mockService;
    private String  deviceID;


    /**
     * These are package-visible statics, so all instances share one value rather than each request
     * setting its own.
     */
    static int CHANNEL = 1;
    static int VERIFY_SEND = 2;

    public UniRequest() {
        client = TSRetrofitClient.getRetrofit();
        mockClient = TSRetrofitClient.getMockRetrofit();
    }

    public abstract Call<?> loadDataFromNetwork();

    TSAPIService getService() {
        if (service == null) {
            service = client.create(TSAPIService.class);
        }
        return service;
    }

    /**
     * Built from the mock client, not the live one, so a subclass chooses which service its call
     * goes through by calling this getter or getService.
     */
    MockService getMockService() {
        if (mockService == null) {
            mockService = mockClient.create(MockService.class);
        }
        return mockService;
    }

    /**
     * Same lazy ANDROID_ID lookup as the CMS base. A null result leaves the field null, so the
     * lookup repeats on the next call.
     */
    String getDeviceID() {
        if (deviceID == null) {
            deviceID = Settings.Secure.getString(TSApplication.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return deviceID;
    }
}
