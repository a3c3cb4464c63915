// Stand-in for com.batch.android.BatchPushData of the Batch push SDK (not served): only the members the app calls.
package com.batch.android;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

/**
 * The Batch data of a push intent (see Batch for its form).
 */
public class BatchPushData {

    private final String deeplink;

    public BatchPushData(Context context, Intent intent) {
        try {
            deeplink = Batch.deeplinkOf(intent.getStringExtra(Batch.BATCH_DATA_KEY));
        } catch (JSONException e) {
            throw new IllegalArgumentException("The intent holds no Batch push data", e);
        }
    }

    public boolean hasDeeplink() {
        return deeplink != null;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
