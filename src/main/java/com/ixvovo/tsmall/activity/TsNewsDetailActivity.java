/*
 * Fetches one news article by the id in the launching intent, fills in title, location and event
 * period, and renders the article HTML in a WebView. A calendar button appears only while the
 * event end has not passed. Tapping it requests WRITE_CALENDAR when needed, checks whether an
 * event saved for this article still exists in the calendar provider, and after confirmation opens
 * the calendar editor with an all-day entry. On return, a grown event count is taken as a new
 * entry, and its id is saved per article through MemberHelper so a later tap can refuse a
 * duplicate.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.NewsDetailItem;
import com.ixvovo.tsmall.network.model.NewsSearchDetail;
import com.ixvovo.tsmall.network.response.NewsDetailResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TsNewsDetailActivity extends BaseActivity {

    /**
     * Intent extra key holding the article id. TsNewsActivity sets it, and both getData and
     * onActivityResult read it.
     */
    public static String ID = "id";
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.detail_location)
    TextView detail_location;
    @BindView(R.id.detail_time)
    TextView detail_time;
    @BindView(R.id.detail_end)
    TextView detail_end;
    @BindView(R.id.add_toolbar_right)
    ImageView addToolbarRight;
    private NewsDetailItem mDetailItem;
    private ProgressDialog progressDialog;
    /**
     * Calendar event ids captured just before the editor opens. They are kept in the saved
     * instance state, so the comparison in onActivityResult still works if the activity is
     * recreated while the editor is shown.
     */
    ArrayList<String> oldList = new ArrayList<>();
    /**
     * Maps an article id to a calendar event id, as stored by MemberHelper.
     */
    Map<String, String> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_news_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_news_detail_title));
        progressDialog = Utility.newCommonProgressDialog(this);
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("oldList") != null)
            oldList = savedInstanceState.getStringArrayList("oldList");
        getData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("oldList", oldList);
    }

    private void getData() {
        String id = getIntent().getStringExtra(ID);

        progressDialog.show();
        CMS_API.getInstance()
                .getNewsDetail(
                        new NewsSearchDetail(id),
                        new WMAService<>(
                                this,
                                new WMARequestListener<NewsDetailResponse>() {

                                    @Override
                                    public void onRequestSuccess(NewsDetailResponse response) {
                                        if (!response.isEmpty()) {
                                            mDetailItem = response.getData();
                                            detail_title.setText(mDetailItem.getTitle());
                                            detail_location.setText(mDetailItem.getLocation());
                                            detail_time.setText("" + getString(R.string.ts_news_detail_time, mDetailItem.getEventBegin(), mDetailItem.getEventEnd()));

                                            webView.getSettings().setSupportZoom(true);
                                            webView.getSettings().setBuiltInZoomControls(true);
                                            webView.getSettings().setDisplayZoomControls(false);
                                            webView.getSettings().setJavaScriptEnabled(true);

                                            // Loading a blank page first clears any previously
                                            // shown document before the new HTML is loaded.
                                            webView.loadUrl("about:blank");

                                            // With a null base URL, the HTML is rendered from the
                                            // string itself as UTF-8 text.
                                            webView.loadDataWithBaseURL(null, mDetailItem.getContent(), "text/html", "UTF-8", null);

                                            // Today's date is formatted with the same pattern used
                                            // to parse event dates and compared with the end as a
                                            // string. This follows date order only when the
                                            // pattern is fixed-width with larger units first. A
                                            // result above zero means the event has ended, so the
                                            // button is hidden.
                                            if (Utility.YYMMDD.format(new Date()).compareTo(mDetailItem.getEventEnd()) > 0)
                                                addToolbarRight.setVisibility(View.GONE);
                                            else {
                                                addToolbarRight.setVisibility(View.VISIBLE);
                                                addToolbarRight.setImageResource(R.mipmap.btn_calendar);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(boolean isConnectionFail, String errorCode, String message) {
                                        Utility.showDialog(TsNewsDetailActivity.this, message);
                                    }

                                    @Override
                                    public void onRequestDone(String rawResponse) {
                                        progressDialog.dismiss();
                                    }
                                }));
    }

    public static final int WRITE_CALENDAR = 789;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_CALENDAR:
                // The calendar flow continues only when the first result is a grant. A denial, or
                // an empty result array, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    alert();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.add_toolbar_right)
    public void addToCalendar() {
        // Before API 23 the permission is granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_CALENDAR},
                        WRITE_CALENDAR);

                // The flow resumes in onRequestPermissionsResult, which calls alert once the
                // permission is granted.
                return;
            }
        }
        alert();
    }

    /**
     * Decides between offering to add and refusing. The event id saved for this article is checked
     * against the calendar; if it still exists, canAdd returns false and a notice is shown. With
     * no saved entry for the article, map.get returns null, canAdd(null) matches nothing, and the
     * confirm dialog appears.
     */
    public void alert() {
        map = MemberHelper.getNewsCalendarList(this);
        if (canAdd(map != null ? map.get(mDetailItem.getId()) : "")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.ts_news_detail_add))
                    .setMessage(getString(R.string.ts_news_detail_add_message))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ids are snapshotted before the editor opens, so onActivityResult can
                            // detect that an event was added.
                            oldList = getList();
                            addEvent();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.ts_search_prompt))
                    .setMessage(getString(R.string.ts_news_not_add_message))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Opens the calendar editor with an all-day entry that starts and ends at the parsed event
     * begin date, titled with the app name, article title and location. The article id, parsed as
     * an integer, is the request code that onActivityResult matches.
     */
    public void addEvent() {

        Date beginTime = null;
        try {
            beginTime = Utility.YYMMDD.parse(mDetailItem.getEventBegin());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", beginTime.getTime());
        intent.putExtra("allDay", true);
        intent.putExtra("endTime", beginTime.getTime());
        intent.putExtra("title", getString(R.string.app_name) + " - " + mDetailItem.getTitle() + " " + mDetailItem.getLocation());

        startActivityForResult(intent, Integer.valueOf(mDetailItem.getId()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String id = getIntent().getStringExtra(ID);
        // The request code is matched against the article id from the intent, the same value
        // addEvent used to start the editor.
        if (Integer.valueOf(id) == requestCode) {
            ArrayList<String> newList = new ArrayList<>();
            newList = getList();
            // The result code is not checked; a count larger than the snapshot is taken as an
            // added event, and the last id in the provider's query order is recorded. For example,
            // five ids before and six after saves the sixth id.
            if (newList.size() > oldList.size()) {
                map = MemberHelper.getNewsCalendarList(this);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(id, newList.get(newList.size() - 1).toString());
                // Persisting the map lets canAdd refuse a second add for this article on a later
                // visit.
                MemberHelper.saveNewsCalendarList(this, map);
            }
        }
    }

    /**
     * Reads every event from the calendar provider and returns their _id values in cursor order;
     * the list is empty when there are no events.
     */
    public ArrayList<String> getList() {
        ArrayList<String> array = new ArrayList<>();
        Cursor cursor = getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                array.add(cursor.getString(cursor.getColumnIndex("_id")));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return array;
    }

    /**
     * Returns false as soon as any event's _id equals md, closing the cursor before returning, and
     * true when none match. A null md matches nothing and so yields true.
     */
    public boolean canAdd(String md) {
        Cursor cursor = getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.getString(cursor.getColumnIndex("_id")).equals(md)) {
                    cursor.close();
                    return false;
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return true;
    }

}
