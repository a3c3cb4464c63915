// Stand-in for com.batch.android.BatchPushPayload of the Batch push SDK (not served): only the members the app calls.
package com.batch.android;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;

import java.util.Map;

/**
 * A Batch push read from a Firebase message: all its data entries, and the deeplink from its Batch
 * data (see Batch for its form).
 */
public class BatchPushPayload {

    private final Bundle pushBundle;
    private final String deeplink;

    private BatchPushPayload(Bundle pushBundle, String deeplink) {
        this.pushBundle = pushBundle;
        this.deeplink = deeplink;
    }

    public static BatchPushPayload payloadFromFirebaseMessage(RemoteMessage message) throws ParsingException {
        Map<String, String> data = message.getData();
        String batchData = data.get(Batch.BATCH_DATA_KEY);
        if (batchData == null) {
            throw new ParsingException("The message is not a Batch push");
        }
        String deeplink;
        try {
            deeplink = Batch.deeplinkOf(batchData);
        } catch (JSONException e) {
            throw new ParsingException("The Batch data is not readable: " + e.getMessage());
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return new BatchPushPayload(bundle, deeplink);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public boolean hasDeeplink() {
        return deeplink != null;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public static class ParsingException extends Exception {

        public ParsingException(String message) {
            super(message);
        }
    }
}
