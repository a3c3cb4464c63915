package com.ixvovo.tsmall.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.edm.DMGridFragment;
import com.ixvovo.tsmall.edm.Preferences;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the screens: device id, message dialogs, screen sizes, and the e-DM
 * folder and preference lists.
 */
public class Utility {

    /**
     * The servers' date form, e.g. "2020/01/31"; dates in it sort correctly as text.
     */
    public static final DateFormat YYMMDD = new SimpleDateFormat("yyyy/MM/dd");

    private static final String PREF_DM_AVAILABLE_LIST = "dm_available_list";
    private static final String PREF_DM_DETAIL_LIST = "dm_detail_list";
    private static final String PREF_STORE_DM_LIST = "store_dm_list_";

    /**
     * The device's ANDROID_ID, sent as device_uuid in every credential.
     */
    public static String getDeviceID() {
        return Settings.Secure.getString(TSApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void showDialog(Context context, String message) {
        UniUtility.showCommonDialog(context, message);
    }

    public static void showDialog(Context context, int messageId) {
        UniUtility.showCommonDialog(context, context.getString(messageId));
    }

    public static ProgressDialog newCommonProgressDialog(Context context) {
        return UniUtility.newCommonProgressDialog(context);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        return UniUtility.convertDpToPixel(dp, context);
    }

    /**
     * Gives the view the height that keeps an image of width x height in proportion at the view's
     * width (its layout width, or a grid column of DMGridFragment.PICTURE_RATIO of the screen).
     * Nothing changes when either size is unknown.
     */
    public static void setHeight(ImageView imageView, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int viewWidth = params.width > 0 ? params.width
                : (int) (imageView.getResources().getDisplayMetrics().widthPixels * DMGridFragment.PICTURE_RATIO);
        params.height = viewWidth * height / width;
        imageView.setLayoutParams(params);
    }

    /**
     * The text after the last separator, e.g. the file name of a url for "/". The whole text when
     * the separator does not occur.
     */
    public static String getSuffixString(String text, String separator) {
        return text.substring(text.lastIndexOf(separator) + 1);
    }

    /**
     * Folder of the downloaded e-DMs; each dm is kept in <root><store code>/<edm id>.
     */
    public static String getDMRootPath(Context context) {
        return context.getExternalFilesDir("") + context.getString(R.string.dm_path);
    }

    /**
     * Ids of the e-DMs the server lists now; empty when none were saved.
     */
    public static List<Integer> getDMAvailableList(Context context) {
        String json = Preferences.getPreferences(context).getString(PREF_DM_AVAILABLE_LIST);
        List<Integer> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<Integer>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<Integer>();
    }

    public static void saveDMAvailablelList(List<Integer> list, Context context) {
        Preferences.getPreferences(context).setValue(PREF_DM_AVAILABLE_LIST, new Gson().toJson(list));
    }

    public static ArrayList<EDMDetailInfo> loadDMDetailListFromPref(Preferences pref, Gson gson) {
        return loadDMList(pref, gson, PREF_DM_DETAIL_LIST);
    }

    public static void saveDMDetailList(ArrayList<EDMDetailInfo> list, Preferences pref, Gson gson) {
        pref.setValue(PREF_DM_DETAIL_LIST, gson.toJson(list));
    }

    /**
     * The downloaded e-DMs saved for one store; empty when none were saved.
     */
    public static ArrayList<EDMDetailInfo> loadStoreDMListFromPref(Preferences pref, Gson gson, String storeName) {
        return loadDMList(pref, gson, PREF_STORE_DM_LIST + storeName);
    }

    public static void saveStoreDMList(ArrayList<EDMDetailInfo> list, Preferences pref, Gson gson, String storeName) {
        pref.setValue(PREF_STORE_DM_LIST + storeName, gson.toJson(list));
    }

    private static ArrayList<EDMDetailInfo> loadDMList(Preferences pref, Gson gson, String key) {
        String json = pref.getString(key);
        ArrayList<EDMDetailInfo> list = null;
        if (json != null) {
            try {
                list = gson.fromJson(json, new TypeToken<ArrayList<EDMDetailInfo>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<EDMDetailInfo>();
    }

    /**
     * Height of an action bar in pixels.
     */
    public static int getNABHeight(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Puts a back button of action-bar height at the top of the fragment's root view, shown only
     * when visible is true, and returns it. A tap closes the fragment's activity.
     */
    public static ImageView generateNABForFragment(Activity activity, View rootView, Fragment fragment, boolean visible) {
        ImageView button = new ImageView(activity);
        button.setImageResource(R.drawable.btn_nav_back);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        });
        ((ViewGroup) rootView).addView(button, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getNABHeight(activity)));
        return button;
    }
}
