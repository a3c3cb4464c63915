/*
 * Checks Home under Robolectric for logged-out and logged-in members, along with the cover ad, the
 * banners and the version check driven by server config. home() reaches Home through the splash
 * screen and drains the intents started on the way. tap() clicks a view, runs the main looper and
 * names the next started screen by its short class name, plus ':' and the from extra when there is
 * one. Tests that edit config, member read lists or cover ads restore the old values in finally
 * blocks, and the @Before step turns the click debouncer back on.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.CoverADActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.NewsActivity;
import com.ixvovo.tsmall.activity.SplashPageActivity;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home dashboard, the cover ad, the banner tap, and the server config with the update
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * ButterKnife's click debouncer re-enables itself on the next turn of the main looper; the
     * host clears the looper between tests, so a test ending right after a tap leaves it off.
     */
    @Before
    public void freshDebouncer() throws ClassNotFoundException {
        // The flag is a static field, so it is set by reflection; without it the first click of a
        // test may be dropped.
        ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    /** Launches the app and lands on Home, as the launcher does; forgets what Home started. */
    private static Activity home() {
        AppRun.start(SplashPageActivity.class);
        Activity home = AppRun.follow();
        // The loop body is empty: each call takes one started intent, and looping until null
        // leaves later checks seeing only new starts.
        while (AppRun.nextStarted() != null) {
            // the cover ad and anything else started on the way
        }
        return home;
    }

    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the looper runs any start the click posted, before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = AppRun.nextStarted();
        // For example, the news tab gives ".activity.PopupMenuActivity:news", and a screen started
        // without a from extra gives just its class name.
        return next.getComponent().getShortClassName() + (next.hasExtra("from") ? ":" + next.getStringExtra("from") : "");
    }

    /** The showing alert dialog with this message, or null (the progress dialog may be the latest). */
    private static AlertDialog shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Sets a value of the server's config list and returns the old one. */
    private static String serverConfig(String key, String value) {
        // Linear search of the config array by key; the value is changed in place in the shared
        // server data, and an unknown key fails the test.
        for (JsonElement item : AppRun.server().state().data().getAsJsonArray("config")) {
            JsonObject entry = item.getAsJsonObject();
            if (entry.get("key").getAsString().equals(key)) {
                String old = entry.get("value").getAsString();
                entry.addProperty("value", value);
                return old;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void loggedOutHomeShowsServerCardsAndTabBarOpensScreens() {
        Activity home = home();
        Context app = RuntimeEnvironment.getApplication();

        // A fresh launch saves store id 1.
        assertEquals("1", new GeneralSetting(app).getStoreId());
        List<String> texts = AppRun.texts(home);
        // news: the sticky one first, then the newest; recommendations: the first two products
        assertTrue(texts.containsAll(List.of("星河週年慶 全館滿額禮", "會員生日禮", "輕量慢跑鞋", "30L 登山背包")));
        assertTrue(texts.contains("登入"));
        assertEquals(View.GONE, home.findViewById(R.id.area_has_login).getVisibility());

        ViewGroup cards = home.findViewById(R.id.view_item);
        // Card 0's first image opens a news item under the "id" extra, while card 1's second image
        // opens product 502 under "ID"; the two keys differ in case.
        cards.getChildAt(0).findViewById(R.id.img1).performClick();
        assertEquals("1", AppRun.nextStarted().getStringExtra("id"));
        cards.getChildAt(1).findViewById(R.id.img2).performClick();
        assertEquals("502", AppRun.nextStarted().getStringExtra("ID"));

        // Logged out, the toolbar's right button leads to the login screen.
        assertEquals(".activity.MemberLoginActivity", tap(home, R.id.btn_toolbar_right));
        assertEquals(".activity.PopupMenuActivity:member", tap(home, R.id.btn_tabbar_member));
        assertEquals(".activity.PopupMenuActivity:news", tap(home, R.id.btn_tabbar_news));
        assertEquals(".activity.MyTicketsActivity", tap(home, R.id.btn_tabbar_wallet));
        assertEquals(".activity.PopupMenuActivity:service", tap(home, R.id.btn_tabbar_service));
        assertEquals(".activity.PopupMenuActivity:more", tap(home, R.id.btn_tabbar_more));
        assertEquals(".activity.PopupMenuActivity:fav", tap(home, R.id.btn_myfav));
        assertEquals(".activity.BonusActivity", tap(home, R.id.btn_redeem_point));
        assertEquals(".activity.PurchaseGiftListActivity", tap(home, R.id.btn_redeem_gift));
        assertEquals(".activity.RegisterActivity", tap(home, R.id.btn_activate));
    }

    @Test
    public void loggedInHomeShowsMemberCardsAndUnreadFlag() {
        AppRun.login("A123456789", "Mall1234");
        Activity home = home();

        List<String> texts = AppRun.texts(home);
        // The points line must show the server's own count for this member.
        assertTrue(texts.contains(AppRun.server().state().points("A123456789") + " 點"));
        assertTrue(texts.containsAll(List.of("週年慶滿額禮", "集點卡")));
        // The coin line must not show the unknown placeholder, so the coin value was loaded.
        assertFalse(texts.contains(home.getString(R.string.main_text_coin, home.getString(R.string.main_unknow))));
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_collection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.area_not_login).getVisibility());

        assertEquals(".activity.MemberCardActivity", tap(home, R.id.btn_img_toolbar_right));
        assertEquals(".activity.ConsumptionHistoryActivity", tap(home, R.id.btn_buy_record));
        assertEquals(".activity.TsPointActivity", tap(home, R.id.btn_points_card));
        // the newest personal message is unread, the oldest of each list is read
        assertEquals(".activity.PopupMenuActivity:member", tap(home, R.id.btn_tabbar_member));
        // Opening the member tab after the launch leaves the saved unread flag set.
        assertTrue(MemberHelper.getMessageUnread(home));
    }

    @Test
    public void unreadFlagClearsWhenEveryMessageIsRead() {
        JsonObject member = AppRun.server().state().member("B223456789");
        // A deep copy keeps the original read list, because add below replaces the array in the
        // shared member object.
        JsonArray before = member.getAsJsonArray("read_public").deepCopy();
        try {
            AppRun.login("B223456789", "Mall5678");
            // An empty public read list leaves every public message unread.
            member.add("read_public", new JsonArray());
            Activity home = home();
            home.findViewById(R.id.btn_tabbar_member).performClick();
            assertTrue(MemberHelper.getMessageUnread(home));

            JsonArray all = new JsonArray();
            // Every public message id is collected, so that the member has read them all.
            for (JsonElement message : AppRun.server().state().data().getAsJsonArray("push_public")) {
                all.add(message.getAsJsonObject().get("id"));
            }
            member.add("read_public", all);
            home = home();
            home.findViewById(R.id.btn_tabbar_member).performClick();
            // With everything read, the next launch clears the flag.
            assertFalse(MemberHelper.getMessageUnread(home));
        } finally {
            member.add("read_public", before);
        }
    }

    @Test
    public void offlineHomeShowsTheSavedBanners() {
        home();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next Home start runs offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity home = AppRun.start(HomePageActivity.class);

        ViewPager pager = home.findViewById(R.id.viewpager_main);
        // The three banners still come from what the earlier launch saved, and the network error
        // dialog is showing.
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(shown(home.getString(R.string.network_error)));
    }

    @Test
    public void coverAdOpensAfterHomeAndTapCloses() {
        AppRun.start(SplashPageActivity.class);
        AppRun.follow();
        // The first start after Home is the cover ad.
        Intent cover = AppRun.nextStarted();
        assertEquals(CoverADActivity.class.getName(), cover.getComponent().getClassName());
        // The cover image list was saved locally, with the image URL from the server.
        assertTrue(MemberHelper.getCoverImages(RuntimeEnvironment.getApplication()).get(0)
                .getFeatureImage().getFeatureImageUrl().endsWith("/files/cover1.png"));

        Activity ad = AppRun.start(CoverADActivity.class, cover);
        // A tap anywhere on the ad's root view finishes it.
        ad.findViewById(R.id.activity_cover_ad).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void noCoverAdWhenTheServerHasNone() {
        JsonObject data = AppRun.server().state().data();
        JsonArray ads = data.getAsJsonArray("cover_ads");
        // With cover_ads emptied, nothing is started after Home.
        data.add("cover_ads", new JsonArray());
        try {
            AppRun.start(SplashPageActivity.class);
            AppRun.follow();
            assertNull(AppRun.nextStarted());
        } finally {
            data.add("cover_ads", ads);
        }
    }

    @Test
    public void bannerTapOpensItsLinkOrTheNewsScreen() {
        Activity home = home();
        ViewPager pager = home.findViewById(R.id.viewpager_main);
        assertEquals(3, pager.getAdapter().getCount());

        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = AppRun.nextStarted();
            // A link banner starts ACTION_VIEW, so its URL is kept; any other banner is kept by
            // the class it starts, so the set gathers both kinds.
            opened.add(Intent.ACTION_VIEW.equals(next.getAction())
                    ? next.getDataString() : next.getComponent().getClassName());
        }
        assertEquals(Set.of("https://www.mall.example/anniversary", NewsActivity.class.getName()), opened);
    }

    @Test
    public void newerMajorVersionForcesTheUpdate() {
        // 2.0.0 raises the major number over 1.8.1, the version that raises no dialog in the next
        // test, so the forced dialog shows.
        String old = serverConfig("android_app_latest_version", "2.0.0");
        try {
            Activity home = home();
            AlertDialog dialog = shown(home.getString(R.string.force_download_latest_version, "2.0.0"));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("https://www.mall.example/app/android", AppRun.nextStarted().getDataString());
            // The forced dialog stays open after the update button.
            assertTrue(dialog.isShowing());

            // Back is sent as a down and then an up event; it closes Home itself rather than the
            // dialog.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(home.isFinishing());
        } finally {
            serverConfig("android_app_latest_version", old);
        }
    }

    @Test
    public void newerPatchVersionOffersTheUpdateAndSameVersionNone() {
        Activity same = home();
        // The config's own 1.8.1 matches the installed version, so neither dialog shows.
        assertNull(shown(same.getString(R.string.download_latest_version, "1.8.1")));
        assertNull(shown(same.getString(R.string.force_download_latest_version, "1.8.1")));

        // 1.8.2 differs only in the patch number, which gives the optional dialog.
        String old = serverConfig("android_app_latest_version", "1.8.2");
        try {
            Activity home = home();
            AlertDialog dialog = shown(home.getString(R.string.download_latest_version, "1.8.2"));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The looper is idled so the dismissal runs; declining closes the dialog and Home
            // stays open.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(home.isFinishing());
        } finally {
            serverConfig("android_app_latest_version", old);
        }
    }
}
