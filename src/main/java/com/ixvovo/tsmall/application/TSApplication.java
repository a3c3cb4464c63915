/*
 * Sets up the app process at startup: it forces light mode, installs multidex, keeps the
 * application context in a static field, and configures Batch push with manual display. On Android
 * 8 and later it also creates a high-importance notification channel. A lifecycle callback records
 * the most recently resumed activity. Static getters expose the context and that activity to other
 * code; they return null until onCreate has run or an activity has been resumed.
 */
package com.ixvovo.tsmall.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.ixvovo.tsmall.R;

public class TSApplication extends MultiDexApplication {

    private static Context mContext;
    /**
     * Overwritten on every resume and never cleared, so it can still point to an activity that has
     * since been stopped or destroyed.
     */
    private static Activity lastActivity;
    public static ImageView.ScaleType largeImagePreScale = ImageView.ScaleType.CENTER;

    private ActivityLifecycleCallbacks callback = new ActivityLifecycleCallbacks() {
        // True only while the activity that last resumed is itself stopped, which means the app
        // has gone to the background; the next resume resets it.
        private boolean isBackFromBg = false;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            isBackFromBg = false;
            lastActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Going from A to B resumes B before A stops, so lastActivity is B and the flag stays
            // false. Pressing Home stops B, which is lastActivity, so the flag becomes true.
            isBackFromBg = lastActivity == activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        MultiDex.install(this);

        mContext = getApplicationContext();
        registerActivityLifecycleCallbacks(callback);    //全域 Activity 比對
        initBatch();
        // Notification channels only exist from API 26, which is also why the helper carries
        // @TargetApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannelForAndroid8();
        }
    }

    private void initBatch(){
        Batch.setConfig(new Config(getString(R.string.batch_api_key)));

        // Tell Batch not to handle display pushes, so we can do it ourselves
        Batch.Push.setManualDisplay(true);
        // Register the lifecycle helper to be notified of activity lifecycle events
        registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setNotificationChannelForAndroid8(){
        // Any failure is printed and swallowed, so startup continues without the channel.
        try {
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.notification_channel_id)
                            , getString(R.string.notification_channel_name)
                            , NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("APP");
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 取得App Context
    public static Context getAppContext() {
        // Null if called before onCreate has run.
        return mContext;
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }
}
