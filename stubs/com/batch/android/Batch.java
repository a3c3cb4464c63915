// Stand-in for com.batch.android.Batch of the Batch push SDK (not served): only the members the app calls.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the configuration it is given; there is no Batch server here, so the activity hooks have
 * nothing to report. A Batch push carries its Batch data as a JSON string under the key
 * "com.batch" (an intent extra or a message data entry); its "l" field is the deeplink.
 */
public class Batch {

    static final String BATCH_DATA_KEY = "com.batch";
    private static final String DEEPLINK_KEY = "l";

    private static Config config;

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * The deeplink inside Batch data, or null when it has none. Throws when the data is not JSON.
     */
    static String deeplinkOf(String batchData) throws JSONException {
        JSONObject json = new JSONObject(batchData);
        String deeplink = json.optString(DEEPLINK_KEY, null);
        return deeplink == null || deeplink.isEmpty() ? null : deeplink;
    }

    public static class Push {

        private static boolean manualDisplay;

        /**
         * true: the app builds and shows the notifications itself.
         */
        public static void setManualDisplay(boolean manualDisplay) {
            Push.manualDisplay = manualDisplay;
        }

        /**
         * True when the intent carries readable Batch data.
         */
        public static boolean shouldDisplayPush(Context context, Intent intent) {
            String data = intent.getStringExtra(BATCH_DATA_KEY);
            if (data == null) {
                return false;
            }
            try {
                deeplinkOf(data);
                return true;
            } catch (JSONException e) {
                return false;
            }
        }

        public static void onNotificationDisplayed(Context context, Intent intent) {
        }

        /**
         * Copies the push's Batch data onto the intent the notification opens.
         */
        public static void appendBatchData(Intent pushIntent, Intent target) {
            String data = pushIntent.getStringExtra(BATCH_DATA_KEY);
            if (data != null) {
                target.putExtra(BATCH_DATA_KEY, data);
            }
        }

        public static void appendBatchData(Bundle pushBundle, Intent target) {
            String data = pushBundle.getString(BATCH_DATA_KEY);
            if (data != null) {
                target.putExtra(BATCH_DATA_KEY, data);
            }
        }
    }
}
