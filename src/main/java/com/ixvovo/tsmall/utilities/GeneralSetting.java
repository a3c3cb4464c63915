/*
 * Stores app settings as strings and booleans in the default SharedPreferences for the given
 * context, under the key constants declared here or under any key that server config items carry.
 * String getters return an empty string when nothing is stored, while the push and onboarding
 * flags default to true. updateConfig writes every config item and then compares the installed
 * version name against the stored latest version, showing a forced or recommended update dialog on
 * the held context. updateWithoutUpdateHint writes the same items without any dialog.
 * hasNewVersion does its own three-part numeric comparison and shows nothing.
 */
package com.ixvovo.tsmall.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.network.model.ConfigInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 存取 app 一些基本設定
 */
public class GeneralSetting {

    public static final String PREF_RECEIVE_PUSH = "pref_receive_push";
    public static final String PREF_DEVICE_TOKEN = "pref_device_token";
    public static final String PREF_GAME_DATE = "pref_game_date";
    public static final String MEMBER_BONUS_VALUE = "member_bonus_value";
    public static final String MEMBER_POINTS_BUY = "member_bonus_buy";
    public static final String NEED_SHOW_TUTOR = "need_show_tutor";
    public static final String PREF_STORE_ID = "pref_store_id";
    public static final String PREF_LAST_ACTIVITY_BEFORE_LOGIN = "pref_last_activity";
    public static final String PREF_BANNER_CATE_ID = "pref_cate_id";
    public static final String MEMBER_BONUS_POINT = "member_bonus_point";
    public static final String PREF_FRIEND_RECOMMEND_BONUS_COUNT = "pref_friend_bonus_count";

    /**
     * Keys expected among the server config items; needShowUpdateDialog reads the first of these.
     */
    public static final String ANDROID_APP_VERSION_DETECT = "android_app_version_detect";
    public static final String APP_DOWNLOAD_LINK = "android_app_download_link";

    /**
     * Returns true unconditionally; no stored setting affects it.
     */
    public static boolean isReleaseMode() {
        return true;
    }

    /**
     * Codes compared with the result of UniUtility.getUpdateStatus in showUpdateDialog; any other
     * code shows no dialog.
     */
    public static final int NO_NEED_UPDATE = 0;
    public static final int RECOMMEND_UPDATE = 1;
    public static final int FORCE_UPDATE = 2;

    /**
     * The link stored under this key is the one that both update dialogs open in the browser.
     */
    public static final String GIVESTARS_ANDROID = "givestars_android";
    public static final String SERVICE_TERM = "service_terms";
    public static final String PRIVACY_TERM = "privacy_terms";
    /**
     * Latest version name as written by config items; hasNewVersion and showUpdateDialog split it
     * on dots.
     */
    public static final String LASTEST_VERSION = "android_app_latest_version";
    /**
     * Default shared preferences, so every instance built from a context of the same app reads and
     * writes one store.
     */
    private final SharedPreferences prefs;
    /**
     * Used to build the update dialogs, so it must be able to show windows; the forced dialog also
     * casts it to Activity.
     */
    private Context context;
    private List<String> downloadLinks = new ArrayList<>();

    public GeneralSetting(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Compares the installed version name with the stored latest version, part by part.
     */
    public boolean hasNewVersion() {
        String currentAPPVersion = UniUtility.getVersionName(TSApplication.getAppContext(), false);

        String[] current = currentAPPVersion.split("\\.");
        String lastestVersion = getLastVersion();
        String[] lastest = lastestVersion.split("\\.");

        if (current == null || current.length != 3 || lastest == null || lastest.length != 3) {
            return false;
        }

        // Each part must be a decimal integer or Integer.valueOf throws NumberFormatException.
        // Parts are compared in order: current 1.8.1 gives true for 1.8.4 or 2.0.0, false for 1.7.9.
        for (int i = 0; i < 3; i++) {
            int difference = Integer.valueOf(lastest[i]) - Integer.valueOf(current[i]);
            if (difference != 0) return difference > 0;
        }
        return false;
    }

    public String getLastVersion() {
        return prefs.getString(LASTEST_VERSION, "");
    }

    public String getGiveStars() {
        return prefs.getString(GIVESTARS_ANDROID, "");
    }

    /**
     * True only when the stored flag is exactly "1"; a missing key reads as "0".
     */
    public boolean needShowUpdateDialog() {
        return prefs.getString(ANDROID_APP_VERSION_DETECT, "0").equals("1");
    }

    public String getValueByKey(String key) {
        return prefs.getString(key, "");
    }

    public String getPrivacyTerm() {
        return prefs.getString(PRIVACY_TERM, "");
    }

    public String getServiceTerm() {
        return prefs.getString(SERVICE_TERM, "");
    }

    public void setGameClickedTime(String gameClickTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_GAME_DATE, gameClickTime);
        editor.apply();
    }

    public String getLastGameClickTime() {
        return prefs.getString(PREF_GAME_DATE, "");
    }

    //推播token
    public void saveDeviceToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_DEVICE_TOKEN, token);
        editor.apply();
    }

    public String getDeviceToken() {
        return prefs.getString(PREF_DEVICE_TOKEN, "");
    }

    /**
     * A null list returns before anything is written or shown. Each item gets its own editor and
     * apply, and apply updates the in-memory store at once, so showUpdateDialog below already sees
     * a latest version written by this list.
     */
    public void updateConfig(List<ConfigInfoItem> itemList) {
        if (itemList == null) {
            return;
        }

        for (ConfigInfoItem item : itemList) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(item.getKey(), item.getValue());
            editor.apply();
        }

        showUpdateDialog();
    }

    public void setPushEnable(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_RECEIVE_PUSH, enable);
        editor.apply();
    }

    /**
     * Push counts as enabled until setPushEnable(false) has been stored.
     */
    public boolean isPushEnable() {
        return prefs.getBoolean(PREF_RECEIVE_PUSH, true);
    }

    /**
     * Does the same writes as updateConfig for a non-null list, but never shows an update dialog.
     */
    public void updateWithoutUpdateHint(List<ConfigInfoItem> itemList) {
        if (itemList == null) {
            return;
        }

        for (ConfigInfoItem item : itemList) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(item.getKey(), item.getValue());
            editor.apply();
        }

    }

    public String getConfig(String key) {
        return prefs.getString(key, "");
    }

    public void setNeedShowOnboarding(boolean needShow) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NEED_SHOW_TUTOR, needShow);
        editor.apply();
    }

    /**
     * Defaults to true, so onboarding is due until setNeedShowOnboarding(false) has been stored.
     */
    public boolean isNeedShowOnboarding() {
        return prefs.getBoolean(NEED_SHOW_TUTOR, true);
    }

    public void saveStoreID(String storeId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_STORE_ID, storeId);
        editor.apply();
    }

    public void saveFriendRecommendBonusCount(String bonusCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_FRIEND_RECOMMEND_BONUS_COUNT, bonusCount);
        editor.apply();
    }

    public String getFriendRecommendBonusCount() {
        return prefs.getString(PREF_FRIEND_RECOMMEND_BONUS_COUNT, "");
    }

    /**
     * Stores any string under any key, the same way config items are written, so getConfig and
     * getValueByKey read it back.
     */
    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 儲存未登入前停留在哪的頁面
     */
    public void saveLastActivityBeforeLogin(String activityName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_LAST_ACTIVITY_BEFORE_LOGIN, activityName);
        editor.apply();
    }

    public String getLastActivityBeforeLogin() {
        return prefs.getString(PREF_LAST_ACTIVITY_BEFORE_LOGIN, "");
    }

    public void saveBannerCategoryID(String cateId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_BANNER_CATE_ID, cateId);
        editor.apply();
    }

    public String getBannerCategoryID() {
        return prefs.getString(PREF_BANNER_CATE_ID, "");
    }

    public String getStoreId() {
        return prefs.getString(PREF_STORE_ID, "");
    }

    /**
     * Lets UniUtility.getUpdateStatus classify the installed and latest version parts, then shows
     * a dialog only for FORCE_UPDATE or RECOMMEND_UPDATE.
     */
    private void showUpdateDialog() {
        String appVersion = UniUtility.getVersionName(TSApplication.getAppContext(), false);
        String[] versionName = appVersion.split("\\.");
        String[] lastVersionName = getLastVersion().split("\\.");

        final int status = UniUtility.getUpdateStatus(versionName, lastVersionName);
        if (status == NO_NEED_UPDATE) {
            return;
        }

        if (status == FORCE_UPDATE) {
            // The forced dialog has no negative button and ignores taps outside it.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_update_title)
                    .setMessage(context.getString(R.string.force_download_latest_version, getLastVersion()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // When back is released while this dialog is showing, the held context
                            // is finished, so it must be an Activity for this cast to succeed.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                ((Activity) context).finish();
                            }

                            // Returning false leaves the key event to the dialog's default
                            // handling as well.
                            return false;
                        }
                    })
                    .create();

            // Replace the positive button's click handling so the dialog stays open
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // Dialog buttons exist only once the dialog is shown, so the listener is
                    // attached here rather than before show.
                    Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Opens the stored link on every tap, and the dialog keeps showing
                            // afterwards.
                            UniUtility.openBrowser(context, prefs.getString(GIVESTARS_ANDROID, ""));
                        }
                    });
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (status == RECOMMEND_UPDATE) {
            // The recommended dialog offers cancel; its positive button opens the same stored link
            // and then dismisses as usual.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_update_title)
                    .setMessage(context.getString(R.string.download_latest_version, getLastVersion()))
                    .setPositiveButton(R.string.dialog_update_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UniUtility.openBrowser(context, prefs.getString(GIVESTARS_ANDROID, ""));
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
