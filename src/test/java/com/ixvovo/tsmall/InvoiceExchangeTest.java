/*
 * Tests the invoice-exchange event screen and its result screen against the first entry of the
 * server's invoice_events array. The first test enters from the popup menu after saving "invoice"
 * as the favourite function. It checks the texts of the event, which has ended, and then opens the
 * member's awards. The other two tests rewrite the seeded event's dates in place with day() and
 * restore them in finally, because event() returns the server's own object rather than a copy.
 * result() starts the result screen directly with an event id.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.tap;
import static com.ixvovo.tsmall.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.PopupMenuActivity;
import com.ixvovo.tsmall.activity.TsInvoiceExchangeActivity;
import com.ixvovo.tsmall.activity.TsInvoiceExchangeResultActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The invoice-exchange event and its results, opened from the popup menu's "invoice" key. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceExchangeTest {

    @Test
    public void popupInvoiceKeyOpensTheEventAndMyAwards() {
        AppRun.login("A123456789", "Mall1234");
        // The popup started with from=fav is expected to offer the key for this saved favourite,
        // and that key is the one tapped next.
        MemberHelper.saveFavFunction(RuntimeEnvironment.getApplication(), "invoice");
        Activity popup = AppRun.start(PopupMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopupMenuActivity.class).putExtra("from", "fav"));
        tap(popup, "發票登錄");
        Activity event = AppRun.follow();
        assertEquals(TsInvoiceExchangeActivity.class, event.getClass());
        JsonObject seed = event();
        // With the seeded dates the event is over, so the status shows it has ended and the
        // button, enabled with white text, leads to the results.
        assertEquals("活動已結束", text(event, R.id.txtStatus));
        assertEquals("兌換期間：" + seed.get("exchange_start").getAsString() + " ～ "
                + seed.get("exchange_end").getAsString(), text(event, R.id.txtTime));
        assertEquals("查看兌換結果", text(event, R.id.btn_click));
        assertTrue(event.findViewById(R.id.btn_click).isEnabled());
        assertEquals(android.graphics.Color.WHITE, ((android.widget.Button) event.findViewById(R.id.btn_click)).getCurrentTextColor());

        event.findViewById(R.id.btn_click).performClick();
        Activity result = AppRun.follow();
        assertEquals(TsInvoiceExchangeResultActivity.class, result.getClass());
        ViewGroup rows = result.findViewById(R.id.view_list);
        // The total line must count exactly the rows in view_list.
        assertEquals("共 " + rows.getChildCount() + " 筆兌換結果", text(result, R.id.txtTotal));
        List<String> texts = AppRun.texts(rows);
        // 1,280 and 2,350 within the invoice period: one award each by amount; 880 is too old and too small.
        assertEquals("環保購物袋", texts.get(texts.indexOf("發票號碼：AB10000001") - 1));
        assertEquals("保溫隨行杯", texts.get(texts.indexOf("發票號碼：AB10000002") - 1));
        assertFalse(texts.contains("發票號碼：AB10000003"));
        // The pickup line is part of the same row texts, so it appears once the awards are listed.
        assertTrue(texts.contains("領取方式：憑兌換結果至 1F 服務台領取"));
    }

    @Test
    public void eventScreenFollowsTheEventPeriods() {
        AppRun.login("A123456789", "Mall1234");
        JsonObject seed = event();
        // deepCopy keeps the original values, because addProperty below changes the object the
        // server itself answers from.
        JsonObject saved = seed.deepCopy();
        try {
            // Moving invoice_end five days ahead puts today inside the invoice period: the status
            // says the event is running and the button stays disabled.
            seed.addProperty("invoice_end", day(5));
            Activity running = AppRun.start(TsInvoiceExchangeActivity.class);
            assertEquals("活動進行中", text(running, R.id.txtStatus));
            assertEquals("發票登錄中", text(running, R.id.btn_click));
            assertFalse(running.findViewById(R.id.btn_click).isEnabled());

            // The changes build on one another: with invoice_start moved to tomorrow, today falls
            // before the period and the status says the event has not started.
            seed.addProperty("invoice_start", day(1));
            Activity early = AppRun.start(TsInvoiceExchangeActivity.class);
            assertEquals("活動尚未開始", text(early, R.id.txtStatus));
            assertFalse(early.findViewById(R.id.btn_click).isEnabled());

            // With exchange_end set to yesterday as well, the empty view shows and the button is
            // GONE.
            seed.addProperty("exchange_end", day(-1));
            Activity none = AppRun.start(TsInvoiceExchangeActivity.class);
            assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
            assertEquals(View.GONE, none.findViewById(R.id.btn_click).getVisibility());
        } finally {
            // Every key of the copy is written back, undoing all three date changes whether or not
            // an assertion failed.
            for (String key : saved.keySet()) {
                seed.add(key, saved.get(key));
            }
        }
    }

    @Test
    public void resultScreenTellsNoAwardsCountingAndUnknownEvents() {
        AppRun.login("B223456789", "Mall5678");
        // Member B has no awards for IV01, so the empty view and the no-results message show.
        Activity noAwards = result("IV01");
        assertEquals(View.VISIBLE, noAwards.findViewById(R.id.empty_view).getVisibility());
        assertEquals("目前沒有兌換結果", text(noAwards, R.id.txtMessage));

        JsonObject seed = event();
        String end = seed.get("invoice_end").getAsString();
        try {
            // While the invoice period still runs, the result screen reports that results are
            // being counted; only invoice_end is changed, so only it is restored.
            seed.addProperty("invoice_end", day(5));
            assertEquals("兌換結果查詢中", text(result("IV01"), R.id.txtMessage));
        } finally {
            seed.addProperty("invoice_end", end);
        }

        // An unknown event id is answered with a dialog rather than an empty list.
        result("IV99");
        assertEquals("查無此活動", AppRun.dialogMessage());
    }

    private static Activity result(String activeId) {
        // Opens the result screen straight from an event id in the ACTIVE_ID extra, without
        // passing through the event screen.
        return AppRun.start(TsInvoiceExchangeResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TsInvoiceExchangeResultActivity.class)
                        .putExtra(TsInvoiceExchangeResultActivity.ACTIVE_ID, activeId));
    }

    /** The seeded invoice event on the server (its dates are days from today). */
    private static JsonObject event() {
        // Returns the live entry, so a property set on it changes what the server answers next.
        return AppRun.server().state().data().getAsJsonArray("invoice_events").get(0).getAsJsonObject();
    }

    private static String day(int fromToday) {
        // Formats as yyyy/MM/dd relative to the test's own clock: day(0) is today, day(-1)
        // yesterday, day(5) five days on.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }
}
