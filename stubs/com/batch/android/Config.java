// Stand-in for com.batch.android.Config of the Batch push SDK (not served): only the members the app calls.
package com.batch.android;

/**
 * Batch settings: the API key.
 */
public class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
