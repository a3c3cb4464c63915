/*
 * Passes each broadcast it receives, unchanged, to CustomBatchPushService's work queue for
 * handling off the receiver.
 */
package com.ixvovo.tsmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomBatchPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomBatchPushService.enqueueWork(context, intent);
    }
}
