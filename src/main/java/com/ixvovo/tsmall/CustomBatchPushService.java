/*
 * Builds and posts a custom notification for Batch push intents on a JobIntentService worker.
 * CustomBatchPushReceiver calls enqueueWork, and the framework later runs onHandleWork with the
 * same intent. showNotification builds the notification from the intent's "title" and "msg" extras
 * and points its tap at the deeplink, or at SplashPageActivity when there is none. It then copies
 * Batch's data onto the tap intent, posts the notification under a random ID and reports the
 * display to Batch. No state is kept between calls.
 */
package com.ixvovo.tsmall;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.batch.android.Batch;
import com.batch.android.BatchPushData;
import com.ixvovo.tsmall.activity.SplashPageActivity;

/**
 * To custom Batch push notification
 */
public class CustomBatchPushService extends JobIntentService {

    /**
     * JobIntentService requires the same job ID for all work enqueued for one service class, so
     * this fixed value is passed with every enqueue.
     */
    private static final int JOB_ID = 9490;
    private static final String TAG = CustomBatchPushService.class.getSimpleName();

    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, CustomBatchPushService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Batch decides whether this intent is a push to display; any other intent is dropped
        // without a notification.
        if (Batch.Push.shouldDisplayPush(this, intent)) {
            showNotification(intent);
        }
    }

    private void showNotification(Intent intent) {
        // Repeats the check from onHandleWork, so this method also guards itself if it is called
        // another way.
        if (Batch.Push.shouldDisplayPush(this, intent)) {
            // Wraps the push intent only to read its deeplink.
            BatchPushData batchPushData = new BatchPushData(this, intent);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(intent.getStringExtra("msg"));
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            // The channel ID comes from resources, and auto-cancel removes the notification once
            // it is tapped.
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.img_push_icon)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_PROMO)
                    .setChannelId(getString(R.string.notification_channel_id))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true);
            Intent notificationIntent;
            // With a deeplink the tap sends ACTION_VIEW for that URI to whichever activity handles
            // it; without one it opens SplashPageActivity directly.
            if (batchPushData.hasDeeplink()) {
                Log.d(TAG, "Deeplink Url:" + batchPushData.getDeeplink());
                notificationIntent = new Intent(Intent.ACTION_VIEW);
                notificationIntent.setData(Uri.parse(batchPushData.getDeeplink()));
            } else {
                notificationIntent = new Intent(this, SplashPageActivity.class);
            }
            // Both kinds of tap intent get the same extras: a flag marking the launch as coming
            // from a notification, and the message text (not the title) under NOTIFICATION_TITLE.
            notificationIntent.putExtra(GlobalConstant.FROM_NOTIFICATION, true);
            notificationIntent.putExtra(GlobalConstant.NOTIFICATION_TITLE, intent.getStringExtra("msg"));

            // Copies Batch's data from the incoming push intent onto the tap intent.
            Batch.Push.appendBatchData(intent, notificationIntent);

            // Math.random() is in [0, 1), so the ID is in [0, Integer.MAX_VALUE); for example 0.5
            // gives 1073741823. Because it is both the request code and the notification ID, a new
            // push normally adds a notification instead of replacing an earlier one.
            int uniqueId = (int) (Math.random() * Integer.MAX_VALUE);

            PendingIntent pendingIntent;
            // FLAG_UPDATE_CURRENT writes these extras into any existing matching PendingIntent.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // Android 12 and later require every PendingIntent to state its mutability, so
            // FLAG_IMMUTABLE is added only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The notification ID serves as the request code, so tap intents that match by
                // filterEquals do not share one PendingIntent. For example, two pushes without a
                // deeplink both target SplashPageActivity, yet each keeps its own extras.
                pendingIntent = PendingIntent.getActivity(this, uniqueId, notificationIntent, flag | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, uniqueId, notificationIntent, flag);
            }

            mBuilder.setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(this);

            notificationManager.notify(uniqueId, mBuilder.build());

            // Batch is told about the display only after notify has posted the notification.
            Batch.Push.onNotificationDisplayed(this, intent);
        }
    }
}
