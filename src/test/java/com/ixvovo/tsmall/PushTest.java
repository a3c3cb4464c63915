/*
 * Delivers pushes the way each path receives them and checks the notifications the app posts. A
 * Batch push travels as a broadcast through the app's receiver and its job service. A Firebase
 * push is a RemoteMessage handed straight to the messaging service. Notifications are read from
 * the shadow NotificationManager, and the intent a tap would send is taken from each one's
 * PendingIntent. Only pushes with readable com.batch data post anything. A tap leads to Splash, or
 * to the URL the data names.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.SplashPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Batch and Firebase pushes post their notifications, and a tap opens the app or the link. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Extra and data key under which a push carries its JSON payload.
     */
    private static final String BATCH = "com.batch";

    /** JobIntentService keeps each service's job queue, with the first test's scheduler, for good. */
    @Before
    public void freshJobQueues() {
        // With the map emptied, the next enqueue builds a new enqueuer bound to this test's
        // JobScheduler, so getPendingJob below finds the job.
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
    }

    /** A push as the system broadcasts it to the app. */
    private static Intent push(String title, String msg, String batchData) {
        // The action, category and package mirror a system push delivery, so the broadcast reaches
        // the app's registered receiver.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.addCategory("com.ixvovo.tsmall");
        push.setPackage("com.ixvovo.tsmall");
        push.putExtra("title", title);
        push.putExtra("msg", msg);
        // A null batchData leaves the extra out altogether.
        if (batchData != null) {
            push.putExtra(BATCH, batchData);
        }
        return push;
    }

    /** Broadcasts the push; the receiver enqueues the job, which the system then runs. */
    private static void deliverBatch(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push);
        // settle runs the main looper so the receiver handles the broadcast and enqueues its work.
        AppRun.settle();
        // The scheduler only records the job. Job 9490 must name CustomBatchPushService, and the
        // test then calls onHandleWork itself with the same intent. Pushes later dropped must
        // still schedule this job, since the third test passes through here.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(9490);
        assertEquals(CustomBatchPushService.class.getName(), job.getService().getClassName());
        Robolectric.buildService(CustomBatchPushService.class).create().get().onHandleWork(push);
    }

    private static void deliverFirebase(RemoteMessage message) {
        // create() runs the service's onCreate before the message arrives, as on a device.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent tapIntent(Notification notification) {
        // The shadow of the notification's PendingIntent yields the Intent a tap would send.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void batchPushNotifiesAndTapOpensSplashThenHome() {
        // The batch JSON here has no l key, so the tap goes to Splash rather than to a URL.
        deliverBatch(push("週年慶開跑", "全館滿額禮等你來拿", "{\"i\":\"c1\"}"));

        Notification notification = notifications().get(0);
        assertEquals("週年慶開跑", shadowOf(notification).getContentTitle());
        assertEquals("全館滿額禮等你來拿", shadowOf(notification).getContentText());
        Intent tap = tapIntent(notification);
        assertEquals(SplashPageActivity.class.getName(), tap.getComponent().getClassName());

        // Splash, started with the tap intent, forwards to Home with the notification flag, the
        // msg text under NOTIFICATION_TITLE and the raw batch JSON unchanged.
        AppRun.start(SplashPageActivity.class, tap);
        Intent home = AppRun.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(GlobalConstant.FROM_NOTIFICATION, false));
        assertEquals("全館滿額禮等你來拿", home.getStringExtra(GlobalConstant.NOTIFICATION_TITLE));
        assertEquals("{\"i\":\"c1\"}", home.getStringExtra(BATCH));
    }

    @Test
    public void firebaseBatchMessageWithDeeplinkOpensTheLink() {
        // Title, msg and com.batch come from the message data. An l key in the batch JSON turns
        // the tap into ACTION_VIEW on that URL, still carrying the flag and the msg.
        deliverFirebase(new RemoteMessage.Builder("mall@fcm.googleapis.com")
                .addData("title", "美食街新店開幕")
                .addData("msg", "開幕首週八折")
                .addData(BATCH, "{\"l\":\"https://www.mall.example/brands/302\"}")
                .build());

        Notification notification = notifications().get(0);
        assertEquals("美食街新店開幕", shadowOf(notification).getContentTitle());
        Intent tap = tapIntent(notification);
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://www.mall.example/brands/302", tap.getDataString());
        assertTrue(tap.getBooleanExtra(GlobalConstant.FROM_NOTIFICATION, false));
        assertEquals("開幕首週八折", tap.getStringExtra(GlobalConstant.NOTIFICATION_TITLE));
    }

    @Test
    public void pushesWithoutReadableBatchDataShowNothing() {
        // Three pushes: one with no com.batch extra, one with unparsable text, and a Firebase
        // message with no batch data. None of them may post a notification.
        deliverBatch(push("t", "m", null));
        deliverBatch(push("t", "m", "not json"));
        deliverFirebase(new RemoteMessage.Builder("mall@fcm.googleapis.com")
                .addData("title", "t").addData("msg", "m").build());

        assertEquals(0, notifications().size());
    }
}
