/*
 * Base activity that fetches the store's information from the CMS service and hands it to
 * subclasses. loadStoreInfo checks connectivity first and then sends an asynchronous request. On
 * success the result is cached for getStoreInfo and then passed to the overridable
 * onStoreItemReturned hook; on failure the server's message is shown in a dialog.
 */
package com.ixvovo.tsmall.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class StoreBaseActivity extends AppCompatActivity {

    // --------
    // Constant
    // --------
    protected static final String BUNDLE_STORE = "store";
    protected static final String BUNDLE_STORE_INFO = "store_info";
    public static final String PREF_STORE_ID = "pref_store_id";

    private StoreInfo storeInfo;

    /**
     * When offline, no request is sent and only the network-unavailable notice appears, so neither
     * the cached value nor the hook changes.
     */
    protected void loadStoreInfo() {
        if (NetworkManager.isOnline(this)) {
            CMS_API.getInstance().getStore(new WMAService<>(this, new WMARequestListener<StoreResponse>() {
                @Override
                public void onRequestSuccess(StoreResponse responseData) {
                    StoreInfo storeInfo = responseData.getData();
                    StoreBaseActivity.this.storeInfo = storeInfo;
                    // The response data is stored in the storeInfo field and handed to the
                    // hook.
                    StoreBaseActivity.this.onStoreItemReturned(storeInfo);
                }

                @Override
                public void onRequestFailure(boolean isConnectSuccess, String errorCode, String message) {
                    Utility.showDialog(StoreBaseActivity.this, message);
                }

                @Override
                public void onRequestDone(String responseTag) {

                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Returns null until a request has succeeded.
     */
    protected StoreInfo getStoreInfo(){
        return storeInfo;
    }

    /**
     * Empty by default so subclasses can override it to fill their views. It runs after the field
     * is set, so getStoreInfo already returns the same value inside it.
     */
    protected void onStoreItemReturned(StoreInfo storeInfo) {

    }
}
