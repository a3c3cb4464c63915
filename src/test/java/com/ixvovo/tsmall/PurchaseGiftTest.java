/*
 * Drives the purchase-gift screens in Robolectric. Each test first seeds a fresh, logged-in member
 * through member(), which appends receipts and an optional exchange log to that member's
 * server-side JSON. It then starts a screen, clicks through it and checks both the UI texts and
 * the server state through the AppRun helpers. Receipts are located by the numbers member() gave
 * them, read back with number() and ticked with tick(). Exchange results are read back with
 * tickets() and usedFor(). Dialogs are read after settle() has run the main looper and are
 * answered with confirm(), and follow() picks up whichever activity was started next.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.find;
import static com.ixvovo.tsmall.AppRun.qr;
import static com.ixvovo.tsmall.AppRun.receipt;
import static com.ixvovo.tsmall.AppRun.receipts;
import static com.ixvovo.tsmall.AppRun.rowOf;
import static com.ixvovo.tsmall.AppRun.text;
import static com.ixvovo.tsmall.AppRun.tickets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixvovo.tsmall.activity.ChooseReceiptForGiftActivity;
import com.ixvovo.tsmall.activity.GiftDetailActivity;
import com.ixvovo.tsmall.activity.GiftExchangeSuccessActivity;
import com.ixvovo.tsmall.activity.GiftListActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.PurchaseGiftListActivity;
import com.ixvovo.tsmall.activity.ReceiptScanActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * Purchase-gift events and an event's gifts (PurchaseGiftList, GiftList); choose
 * receipts and exchange a gift (PurchaseGiftPageAdapter, PurchaseGiftListFragment, GiftDetail,
 * ChooseReceiptForGift, GiftExchangeSuccess).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGiftTest {

    /**
     * Home's redeem button should open the event list, and clicking the 美食街集發票 row should open
     * GiftList for event PG02.
     */
    @Test
    public void eventListShowsTheReceiptTotalsAndOpensAnEventsGifts() {
        member(new int[] {1200, 900}, 0);
        Activity home = AppRun.start(HomePageActivity.class);
        home.findViewById(R.id.btn_redeem_gift).performClick();
        Activity events = AppRun.follow();
        assertEquals(PurchaseGiftListActivity.class, events.getClass());
        ListView list = events.findViewById(R.id.listview);
        // The list's first child is a summary header over the member's receipts: 1200 + 900 gives
        // 2 receipts and a total of 2,100, written with a thousands separator.
        assertEquals("已選擇發票：2張，總金額：2,100元", ((TextView) list.getChildAt(0)).getText().toString());

        int position = rowOf(list, "美食街集發票");
        // A fresh view from the adapter stands in for the clicked row, and the position doubles as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Activity gifts = AppRun.follow();
        assertEquals(GiftListActivity.class, gifts.getClass());
        assertEquals("PG02", gifts.getIntent().getStringExtra(PurchaseGiftListActivity.ARG_EVENT_ID));
        TextView redeem = giftButton(gifts, "森林咖啡飲品券");
        assertEquals("立即兌換", redeem.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the button is visible inside
        // the window, so a button that is clipped or scrolled out of view fails here.
        assertTrue(redeem.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void exchangeUsesTheChosenReceipts() {
        // The member holds three receipts but only the first two are ticked. 1200 + 900 = 2100
        // gives two copies of gift G11, and the third receipt must still be unused for PG02
        // afterwards.
        String account = member(new int[] {1200, 900, 1500}, 0);
        // Starting GiftList directly with the PG02 intent skips Home and the event list.
        Activity gifts = AppRun.start(GiftListActivity.class, giftList("PG02"));
        giftButton(gifts, "森林咖啡飲品券").performClick();
        Activity choose = AppRun.follow();
        assertEquals(ChooseReceiptForGiftActivity.class, choose.getClass());
        assertEquals("G11", choose.getIntent().getStringExtra(ChooseReceiptForGiftActivity.ARG_GIFT_ID));

        String first = number(account, 0);
        String second = number(account, 1);
        tick(choose, first);
        tick(choose, second);
        // The counter and the sum follow the ticked rows only: 2 receipts, 1200 + 900.
        assertEquals("已選 2 張發票", text(choose, R.id.tv_count));
        assertEquals("2100 元", text(choose, R.id.tv_amount_sum));
        // The bottom bar submits the choice. Two dialogs follow, one giving the count, sum and
        // copies and one asking for confirmation, and each confirm() answers the latest of them.
        choose.findViewById(R.id.bottombar).performClick();
        AppRun.settle();
        assertEquals("所選 2 張發票共 2100 元，可兌換「森林咖啡飲品券」2 份。兌換後這些發票將不能再用於本活動。",
                AppRun.dialogMessage());
        confirm();
        assertEquals("確定使用所選發票兌換嗎？", AppRun.dialogMessage());
        confirm();

        // After the second confirm the chooser finishes and opens the success screen, which lists
        // the gift, the quantity and each receipt number that was used.
        assertTrue(choose.isFinishing());
        Activity success = AppRun.follow();
        assertEquals(GiftExchangeSuccessActivity.class, success.getClass());
        List<String> texts = AppRun.texts(success);
        assertTrue(texts.contains("森林咖啡飲品券"));
        assertTrue(texts.contains("兌換數量：2"));
        assertTrue(texts.contains("發票號碼：" + first));
        assertTrue(texts.contains("發票號碼：" + second));
        // The server state must agree: two G11 tickets, and PG02 recorded in used_events on each
        // chosen receipt only.
        assertEquals(2, tickets(account, "G11"));
        assertTrue(usedFor(account, first, "PG02"));
        assertTrue(usedFor(account, second, "PG02"));
        assertFalse(usedFor(account, number(account, 2), "PG02"));
    }

    @Test
    public void refusalsReachTheirDialogsAndTheMaxNumberCapsTheExchange() {
        // Two of the gift's three allowed exchanges are already made.
        String account = member(new int[] {900}, 2);
        // Started directly on the chooser for gift G11 of event PG02, with nothing ticked yet.
        ChooseReceiptForGiftActivity choose = AppRun.start(ChooseReceiptForGiftActivity.class, choose("PG02", "G11"));

        // Submitting with nothing ticked is refused, and the dialog's negative button starts the
        // receipt scanner instead of just closing.
        choose.findViewById(R.id.bottombar).performClick();
        AppRun.settle();
        assertEquals("找不到符合活動的發票紀錄，請先登錄發票", AppRun.dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertEquals(ReceiptScanActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // Ticking only the 900 receipt falls short of the 1000 threshold the refusal names, so no
        // exchange takes place.
        tick(choose, number(account, 0));
        choose.findViewById(R.id.bottombar).performClick();
        AppRun.settle();
        assertEquals("所選發票金額共 900 元，未達兌換門檻 1000 元", AppRun.dialogMessage());
        confirm();

        // A receipt scanned from the toolbar reloads the list.
        choose.findViewById(R.id.btn_toolbar_right).performClick();
        // The scanner is started from the intent the toolbar fired. The camera is granted and the
        // instruction screen is switched off first so handleResult can run at once.
        Intent scanIntent = AppRun.nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MemberHelper.saveShowScanInstruction(RuntimeEnvironment.getApplication(), false);
        ReceiptScanActivity scan = AppRun.start(ReceiptScanActivity.class, scanIntent);
        // The number is PG, the account's digits and a 9, so it differs from every number member()
        // made (those end in the receipt index). It becomes index 1 for number().
        scan.handleResult(qr("PG" + account.substring(3) + "9", 3500, "53712003"));
        AppRun.settle();
        // Results are not returned automatically here, so the scanner's result code is delivered
        // to the chooser by hand under the scan intent.
        shadowOf(choose).receiveResult(scanIntent, shadowOf(scan).getResultCode(), null);
        AppRun.settle();

        tick(choose, number(account, 0));
        tick(choose, number(account, 1));
        choose.findViewById(R.id.bottombar).performClick();
        AppRun.settle();
        // 900 + 3500 = 4400 would pay for several copies at 1000 each, but with two of three
        // exchanges already made only 1 copy is offered, and tickets() then reads exactly 1.
        assertTrue(AppRun.dialogMessage().contains("共 4400 元，可兌換「森林咖啡飲品券」1 份"));
        confirm();
        confirm();
        assertEquals(1, tickets(account, "G11"));

        // At the limit the gift's button is off and leads to its detail instead.
        Activity gifts = AppRun.start(GiftListActivity.class, giftList("PG02"));
        TextView redeem = giftButton(gifts, "森林咖啡飲品券");
        assertEquals("已達兌換上限", redeem.getText().toString());
        // Clicking the disabled-looking button still reacts, opening GiftDetail, whose texts
        // include the gift's terms.
        redeem.performClick();
        Activity detail = AppRun.follow();
        assertEquals(GiftDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).contains("兌換任一中杯飲品"));
    }

    /** A new member holding receipts of the given amounts, logged in. */
    private static String member(int[] amounts, int exchangedG11) {
        // Each receipt number is PG, the account from its fourth character on, then the index:
        // account A123456789 gives PG34567890 for index 0. The date is i + 1 days back as
        // yyyy/MM/dd, and used_events starts empty.
        return AppRun.member(1, member -> {
            String account = member.get("account").getAsString();
            for (int i = 0; i < amounts.length; i++) {
                member.getAsJsonArray("receipts").add(JsonParser.parseString("{receipt_number:'PG"
                        + account.substring(3) + i + "',date:'" + LocalDate.now().minusDays(i + 1).toString()
                        .replace('-', '/') + "',time:'12:00:00',amount:" + amounts[i]
                        + ",seller_id:'53712003',rand_code:'1234',tender:'現金',used_events:[]}"));
            }
            // A nonzero count adds one exchange_log entry recording that many G11 exchanges
            // already made, which the gift's limit then counts against.
            if (exchangedG11 > 0) {
                member.getAsJsonArray("exchange_log").add(JsonParser.parseString(
                        "{item:'G11',count:" + exchangedG11 + ",time:'2026/01/01 12:00:00'}"));
            }
        });
    }

    private static Intent giftList(String eventId) {
        // The event id travels under ARG_EVENT_ID, the same key the first test reads back from
        // GiftList's intent.
        return new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class)
                .putExtra(PurchaseGiftListActivity.ARG_EVENT_ID, eventId);
    }

    private static Intent choose(String eventId, String giftId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChooseReceiptForGiftActivity.class)
                .putExtra(ChooseReceiptForGiftActivity.ARG_EVENT_ID, eventId)
                .putExtra(ChooseReceiptForGiftActivity.ARG_GIFT_ID, giftId);
    }

    /** The number of the member's receipt at the index, in the order they were added. */
    private static String number(String account, int index) {
        return receipts(account).get(index).getAsJsonObject().get("receipt_number").getAsString();
    }

    private static boolean usedFor(String account, String number, String eventId) {
        // used_events is compared as serialized JSON text, so the surrounding quotes make the id
        // match only a whole string element, not part of a longer id.
        return receipt(account, number).getAsJsonArray("used_events").toString().contains("\"" + eventId + "\"");
    }

    /** Taps the receipt's row in the choosing list. */
    private static void tick(Activity choose, String number) {
        ListView list = choose.findViewById(R.id.listview);
        // rowOf gives -1 when no row shows the text, so a missing number makes getView fail here.
        int position = rowOf(list, "發票號碼：" + number);
        // A new view from the adapter is clicked rather than the row on screen, so ticking works
        // through the listener getView binds, not through that view's own state.
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_layout).performClick();
    }

    /** The redeem button on the gift's card, on either tab. */
    private static TextView giftButton(Activity gifts, String title) {
        // Starts at the view showing the title and climbs ancestors until one contains btn_redeem,
        // which is the gift's card. The title must exist and sit inside such a card.
        View view = find(gifts.getWindow().getDecorView(), title);
        while (view.findViewById(R.id.btn_redeem) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.btn_redeem);
    }
}
