/*
 * Base for requests that build their network call in loadDataFromNetwork. The constructor fetches
 * two Retrofit clients. Subclasses reach the API service and the device ID through lazily cached
 * getters, each cache scoped to one instance.
 */
package com.ixvovo.tsmall.network.request;

import android.provider.Settings;

import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.network.TSAPIService;
import com.ixvovo.tsmall.network.TSRetrofitClient;

import retrofit2.Call;
import retrofit2.Retrofit;

public abstract class UniCMSRequest {

    private Retrofit client;      // CMS API
    private Retrofit clientBcgms; // Bcgms API
    private TSAPIService service; // Bcgms API
    private String  deviceID;

    public UniCMSRequest() {
        client = TSRetrofitClient.getRetrofitCMS();
        clientBcgms = TSRetrofitClient.getRetrofitBcgms();
    }

    public abstract Call<?> loadDataFromNetwork();

    /**
     * Creates the service proxy from the second client on first use and reuses it for later calls
     * on this instance.
     */
    TSAPIService getBcgmsService() {
        if (service == null) {
            service = clientBcgms.create(TSAPIService.class);
        }
        return service;
    }

    /**
     * Reads ANDROID_ID on first use. A null result is not cached, so the next call queries
     * Settings again.
     */
    String getDeviceID() {
        if (deviceID == null) {
            deviceID = Settings.Secure.getString(TSApplication.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return deviceID;
    }
}
