/*
 * Covers the related-services screen, park pay in a web view and the game web view. Each test
 * starts activities through AppRun and reads the intents, dialogs and web view loads they produce
 * from Robolectric shadows. Version and text checks compare against entries in the fake server's
 * config array, found with configItem. newerVersionsAskForAnUpdate edits the latest-version entry
 * in place and restores it in finally, so later tests see it match the installed version again.
 * Park-pay credentials are compared between the member's server state and what MemberHelper
 * stored.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.BonusHistoryActivity;
import com.ixvovo.tsmall.activity.GameActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MemberValidateSuccessActivity;
import com.ixvovo.tsmall.activity.QuestionRelatedActivity;
import com.ixvovo.tsmall.activity.TsGameActivity;
import com.ixvovo.tsmall.activity.TsParkPayActivity;
import com.ixvovo.tsmall.activity.TsParkPayOkActivity;
import com.ixvovo.tsmall.activity.TsRelatedServiceActivity;
import com.ixvovo.tsmall.activity.TsWebViewActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Related services (version and update check, call, rate, contact us, terms, point
 * questions); park pay in the web view; the scratch-card game web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void relatedServicesShowVersionAndOpenEachService() {
        Activity home = AppRun.start(HomePageActivity.class);
        Activity services = QueueTest.fromMenu(home, R.id.btn_tabbar_more, R.string.popup_service);
        assertEquals(TsRelatedServiceActivity.class, services.getClass());
        // 1.8.1 is the installed version and also the value the config entry is restored to, so
        // the up-to-date greeting shows.
        assertTrue(AppRun.texts(services).contains("目前版本：1.8.1"));
        assertTrue(AppRun.texts(services).contains(services.getString(R.string.ts_version_latest_greeting)));

        click(services, R.id.click_call);
        // The call row asks for confirmation first; only the positive button starts the dial
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("tel:02-2720-8888", AppRun.nextStarted().getDataString());
        click(services, R.id.btn_about_us_otherlink);
        assertEquals("https://www.mall.example/app/android", AppRun.nextStarted().getDataString());
        // The contact row's label is checked before tapping it, and the tap opens the configured
        // contact URL.
        assertTrue(AppRun.texts(services.findViewById(R.id.click_problem))
                .contains(services.getString(R.string.lbl_contact_us)));
        click(services, R.id.click_problem);
        assertEquals(services.getString(R.string.contact_us_url), AppRun.nextStarted().getDataString());

        click(services, R.id.click_service);
        Activity terms = AppRun.follow();
        assertEquals(TsWebViewActivity.class, terms.getClass());
        assertEquals(services.getString(R.string.ts_related_service),
                ((TextView) terms.findViewById(R.id.toolbar_title)).getText().toString());
        // The terms are loaded as HTML data with a base URL, so the configured string must equal
        // the loaded data exactly.
        assertEquals(config("service_terms"),
                shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void newerVersionsAskForAnUpdate() {
        // The config entry is edited in place; the finally block puts back 1.8.1 so the shared
        // state matches the installed version for any later test.
        JsonObject latest = configItem("android_app_latest_version");
        try {
            // An older version is no update.
            latest.addProperty("value", "1.7.9");
            // 1.7.9 is below the installed 1.8.1, so no update text may appear.
            assertFalse(AppRun.texts(AppRun.start(TsRelatedServiceActivity.class)).contains("建議更新至 1.7.9"));

            // A newer patch recommends the update, again on "update".
            latest.addProperty("value", "1.8.2");
            Activity services = AppRun.start(TsRelatedServiceActivity.class);
            assertTrue(AppRun.texts(services).contains("建議更新至 1.8.2"));
            String recommend = services.getString(R.string.download_latest_version, "1.8.2");
            assertEquals(recommend, AppRun.dialogMessage());
            // The negative button dismisses the recommendation, so the message checked after
            // click_update is shown by the row again, not left over from the first dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRun.settle();
            click(services, R.id.click_update);
            assertEquals(recommend, AppRun.dialogMessage());

            // A newer minor version forces it: the dialog opens the store page and stays.
            latest.addProperty("value", "1.9.0");
            services = AppRun.start(TsRelatedServiceActivity.class);
            // Opening the screen alone shows the forced message: the minor part 9 is above the
            // installed 8.
            assertEquals(services.getString(R.string.force_download_latest_version, "1.9.0"), AppRun.dialogMessage());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("https://www.mall.example/app/android", AppRun.nextStarted().getDataString());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            latest.addProperty("value", "1.8.1");
        }
    }

    @Test
    public void pointQuestionsShowTheConfiguredText() {
        AppRun.login("A123456789", "Mall1234");
        Activity history = AppRun.start(BonusHistoryActivity.class);
        history.findViewById(R.id.btn_question).performClick();
        Activity questions = AppRun.follow();
        assertEquals(QuestionRelatedActivity.class, questions.getClass());
        String content = ((TextView) questions.findViewById(R.id.txt_content)).getText().toString();
        // The content is passed as the assertion message so a failure prints the text actually
        // shown.
        assertTrue(content, content.startsWith("如何獲得點數"));
    }

    @Test
    public void parkPayPageAndItsCloseLinkFetchTheToken() {
        AppRun.login("A123456789", "Mall1234");
        Activity validated = AppRun.start(MemberValidateSuccessActivity.class);
        validated.findViewById(R.id.btn_park_pay).performClick();
        Activity pay = AppRun.follow();
        assertEquals(TsParkPayActivity.class, pay.getClass());
        WebView web = pay.findViewById(R.id.webview);
        JsonObject member = AppRun.server().state().member("A123456789");
        // The page URL carries the member's user_id from server state; on the first visit nothing
        // is stored, so both sign-in parameters are empty.
        String page = "https://m.parkpay.tw/PPWeb/login?sourceId=YOUR_PARKPAY_SOURCE_ID&sourceMemberInfo="
                + member.get("user_id").getAsString();
        assertEquals(page + "&parkPayUserId=&accessToken=", shadowOf(web).getLastLoadedUrl());

        // The page's own links load in place; only "#close" asks for the token and closes.
        String lot = "https://m.parkpay.tw/PPWeb/lots";
        // True means the app handles the URL itself, here by loading it in the same web view, and
        // the page stays open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, lot));
        AppRun.settle();
        assertEquals(lot, shadowOf(web).getLastLoadedUrl());
        assertFalse(pay.isFinishing());
        // A URL ending in "#close" makes the page fetch the id and token from the server, store
        // them and finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, lot + "#close");
        AppRun.settle();
        assertTrue(pay.isFinishing());
        JsonObject parkPay = member.getAsJsonObject("parkpay");
        String id = parkPay.get("parkPayUserId").getAsString();
        String token = parkPay.get("accessToken").getAsString();
        // The stored values must equal the server's, read back through MemberHelper with the
        // finished activity as context.
        assertEquals(id, MemberHelper.getParkPayId(pay));
        assertEquals(token, MemberHelper.getParkPayToken(pay));

        // The next visit signs in with them.
        pay = AppRun.start(TsParkPayActivity.class);
        web = pay.findViewById(R.id.webview);
        // The second visit appends the stored id and token to the same page URL.
        assertEquals(page + "&parkPayUserId=" + id + "&accessToken=" + token, shadowOf(web).getLastLoadedUrl());

        // The "paid" screen (nothing starts it) goes back to Home.
        Activity paid = AppRun.start(TsParkPayOkActivity.class);
        paid.findViewById(R.id.btnBack).performClick();
        Intent back = AppRun.nextStarted();
        assertEquals(HomePageActivity.class.getName(), back.getComponent().getClassName());
        // With CLEAR_TOP, screens above a running Home are closed instead of a second Home being
        // stacked.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void gamePageCarriesTheMembersToken() {
        AppRun.login("A123456789", "Mall1234");
        Activity home = AppRun.start(HomePageActivity.class);
        Activity game = QueueTest.fromMenu(home, R.id.btn_tabbar_more, R.string.title_game);
        assertEquals(TsGameActivity.class, game.getClass());
        WebView web = game.findViewById(R.id.webview);
        // The token in the URL must be the one the fake server issued at login, so a stale or
        // missing token fails here.
        assertEquals("http://appapi.mall.example:3008/AppFe/ggkGame/ggkend?mbid=11&account=A123456789"
                + "&user_access_token=" + AppRun.server().state().tokenOf("A123456789"),
                shadowOf(web).getLastLoadedUrl());
        // JavaScript must be enabled for the game page, checked on the web view's settings.
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The legacy game list (nothing starts it) offers its one local row.
        Activity legacy = AppRun.start(GameActivity.class);
        assertTrue(AppRun.texts(legacy).contains(legacy.getString(R.string.try_gamble)));
    }

    private static JsonObject configItem(String key) {
        // Walks the config array of key/value objects; a missing key fails the test with the key
        // as the message instead of returning null.
        for (com.google.gson.JsonElement item : AppRun.server().state().data().getAsJsonArray("config")) {
            if (key.equals(item.getAsJsonObject().get("key").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError(key);
    }

    private static String config(String key) {
        return configItem(key).get("value").getAsString();
    }
}
