/*
 * Exercises the reward-point screens against AppRun's fake server and checks both what the screens
 * show and how the server's JSON state changes. Most tests begin with hub(n), which logs member A
 * in, writes n points for the coffee event R01 into the server state and opens that event's hub
 * from the list. A redemption is checked by the member's points, tickets and reward_history in
 * that state, the record each action must change. Several tests edit the state between steps to
 * make the server refuse a redemption. Two tests set the write-settings permission and system
 * brightness first.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.last;
import static com.ixvovo.tsmall.AppRun.tap;
import static com.ixvovo.tsmall.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.SplashPageActivity;
import com.ixvovo.tsmall.activity.TsCollectPointActivity;
import com.ixvovo.tsmall.activity.TsEventGiftDetailActivity;
import com.ixvovo.tsmall.activity.TsExchangeSuccessActivity;
import com.ixvovo.tsmall.activity.TsPointActivity;
import com.ixvovo.tsmall.activity.TsPointDetailActivity;
import com.ixvovo.tsmall.activity.TsPointGiftActivity;
import com.ixvovo.tsmall.activity.TsRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward-point events list, the event hub (my points against each gift), the
 * event detail, collecting points at the counter, redeeming gifts online and offline, and the
 * points records.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * The member id every test logs in as; the server state is looked up by the same id.
     */
    private static final String A = "A123456789";

    @Test
    public void homeCardListsTheEventsAndOpensOne() {
        AppRun.login(A, "Mall1234");
        AppRun.start(SplashPageActivity.class);
        Activity home = AppRun.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        // Drains the queue of started intents so that the next nextStarted() call sees only starts
        // caused by the taps below.
        while (AppRun.nextStarted() != null) {
            // Home's own starts (the cover ad), not this job's
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_collection).getVisibility());

        home.findViewById(R.id.btn_points_card).performClick();
        Activity list = AppRun.follow();
        assertEquals(TsPointActivity.class, list.getClass());
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.contains("咖啡集點卡"));
        assertTrue(texts.contains("親子樂園集章"));
        // The event period is checked on the list row itself, start and end joined into one text.
        assertTrue(texts.contains("2025/01/01 ～ 2030/12/31"));

        tap(list, "親子樂園集章");
        Intent hub = AppRun.nextStarted();
        assertEquals(TsPointGiftActivity.class.getName(), hub.getComponent().getClassName());
        // The tapped row's event id travels as an extra; this intent is only inspected, never
        // followed.
        assertEquals("R02", hub.getStringExtra(TsPointGiftActivity.ID));
    }

    @Test
    public void hubShowsMyPointsAgainstEachGift() {
        Activity hub = hub(7);
        LinearLayout rows = hub.findViewById(R.id.view_list);
        // Child 0 is the total-points text; the gift rows start at index 1.
        assertEquals("7", ((TextView) rows.getChildAt(0)).getText().toString());
        // Online gifts only: 5 points (reached) and 10 points (7 of 10).
        assertEquals(3, rows.getChildCount());
        // A reached gift shows its bar full at its own max (5 of 5) with the count in orange; the
        // unreached one shows 7 of 10 in light gray.
        assertGiftRow(rows.getChildAt(1), "美式咖啡一杯", "5", 5, 5, R.color.color_bar_orange);
        assertGiftRow(rows.getChildAt(2), "自家烘焙咖啡豆", "7", 7, 10, R.color.light_gray);
    }

    @Test
    public void eventDetailShowsPlaceAndPeriod() {
        Activity hub = hub(7);
        hub.findViewById(R.id.btn_event).performClick();
        Activity detail = AppRun.follow();
        assertEquals(TsPointDetailActivity.class, detail.getClass());
        assertEquals("咖啡集點卡", text(detail, R.id.view_title));
        assertEquals("B1 森林咖啡", text(detail, R.id.view_floor));
        assertEquals("兌換期間：2025/01/01 ～ 2030/12/31", text(detail, R.id.view_time));
    }

    @Test
    public void collectPointsShowsBothBarcodesAtFullBrightness() {
        // Writing settings is allowed and brightness starts at 80, so the screen has a value to
        // raise and later put back.
        allowSettings(android.app.AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 80);
        Activity hub = hub(7);
        hub.findViewById(R.id.btn_member).performClick();
        Activity collect = AppRun.follow();
        assertEquals(TsCollectPointActivity.class, collect.getClass());
        // The second barcode is drawn after the screen opens, so the test waits for its drawable
        // before reading any text.
        AppRun.waitUntil(() -> ((ImageView) collect.findViewById(R.id.view_barcode_2)).getDrawable() != null);

        assertEquals("7", text(collect, R.id.txtPoint));
        assertEquals("活動代碼：EVR01", text(collect, R.id.txtbar_1));
        String card = AppRun.server().state().member(A).get("card_no").getAsString();
        // The redeem code is the member's card number followed by the event id, read from server
        // state so it matches whatever card number the server holds.
        assertEquals("兌換代碼：" + card + "R01", text(collect, R.id.txtbar_2));
        assertEquals("請於 2030/12/31 前完成兌換", text(collect, R.id.txtTime));
        assertNotNull(((ImageView) collect.findViewById(R.id.view_barcode_1)).getDrawable());
        // While the screen is shown brightness is 255, the system maximum; pausing the activity
        // must restore the 80 written before it opened.
        assertEquals(255, brightness());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(collect);
        assertEquals(80, brightness());
    }

    @Test
    public void collectPointsWithoutSettingsAccessAsksForIt() {
        // MODE_ERRORED makes the write-settings check fail, so opening the screen asks for the
        // permission.
        allowSettings(android.app.AppOpsManager.MODE_ERRORED);
        Activity hub = hub(7);
        hub.findViewById(R.id.btn_member).performClick();
        Activity collect = AppRun.follow();
        // Shown before the progress dialog of the barcodes, so not the latest dialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && !(d instanceof android.app.ProgressDialog)).findFirst().get();
        assertEquals(collect.getString(R.string.permission_brightness), shadowOf(ask).getMessage().toString());
        // The positive button leads to the system screen for this package's write-settings
        // permission, checked by the intent's action and package URI.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        Intent settings = AppRun.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + collect.getPackageName(), settings.getDataString());
    }

    @Test
    public void redeemOnlineGiftTakesThePointsOnTheServer() {
        Activity hub = hub(7);
        JsonObject member = AppRun.server().state().member(A);
        // The ticket count is taken before redeeming so the check below holds whatever tickets the
        // member already had.
        int tickets = member.getAsJsonArray("tickets").size();
        hub.findViewById(R.id.btn_gift).performClick();
        Activity gifts = AppRun.follow();
        assertTrue(AppRun.texts(gifts).contains("可用點數：7 點"));
        tap(gifts, "立即兌換");
        Activity detail = AppRun.follow();
        assertEquals(TsEventGiftDetailActivity.class, detail.getClass());
        assertEquals("兌換方式：線上兌換", text(detail, R.id.view_floor));
        assertEquals("立即兌換（5 點）", text(detail, R.id.txt_buy));

        detail.findViewById(R.id.txt_buy).performClick();
        // confirm() answers the confirmation dialog the buy button raises; only then does the
        // redemption reach the server.
        confirm();
        Activity done = AppRun.follow();
        assertEquals(TsExchangeSuccessActivity.class, done.getClass());
        assertEquals("美式咖啡一杯", text(done, R.id.txtTitle));
        assertEquals("兌換地點：B1 森林咖啡", text(done, R.id.txtStore));
        assertEquals("使用點數：5 點", text(done, R.id.txtPoint));
        done.findViewById(R.id.click_continue).performClick();
        // Without settling, the continue click can be swallowed before the list is started.
        AppRun.settle();   // lets ButterKnife's click debouncer turn clicks on again
        assertEquals(TsPointActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // 7 points less the 5-point gift leaves 2 on the server; the redemption also adds one
        // ticket and a reward_history entry of type 2 for 5 points.
        assertEquals(2, member.getAsJsonObject("reward_points").get("R01").getAsInt());
        assertEquals(tickets + 1, member.getAsJsonArray("tickets").size());
        JsonObject used = last(A, "reward_history");
        assertEquals(2, used.get("rewards_type").getAsInt());
        assertEquals(5, used.get("rewards_count").getAsInt());
    }

    @Test
    public void offlineGiftShowsHowToRedeemWithoutABuyButton() {
        Activity hub = hub(7);
        hub.findViewById(R.id.btn_gift).performClick();
        Activity gifts = AppRun.follow();
        // bt2 switches the gift list to the offline tab, which lists offline gifts only.
        gifts.findViewById(R.id.bt2).performClick();
        AppRun.settle();
        List<String> texts = AppRun.texts(gifts);
        assertTrue(texts.contains("限量馬克杯"));
        assertFalse(texts.contains("美式咖啡一杯"));
        tap(gifts, "看更多");
        Activity detail = AppRun.follow();
        assertEquals("限量馬克杯", text(detail, R.id.view_title));
        assertEquals("兌換方式：現場兌換", text(detail, R.id.view_floor));
        // An offline gift hides the buy button entirely (GONE) and shows the counter as the way to
        // redeem.
        assertEquals(View.GONE, detail.findViewById(R.id.txt_buy).getVisibility());
    }

    @Test
    public void recordsListEarnedThenUsedPoints() {
        Activity hub = hub(7);
        assertTrue(AppRun.texts(hub).contains("紀錄"));
        hub.findViewById(R.id.btn_toolbar_right).performClick();
        Activity records = AppRun.follow();
        assertEquals(TsRecordActivity.class, records.getClass());
        // Newest first, then the end-of-list row.
        assertEquals(List.of("森林咖啡消費集點", "獲得時間：2026/11/28 10:15:00", "+", "3",
                "森林咖啡消費集點", "獲得時間：2026/11/05 09:30:00", "+", "4", "已經到底了"),
                AppRun.texts(records.findViewById(R.id.view_list)));

        // bt2 switches the records to used points; the expected texts are the descriptions of this
        // member's R01 history entries of type 2, or the no-records note when the server has none.
        records.findViewById(R.id.bt2).performClick();
        AppRun.settle();
        List<String> used = new ArrayList<>();
        for (JsonElement entry : AppRun.server().state().member(A).getAsJsonArray("reward_history")) {
            JsonObject e = entry.getAsJsonObject();
            if (e.get("rewards_type").getAsInt() == 2 && e.get("event").getAsString().equals("R01")) {
                used.add(e.get("description").getAsString());
            }
        }
        List<String> texts = AppRun.texts(records);
        // No earned-point entry may remain once the used tab is shown.
        assertFalse(texts.contains("森林咖啡消費集點"));
        assertTrue(used.isEmpty() ? texts.contains("目前沒有紀錄") : texts.containsAll(used));
    }

    @Test
    public void redemptionRefusalsShowTheReason() {
        hub(7);
        JsonObject points = AppRun.server().state().member(A).getAsJsonObject("reward_points");
        // 7 of 10 points: the server's shortfall, and no button.
        Activity detail = giftDetail("R01", "RG02", 7);
        assertEquals("您的點數不足，尚差 3 點", text(detail, R.id.txt_buy));
        assertFalse(detail.findViewById(R.id.txt_buy).isEnabled());

        // Spent at the counter after the screen showed 10: the server's reason.
        points.addProperty("R01", 10);
        // The screen believes 10 while the server is lowered to 4 before the click, so the message
        // can come only from the server's own check.
        detail = giftDetail("R01", "RG02", 10);
        points.addProperty("R01", 4);
        detail.findViewById(R.id.txt_buy).performClick();
        confirm();
        assertEquals("您的點數不足，無法兌換（目前 4 點，需 10 點）", AppRun.dialogMessage());
        // A refused redemption takes no points: the balance stays at 4.
        assertEquals(4, points.get("R01").getAsInt());

        // Two per member: the third is refused as over the limit.
        points.addProperty("R02", 18);
        // 18 points on R02 pay for the two allowed gifts; ending at 6 means each accepted
        // redemption cost 6, that is 18 − 2 × 6, and the third took nothing.
        detail = giftDetail("R02", "RG11", 18);
        for (int i = 0; i < 3; i++) {
            detail.findViewById(R.id.txt_buy).performClick();
            confirm();
        }
        assertEquals(detail.getString(R.string.g_e_maxexchange), AppRun.dialogMessage());
        assertEquals(6, points.get("R02").getAsInt());
    }

    // ---- helpers ----

    /** Logs A in with the given points for the coffee card (R01) and opens its hub from the list. */
    private static Activity hub(int points) {
        AppRun.login(A, "Mall1234");
        // Overwrites the R01 balance in server state before the list opens, so the screens load
        // the chosen count.
        AppRun.server().state().member(A).getAsJsonObject("reward_points").addProperty("R01", points);
        Activity list = AppRun.start(TsPointActivity.class);
        tap(list, "咖啡集點卡");
        return AppRun.follow();
    }

    private static Activity giftDetail(String event, String gift, int points) {
        // Builds the intent by hand with the online type instead of going through the hub, so a
        // test can set the points the screen believes apart from the server's balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsEventGiftDetailActivity.class)
                .putExtra(TsEventGiftDetailActivity.EVENT_ID, event)
                .putExtra(TsEventGiftDetailActivity.GIFT_ID, gift)
                .putExtra(TsEventGiftDetailActivity.POINT, points)
                .putExtra(TsEventGiftDetailActivity.TYPE, TsEventGiftDetailActivity.ONLINE);
        return AppRun.start(TsEventGiftDetailActivity.class, intent);
    }

    /** Whether the app may write system settings (the user's choice on the settings screen). */
    private static void allowSettings(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sets the shadow AppOps mode for WRITE_SETTINGS on this app's uid and package; the two
        // collect-point tests rely on the screen reading it.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private static void assertGiftRow(View row, String title, String have, int progress, int max, int colour) {
        assertEquals(title, text(row, R.id.view_title));
        assertEquals(have, text(row, R.id.view_text1));
        assertEquals(String.valueOf(max), text(row, R.id.view_text2));
        ProgressBar bar = row.findViewById(R.id.view_bar);
        assertEquals(progress, bar.getProgress());
        assertEquals(max, bar.getMax());
        // The count's colour is compared as resolved colour values, since the view holds a colour,
        // not a resource id.
        assertEquals(row.getContext().getColor(colour),
                ((TextView) row.findViewById(R.id.view_text1)).getCurrentTextColor());
    }

    private static int brightness() {
        // -1 comes back when the brightness setting was never written.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
    }
}
