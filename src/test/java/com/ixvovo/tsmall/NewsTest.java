/*
 * Exercises the mall news screens under Robolectric. TsNewsActivity is reached from Home's tab bar
 * and its popup menu; the tests check its category tabs, the detail screen, paging, and adding an
 * event to the calendar. A CalendarHost provider stands in for the calendar app's event rows, so
 * the app's check of whether a saved event still exists can be driven from the test. One test adds
 * news to the fake server's shared data and removes it again in a finally block. The older
 * NewsActivity and NewsDetailActivity are opened from a Home banner. Helpers read and press the
 * last dialog shown, and deliver taps through the window.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.home;
import static com.ixvovo.tsmall.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.NewsActivity;
import com.ixvovo.tsmall.activity.NewsDetailActivity;
import com.ixvovo.tsmall.activity.TsNewsActivity;
import com.ixvovo.tsmall.activity.TsNewsDetailActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mall news by category, paging, detail and adding to the calendar; the older news list and
 * detail, opened from a Home banner without a redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsByCategoryDetailAndAddToCalendar() {
        Activity news = openNews();
        // Registering under the calendar authority routes the app's calendar queries to this
        // provider's events list.
        CalendarHost calendar = Robolectric.setupContentProvider(CalendarHost.class, "com.android.calendar");

        // Tabs only for categories with news; the first one loads by itself, pinned news first.
        assertEquals(Arrays.asList("最新活動", "優惠情報", "會員專屬"), AppRun.texts(news.findViewById(R.id.tabview)));
        // The first tab loads without a tap, so its rows can be read straight away; row 0 is the
        // pinned item.
        List<String> rows = AppRun.texts(news.findViewById(R.id.view_list));
        assertEquals("星河週年慶 全館滿額禮", rows.get(0));
        assertTrue(rows.contains("美食街春季新菜上市"));

        tap(news, "優惠情報");
        rows = AppRun.texts(news.findViewById(R.id.view_list));
        assertTrue(rows.contains("森林咖啡 第二杯半價"));
        assertFalse(rows.contains("美食街春季新菜上市"));

        tap(news, "森林咖啡 第二杯半價");
        Activity detail = AppRun.follow();
        // The detail screen receives the news id as a string extra; "7" is the id the calendar
        // mapping is keyed by below.
        assertEquals("7", detail.getIntent().getStringExtra(TsNewsDetailActivity.ID));
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.contains("B1 森林咖啡"));
        assertTrue(texts.contains("活動期間：2026/04/01 ～ 2030/12/31"));

        // The calendar icon asks for the permission first; the system grants it.
        View calendarIcon = detail.findViewById(R.id.add_toolbar_right);
        calendarIcon.performClick();
        // The request is recorded by the shadow and also shows up as a started intent with the
        // permissions action, which is consumed here so that the next intent read is the editor.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppRun.nextStarted().getAction());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // Robolectric does not answer the request itself, so the grant is applied and then the
        // result is delivered with the detail screen's own request code.
        detail.onRequestPermissionsResult(TsNewsDetailActivity.WRITE_CALENDAR,
                new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        confirm();

        // The calendar app's editor opens; the member saves the event there.
        Intent edit = AppRun.nextStarted();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // The event title is "TSMall - ", then the news title, a space, and the location.
        assertEquals("TSMall - 森林咖啡 第二杯半價 B1 森林咖啡", edit.getStringExtra("title"));
        // The row is added before RESULT_OK is returned, so when the app looks up its new event it
        // finds id 41 and stores it against news id 7.
        calendar.events.add("41");
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("41", MemberHelper.getNewsCalendarList(detail).get("7"));

        // While the event is in the calendar it is not offered again.
        calendarIcon.performClick();
        // A known event still present in the provider leads to a message dialog instead of the add
        // dialog, and pressing its button starts nothing.
        assertEquals(detail.getString(R.string.ts_news_not_add_message), dialogText());
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, AppRun.nextStarted());

        // Deleted from the calendar, it may be added again.
        calendar.events.remove("41");
        calendarIcon.performClick();
        confirm();
        assertEquals(Intent.ACTION_EDIT, AppRun.nextStarted().getAction());
    }

    @Test
    public void endedEventOffersNoCalendar() {
        // News 4 has an event period that has already ended, so the calendar icon is hidden rather
        // than merely disabled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsNewsDetailActivity.class)
                .putExtra(TsNewsDetailActivity.ID, "4");
        Activity detail = AppRun.start(TsNewsDetailActivity.class, intent);

        assertTrue(AppRun.texts(detail).contains("耶誕點燈音樂會"));
        assertEquals(View.GONE, detail.findViewById(R.id.add_toolbar_right).getVisibility());
    }

    @Test
    public void moreNewsLoadsAtTheEndOfTheList() {
        // This array is the fake server's shared data, so every change made here is undone in the
        // finally block below.
        JsonArray all = AppRun.server().state().data().getAsJsonArray("news");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(900 + i));
            item.addProperty("category", "4");
            // Start dates run 2020/01/01 to 2020/01/11 (i = 3 gives "2020/01/03"), and all items
            // use category 4.
            item.addProperty("start", String.format("2020/01/%02d", i));
            item.addProperty("end", "2030/12/31");
            item.addProperty("event_begin", "2020/01/01");
            item.addProperty("event_end", "2030/12/31");
            item.addProperty("location", "B2 停車場");
            item.addProperty("image", "news01");
            item.addProperty("title", "停車公告 " + i);
            added.add(item);
            all.add(item);
        }
        try {
            Activity news = openNews();
            // Category 4 had no tab before (the first test sees three tabs), and the added news is
            // what makes this tab appear.
            tap(news, "停車資訊");
            UltimateRecyclerView list = news.findViewById(R.id.view_list);
            assertTrue(AppRun.texts(list).contains("停車公告 11"));
            // The first page holds 10 of the 11 added items, and it includes "停車公告 11", the one
            // with the latest start date.
            assertEquals(10, list.mRecyclerView.getAdapter().getItemCount());

            // A scroll far beyond the content reaches the end of the list, which triggers loading
            // the next page; settle() lets that page arrive, bringing the count to 11.
            list.mRecyclerView.scrollBy(0, 100000);
            AppRun.settle();
            assertEquals(11, list.mRecyclerView.getAdapter().getItemCount());
            // A second scroll brings the newly added last row into view so its text can be read.
            list.mRecyclerView.scrollBy(0, 100000);
            assertTrue(AppRun.texts(list).contains("停車公告 1"));
        } finally {
            for (JsonObject item : added) {
                // JsonArray.remove drops the first element equal to the given item, which takes
                // out each item added above.
                all.remove(item);
            }
        }
    }

    @Test
    public void bannerOpensOlderNewsAndDetail() throws Exception {
        Activity home = home();
        androidx.viewpager.widget.ViewPager banners = home.findViewById(R.id.viewpager_main);
        // Moves to page 1 without animation; the page on screen is then the child whose left edge
        // equals the pager's scroll offset.
        banners.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).performClick();
            }
        }
        Activity news = AppRun.follow();
        assertEquals(NewsActivity.class, news.getClass());

        // Every category is a tab, the first selected and loaded.
        assertEquals(Arrays.asList("最新活動", "優惠情報", "會員專屬", "停車資訊"), AppRun.texts(news.findViewById(R.id.tabbar)));
        GridView list = news.findViewById(R.id.listview);
        assertTrue(AppRun.texts(list).contains("星河週年慶 全館滿額禮"));

        // A category with no news empties the list.
        tap(news, "停車資訊");
        // A category with no news leaves the grid with no child views at all, not even a
        // placeholder.
        assertEquals(0, list.getChildCount());
        tap(news, "會員專屬");
        assertEquals(Arrays.asList("會員生日禮", "1F 服務台", "2026/05/01 ～ 2030/12/31"),
                AppRun.texts(list.getChildAt(0)));

        // Item clicks in a GridView come from its touch handling, so the row is touched through
        // the window instead of calling performClick on the child.
        touch(list.getChildAt(0));
        Activity detail = AppRun.follow();
        assertEquals(NewsDetailActivity.class, detail.getClass());
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.contains("會員生日禮"));
        assertTrue(texts.contains("2026/05/01"));
        assertEquals("生日當月出示 App 會員卡，即可至 1F 服務台領取生日禮一份。",
                ((TextView) detail.findViewById(R.id.txt_news_detail_content)).getText().toString().trim());

        detail.findViewById(R.id.bottombar).performClick();
        // The bottom bar asks first; pressing the positive button starts the calendar editor.
        assertEquals(detail.getString(R.string.dialog_add_to_calendar), AppRun.dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);
        Intent edit = AppRun.nextStarted();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // The event repeats every year and runs from 00:00:00 on the start date to 23:59:59 on the
        // end date, both in the default time zone, as epoch milliseconds.
        assertEquals("FREQ=YEARLY", edit.getStringExtra("rrule"));
        assertEquals("會員生日禮", edit.getStringExtra("title"));
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        assertEquals(time.parse("2026/05/01 00:00:00").getTime(), edit.getLongExtra("beginTime", 0));
        assertEquals(time.parse("2030/12/31 23:59:59").getTime(), edit.getLongExtra("endTime", 0));
    }

    /** Home, the news tab of the bar, then "最新消息" in its menu. */
    private static Activity openNews() {
        Activity home = home();
        home.findViewById(R.id.btn_tabbar_news).performClick();
        Activity popup = AppRun.follow();
        tap(popup, popup.getString(R.string.popup_news));
        Activity news = AppRun.follow();
        assertEquals(TsNewsActivity.class, news.getClass());
        return news;
    }

    /** A finger tap on the view, delivered through its window as the touch screen would. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates, which is the space the root view
        // dispatches in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it counts as a tap; idling
        // a second then runs the delayed click handling.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRun.settle();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed, so stale text from an earlier
        // dialog is not read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        // The add dialog is recognised by its title before its positive button is pressed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ts_news_detail_add), title());
        button(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a button of the dialog shown last. */
    static void button(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Framework and AppCompat AlertDialog share no getButton type, so each is cast on its own
        // branch; idling afterwards runs what the click posted.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String title() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the title view by the AppCompat alertTitle id, which only the AppCompat dialog
        // layout provides.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /** The host's calendar provider: the event rows the calendar app keeps. */
    public static class CalendarHost extends ContentProvider {
        /**
         * The ids of the events the calendar app holds; the test adds and removes ids here to
         * stand for the member saving or deleting an event.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the uri, projection, selection and sort, so every query returns all held
            // events with an _id and a title.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
            for (String id : events) {
                cursor.addRow(new Object[]{id, "event " + id});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.dir/event";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing, so the events list alone decides what queries return.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
