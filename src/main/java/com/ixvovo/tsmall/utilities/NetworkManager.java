package com.ixvovo.tsmall.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvovo.tsmall.R;

/**
 * Connectivity check made before each request, and the notice shown when there is none.
 */
public class NetworkManager {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void showNetworkNotAvaliable(Context context) {
        UniUtility.showCommonDialog(context, context.getString(R.string.network_error));
    }
}
