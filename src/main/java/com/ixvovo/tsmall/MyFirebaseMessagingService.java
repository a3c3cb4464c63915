/*
 * Receives Firebase Cloud Messaging messages and posts a notification for each one that parses as
 * a Batch push. onMessageReceived turns the message into a BatchPushPayload. showBatchNotification
 * builds the notification from the push bundle's "title" and "msg", and points its tap at the
 * deeplink, or at SplashPageActivity when there is none. It then attaches Batch's data and posts
 * the notification under a random ID. No state is kept between messages.
 */
package com.ixvovo.tsmall;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.batch.android.Batch;
import com.batch.android.BatchPushPayload;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.tsmall.activity.SplashPageActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The refreshed token is only logged; nothing else in this class uses it.
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        BatchPushPayload batchPushPayload = null;

        try {
            // A parse failure is only printed, and batchPushPayload then stays null.
            batchPushPayload = BatchPushPayload.payloadFromFirebaseMessage(remoteMessage);
        } catch (BatchPushPayload.ParsingException e) {
            e.printStackTrace();
        }

        // Messages that are not Batch pushes cannot be parsed and are not shown
        if (batchPushPayload != null) {
            showBatchNotification(batchPushPayload);
        }
    }

    private void showBatchNotification(BatchPushPayload batchPushPayload) {

        // All displayed text comes from the push bundle's "title" and "msg" strings; a missing key
        // yields null text.
        final Bundle pushBundle = batchPushPayload.getPushBundle();

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(pushBundle.getString("msg"));

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.img_push_icon)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_PROMO)
                .setChannelId(getString(R.string.notification_channel_id))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(pushBundle.getString("title"))
                .setContentText(pushBundle.getString("msg"))
                .setStyle(bigTextStyle)
                .setAutoCancel(true);

        Intent notificationIntent;
        // With a deeplink the tap sends ACTION_VIEW for that URI to whichever activity handles it;
        // otherwise it opens SplashPageActivity.
        if (batchPushPayload.hasDeeplink()) {
            Log.d(TAG, "Deeplink Url:" + batchPushPayload.getDeeplink());
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(batchPushPayload.getDeeplink()));
        } else {
            notificationIntent = new Intent(this, SplashPageActivity.class);
        }
        // These are the same extras CustomBatchPushService sets: the from-notification flag and
        // the message text under NOTIFICATION_TITLE.
        notificationIntent.putExtra(GlobalConstant.FROM_NOTIFICATION, true);
        notificationIntent.putExtra(GlobalConstant.NOTIFICATION_TITLE, pushBundle.getString("msg"));

        // Batch's data is copied from the push bundle, not from an incoming intent.
        Batch.Push.appendBatchData(pushBundle, notificationIntent);

        PendingIntent pendingIntent;
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is always 0 here. A tap intent that matches an earlier one by
            // filterEquals reuses that PendingIntent, and FLAG_UPDATE_CURRENT writes the newest
            // extras into it. Android 12 and later also require FLAG_IMMUTABLE or FLAG_MUTABLE.
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);
        }

        mBuilder.setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);

        // The ID is in [0, Integer.MAX_VALUE); for example 0.25 gives 536870911. Each push
        // therefore normally adds a notification instead of replacing the previous one.
        int uniqueId = (int) (Math.random() * Integer.MAX_VALUE);

        notificationManager.notify(uniqueId, mBuilder.build());

    }
}
