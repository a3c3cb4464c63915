/*
 * Static helpers for the app's Android screens. Most of them build and show AlertDialog variants,
 * where a null title falls back to the app name or the hint string and a missing listener leaves a
 * confirm button that only dismisses. Others launch map, browser and phone intents, show picker
 * and date dialogs that write into a TextView, compare version strings, trim and format text, save
 * and load PNG bitmaps in a private app directory, colour bars by index, and apply the system-bar
 * bottom inset as padding. The methods share no state except DEFAULT_DATE_FORMAT, which
 * showDatePickerDialog uses to read back the text it writes.
 */
package com.ixvovo.tsmall.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.UniInterface.ValuePicker;
import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.wmacommonkit.common.WMAUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class UniUtility {
    /**
     * Pattern that showDatePickerDialog uses to parse a TextView's text, so the text it writes
     * without zero padding, such as a month of 3, must still parse with it.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    /// <summary>顯示共用Dialog(套入AlertDialog)</summary>
    public static void showCommonDialog(Context context, String msg) {
        // Passes a null title and a null listener, so the fullest overload uses the app name and a
        // confirm button that just dismisses.
        showCommonDialog(context, null, msg, null);
    }

    public static void showCommonDialog(Context context, String title, String msg) {
        showCommonDialog(context, title, msg, null);
    }

    public static void showCommonDialog(Context context, String msg, DialogInterface.OnClickListener onConfirmAction) {
        showCommonDialog(context, null, msg, onConfirmAction);
    }

    /// <summary>顯示共用Dialog(套入AlertDialog)</summary>
    public static void showCommonDialog(Context context, String title, String msg, DialogInterface.OnClickListener onConfirmAction) {
        // Only null falls back to the app name; an empty title string is kept as is.
        String mTitle = title == null ? context.getString(R.string.app_name) : title;
        // With setCancelable(false), back press and outside taps do nothing, so the confirm button
        // is the only way to close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setMessage(msg)
                .setCancelable(false);

        if (onConfirmAction != null)
            builder.setPositiveButton(R.string.confirm, onConfirmAction);
        else
            builder.setPositiveButton(R.string.confirm, (dialog, id) -> dialog.dismiss());

        builder.create()
                .show();

    }

    /// <summary>顯示qr code掃描成功Dialog包含完成和繼續(套入AlertDialog)</summary>
    public static void showScanSuccessDialog(Context context, String msg, DialogInterface.OnClickListener onFinishAction, DialogInterface.OnClickListener onContinueAction) {
        // The builder stays cancelable, so back press closes this dialog without calling either
        // listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.scan_success))
                .setMessage(msg)
                .setNegativeButton(R.string.scan_finish, onFinishAction)
                .setPositiveButton(R.string.scan_continue, onContinueAction);

        builder.create()
                .show();
    }

    /// <summary>顯示共用Dialog(套入AlertDialog)</summary>
    public static void showCommonDialogWithNagtiveBtn(Context context, String msg, DialogInterface.OnClickListener negativeBtnAction) {
        // The hint string is the title, and the dialog is not cancelable. The given listener is
        // attached to the positive confirm button, and the cancel button has no listener, so it
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(msg);
        builder.setCancelable(false);

        if (negativeBtnAction != null)
            builder.setPositiveButton(R.string.confirm, negativeBtnAction);
        else
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create()
                .show();

    }

    /**
     * Same buttons as the overload above, but with a caller-given title, and the dialog stays
     * cancelable.
     */
    public static void showCommonDialogWithNagtiveBtn(Context context, String title, String msg, DialogInterface.OnClickListener negativeBtnAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg);

        if (negativeBtnAction != null)
            builder.setPositiveButton(R.string.confirm, negativeBtnAction);
        else
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create()
                .show();

    }

    /**
     * btnName labels the positive button only when a listener is given; otherwise the label falls
     * back to confirm.
     */
    public static void showCommonDialogWithNagtiveBtn(Context context, String title, String msg, String btnName, DialogInterface.OnClickListener negativeBtnAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg);

        if (negativeBtnAction != null)
            builder.setPositiveButton(btnName, negativeBtnAction);
        else
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create()
                .show();

    }

    /// <summary>顯示共用Dialog(套入AlertDialog)</summary>
    public static void showCommonDialogWithNeutralBtn(Context context, String msg, String neutralText, DialogInterface.OnClickListener negativeBtnAction, DialogInterface.OnClickListener onNeutralAction) {
        // Three buttons: confirm runs negativeBtnAction, the neutral button labelled neutralText
        // runs onNeutralAction, and cancel only closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(msg);

        if (negativeBtnAction != null)
            builder.setPositiveButton(R.string.confirm, negativeBtnAction);
        else
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

        if (onNeutralAction != null)
            builder.setNeutralButton(neutralText, onNeutralAction);
        else
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create();
        // Casts context to Activity, so a non-Activity context throws ClassCastException here. The
        // dialog is skipped when the activity is already finishing.
        if (!((Activity) context).isFinishing()) {
            builder.show();
        }
    }

    /**
     * Untitled and not cancelable, so the user must pick allow or deny; either Runnable may be
     * null, and that button then only closes the dialog.
     */
    public static void showRationaleDialog(Context context, String message, Runnable positiveAction, Runnable negativeAction) {
        new AlertDialog.Builder(context)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveAction != null) positiveAction.run();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeAction != null) negativeAction.run();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * 取得resource ID的陣列
     * 可從x.xml中取代code呼叫的方式
     *
     * @param id arrays.xml的id
     * @return res array
     */
    public static int[] getResourceIdArray(Resources res, int id) {
        // Reads each entry of a typed array resource as a resource ID, and entries that are not
        // resources become -1. The TypedArray is recycled after the loop because it must not be
        // used once returned.
        TypedArray ta = res.obtainTypedArray(id);
        int[] resIds = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resIds;
    }


    public static void showGoogleMapGuide(Context context, double srcLat, double srcLon, double dstLat, double dstLon, String address) {

        Logger.e("slat=" + srcLat + "slon=" + srcLon + "dlat=" + dstLat + "dlon=" + dstLon);
        // A route needs all four coordinates above zero, so any zero or negative value (southern
        // or western hemisphere included) skips it. For example, source (0,0) with destination
        // (25.0,121.5) falls to the pin branch, and a destination that is not positive opens
        // nothing.
        if (srcLat > 0 && srcLon > 0 && dstLat > 0 && dstLon > 0) {

            String url = "http://maps.google.com/maps?saddr=" + srcLat + "," + srcLon + "&daddr=" + dstLat + "," + dstLon;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent names the Maps app's activity directly, so startActivity throws
            // ActivityNotFoundException when that app is not installed.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            context.startActivity(intent);
        } else if (dstLat > 0 && dstLon > 0) {
            // The address is URI-encoded inside parentheses so it shows as the label of the pin at
            // the destination.
            String url = "http://maps.google.com/maps?q=" + dstLat + "," + dstLon + "(" + Uri.encode(address) + ")&iwloc=A&hl=zh-TW";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            context.startActivity(intent);
        }
    }

    /**
     * A non-empty number gives a confirm dialog that dials through WMAUtility.callPhone; a null or
     * empty number gives an information dialog with only a cancel button.
     */
    public static void showPhoneCallDialog(Context context, String content, String phoneNumber) {
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.ts_store_call_prompt))
                        .setMessage(context.getString(R.string.ts_store_call_message) + content)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> WMAUtility.callPhone(context, phoneNumber))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        });

                // 显示对话框
                builder.create().show();
            } else {
                // 显示空电话号码对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.title_empty_phone_call_dialog))
                        .setMessage(R.string.tips_empty_phone_call)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        });

                // 显示对话框
                builder.create().show();
            }
        } catch (Exception e) {
            // Any exception while building or showing either dialog falls back to a plain dialog
            // that shows the empty-phone title as its message.
            showCommonDialog(context, context.getString(R.string.title_empty_phone_call_dialog));
        }
    }

    /**
     * 取得版本號
     *
     * @param context
     * @param production 是否要檢查Production的版本號
     * @return
     */
    public static String getVersionName(Context context, boolean production) {

        // Stays empty when the package lookup fails, and that empty string is then returned.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // production=true returns the full name. Otherwise, outside release mode, only the part
        // before the first "-" is kept: "1.2.3-beta" gives "1.2.3", and a name with no "-" comes
        // back whole.
        if (production) {
            return versionName;
        } else {
            // 非正式版只取"-"之前的版本號
            if (!GeneralSetting.isReleaseMode()) {
                return versionName.split("-")[0];
            }
            return versionName;
        }
    }

    /**
     * True when newVersion sorts after currentVersion once both are padded. For example, "1.9"
     * becomes "   1   9" and "1.10" becomes "   1  10"; at index 6, ' ' is less than '1', so
     * ("1.9", "1.10") gives true.
     */
    public static boolean versionUpdateCheck(String currentVersion, String newVersion) {
        currentVersion = normalisedVersion(currentVersion);
        newVersion = normalisedVersion(newVersion);
        return currentVersion.compareTo(newVersion) < 0;
    }

    public static String normalisedVersion(String version) {
        return normalisedVersion(version, ".", 4);
    }

    public static String normalisedVersion(String version, String sep, int maxWidth) {
        // Pattern.LITERAL makes "." a plain separator instead of the regex wildcard.
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            // Right-aligns each segment in maxWidth spaces so that string order matches numeric
            // order. A segment longer than maxWidth is not cut, which breaks the alignment. A
            // shorter version that is a prefix sorts first, so "1.2" compared with "1.2.0" counts
            // as an update.
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * 開啟瀏覽器
     *
     * @param context
     * @param url     url
     */
    public static void openBrowser(Context context, String url) {
        // A null or empty URL shows a toast instead. Any exception from startActivity, such as no
        // app handling the URI, is printed and swallowed.
        try {
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.setting_app_unavailable), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned unshown and not cancelable, so the caller must show it and also dismiss it in code.
     */
    public static ProgressDialog newCommonProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    public static void showCommonPickerDialog(Context context, TextView textView, String[] displayValues) {
        showCommonPickerDialog(context, textView, displayValues, null);
    }

    public static void showCommonPickerDialog(Context context, TextView textView, String[] displayValues, ValuePicker postRunner) {

        View pickerView = LayoutInflater.from(context).inflate(R.layout.view_picker_dialog, null);
        NumberPicker numberPicker = (NumberPicker) pickerView.findViewById(R.id.number_picker);

        Logger.d("displayValues size=" + (displayValues == null ? 0 : displayValues.length));

        // Picker value i displays displayValues[i]; the range is set only when the array has
        // entries.
        if (displayValues != null && displayValues.length > 0) {
            numberPicker.setDisplayedValues(displayValues);
            numberPicker.setMaxValue(displayValues.length - 1);
            numberPicker.setMinValue(0);
        }

        // Preselects the entry equal to the TextView's current text. When several entries match,
        // the last one wins; with no match the picker stays at its initial value.
        if (displayValues != null && textView != null && textView.getText() != null && textView.getText().length() > 0) {
            for (int i = 0; i < displayValues.length; i++) {
                if (textView.getText().toString().equals(displayValues[i])) {
                    numberPicker.setValue(i);
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.please_choose)
                .setView(pickerView);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // The same chosen string is written to the TextView, when one is given, and then passed to
        // postRunner.
        builder.setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (textView != null) {
                    textView.setText(displayValues[numberPicker.getValue()]);
                }
                if (postRunner != null) {
                    postRunner.onPickedValue(displayValues[numberPicker.getValue()]);
                }
            }
        });


        // Nothing is shown for a null or empty array, so the confirm handler never indexes an
        // empty array.
        if (displayValues != null && displayValues.length > 0) {
            builder.create().show();
        }
    }


    public static void showDatePickerDialog(Context context, TextView textView) {
        Calendar calendar = Calendar.getInstance();

        // Empty or unparseable text leaves the calendar at the current date.
        if (textView.getText() != null && textView.getText().length() > 0) {
            try {
                Date date = DEFAULT_DATE_FORMAT.parse(textView.getText().toString());
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month+1 turns the zero-based month back into the calendar month, with no zero
                // padding: month index 2 and day 5 give "<year>/3/5".
                textView.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    public static String getDollarStringWithComma(int dollarInt) {
        // Groups digits with commas, so 1234567 gives "1,234,567" and -1500 gives "-1,500".
        DecimalFormat formatter = new DecimalFormat("#,###,###");

        return formatter.format(dollarInt);
    }

    public static String getYearAndMonthString(String fullDate) {
        String yearAndMonthString = "";
        // Keeps the first ten characters, such as the date part of a "yyyy-MM-dd HH:mm:ss" string;
        // shorter input comes back unchanged, and null throws NullPointerException.
        if (fullDate.length() > 10) {
            yearAndMonthString = fullDate.substring(0, 10);
        } else {
            yearAndMonthString = fullDate;
        }
        return yearAndMonthString;
    }

    // getColor : version 23 change
    public static int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // API 23 and above go through ContextCompat; older levels call Resources.getColor(int)
        // directly.
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Writes a PNG (quality 100 is ignored for this lossless format) to fileName in the private
     * "imageDir" directory, replacing any file of that name. The path is returned even when the
     * write failed, so the file may be absent or partial.
     */
    public static String saveImageToInternalStorage(Bitmap bitmapImage, String fileName) {
        ContextWrapper cw = new ContextWrapper(TSApplication.getAppContext());
        // path to /data/data/<package>/app_imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mypath.getAbsolutePath();
    }

    public static String getDateString(String date) {
        String yearAndMonthString = "";
        if (date != null && date.length() != 0) {
            // Keeps the text before the first whitespace, so "<date> <time>" gives "<date>".
            yearAndMonthString = date.split("\\s+")[0];
        }
        return yearAndMonthString;
    }

    public static String getTimeString(String time) {
        String yearAndMonthString = "";
        if (time != null && time.length() != 0) {
            // Takes the first five characters of the second token, so "... 12:34:56" gives
            // "12:34". Input without whitespace, or with a time shorter than five characters,
            // throws.
            yearAndMonthString = time.split("\\s+")[1].substring(0, 5);
        }
        return yearAndMonthString;
    }

    /**
     * Returns null when the file cannot be opened or its bytes do not decode as an image.
     */
    public static Bitmap getImageFromInternalStorage(String filePath) {
        Bitmap b = null;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            b = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static void setLeftColor(Context context, View view, int index, int height) {
        // Width is a fixed 15 raw pixels while the height is converted from dp. The view's
        // background must be a GradientDrawable, or the cast throws; mutate() keeps the new colour
        // from reaching other views that share the drawable.
        view.setLayoutParams(new RelativeLayout.LayoutParams(15, convertDpToPixel(height, context)));
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        // index % 5 cycles through five colours, so index 7 gives 2, which is green. A negative
        // index leaves a negative remainder that matches no case, so the colour is unchanged.
        switch (index % 5) {
            case 0:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_pink));
                break;
            case 1:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_orange));
                break;
            case 2:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_green));
                break;
            case 3:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_blue));
                break;
            case 4:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_brown));
                break;
        }
    }

    public static void setLeftColor(Context context, View view, int index) {
        // Same as the overload above, with the height fixed at 90dp.
        view.setLayoutParams(new RelativeLayout.LayoutParams(15, convertDpToPixel(90, context)));
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        switch (index % 5) {
            case 0:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_pink));
                break;
            case 1:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_orange));
                break;
            case 2:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_green));
                break;
            case 3:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_blue));
                break;
            case 4:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_brown));
                break;
        }
    }

    public static void setColor(Context context, View view, int index) {
        // Same colour cycle, without changing the layout params.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        switch (index % 5) {
            case 0:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_pink));
                break;
            case 1:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_orange));
                break;
            case 2:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_green));
                break;
            case 3:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_blue));
                break;
            case 4:
                drawable.setColor(context.getResources().getColor(R.color.color_bar_brown));
                break;
        }
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPixel(int dp, Context context) {
        // The cast truncates: 10dp at density 2.625 is 26.25, which gives 26.
        return (int) (dp * getDensity(context));
    }

    /**
     * 取得"://"之前的部分
     * @param url
     * @return
     */
    public static String getURLIndex(String url) {
        return url.split("://")[0];
    }


    /**
     *
     * @param current 格式：["0","0","0"]
     * @param latest
     * @return
     * 0 不更新
     * 1 選擇性更新
     * 2 強制更新
     */
    public static int getUpdateStatus(String[] current, String[] latest) {
        // Null or wrong-length arrays count as a forced update. Parts that are not numbers throw
        // NumberFormatException at the parsing below.
        if (current == null || latest == null || current.length != 3 || latest.length != 3)
            return 2;

        boolean secondVersionUpdate = Integer.valueOf(latest[0]) > Integer.valueOf(current[0]);
        boolean thirdVersionUpdate = Integer.valueOf(latest[1]) > Integer.valueOf(current[1]);
        boolean fourVersionUpdate = Integer.valueOf(latest[2]) > Integer.valueOf(current[2]);
        // Compares the first two parts as strings, so "01" and "1" are not equal here even though
        // they parse to the same number.
        boolean sameVersionNeedUpdate = current[0].equals(latest[0]) && current[1].equals(latest[1]);

        // 接續coding觀念, middle以前的未更新, middile強制更新
        if (Integer.valueOf(current[0]) <= Integer.valueOf(latest[0])
                && (Integer.valueOf(current[1]) <= Integer.valueOf(latest[1]) || secondVersionUpdate)
                && !(current[0].equals(latest[0]) && current[1].equals(latest[1]) && current[2].equals(latest[2]))) {
            // For example, current 1.2.3 with latest 1.2.5 gives 1 (optional update), and with
            // latest 1.3.0 gives 2 (forced update). With current 1.3.0 and latest 1.2.9, the
            // second part of current is greater, so the result is 0. Equal versions also give 0.
            // A greater first part (latest 2.0.0 against 1.8.1) gives 2 whatever the second part.
            if (sameVersionNeedUpdate && fourVersionUpdate) {
                // 更新最後一張的選擇性更新
                return 1;
            } else if (secondVersionUpdate || thirdVersionUpdate) {
                // 強制更新
                return 2;
            }
        } else {
            return 0;
        }
        // Reached when the outer check passes but no part of latest is newer. For example, current
        // 1.2.5 against latest 1.2.3 gives 0.
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name; the result stays 0 when it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void applyEdgeToEdge(Activity activity, View contentView) {
        Window window = activity.getWindow();
        // Lets content draw behind the system bars; the listener below then restores room at the
        // bottom.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        View decorView = window.getDecorView().getRootView();
        // Each time insets are dispatched, the bottom padding is replaced, not added to, by the
        // system-bar bottom inset, and the other sides keep their padding. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = systemBars.bottom;
            if (contentView != null) {
                contentView.setPadding(
                        contentView.getPaddingLeft(),
                        contentView.getPaddingTop(),
                        contentView.getPaddingRight(),
                        bottom
                );
            }
            return insets;
        });
        // Asks for a dispatch right away, so the padding applies without waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(decorView);
    }

    public static void applyBottomInset(Activity activity, View rootView) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Same as applyEdgeToEdge, but the listener sits on rootView itself, which must not be
        // null.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = systemBars.bottom;
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    rootView.getPaddingTop(),
                    rootView.getPaddingRight(),
                    bottom
            );
            return insets;
        });
        ViewCompat.requestApplyInsets(rootView);
    }

}
