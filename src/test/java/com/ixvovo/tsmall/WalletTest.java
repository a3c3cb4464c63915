/*
 * Robolectric tests that drive the wallet, coupon, voucher, history and redeem screens, then check
 * both what they show and what the server state holds afterwards. Each test that needs a signed-in
 * member calls member(0) first and keeps the account it returns. The helpers amount and last use
 * that account to read the member's ticket records and history back from AppRun.server(). Screens
 * are reached by clicking and then taking the started activity with AppRun.follow, or are started
 * directly with a built intent. Time-based behaviour is driven by advancing the main looper's
 * clock.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.last;
import static com.ixvovo.tsmall.AppRun.member;
import static com.ixvovo.tsmall.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.ixvovo.tsmall.Fragment.DeliveryListFragment;
import com.ixvovo.tsmall.Fragment.TicketListFragment;
import com.ixvovo.tsmall.Fragment.VoucherListFragment;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.activity.MyTicketHistoryActivity;
import com.ixvovo.tsmall.activity.MyTicketsActivity;
import com.ixvovo.tsmall.activity.MyVoucherDetailActivity;
import com.ixvovo.tsmall.activity.MyVoucherListActivity;
import com.ixvovo.tsmall.activity.MyVoucherRedeemActivity;
import com.ixvovo.tsmall.activity.RedeemTicketActivity;
import com.ixvovo.tsmall.activity.TicketDetailActivity;
import com.ixvovo.tsmall.network.model.TicketItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/**
 * The wallet (MyTickets with its coupon, voucher and delivery pages), redeeming a
 * coupon at the counter (TicketDetail), using part of a voucher (MyVoucherList, MyVoucherDetail,
 * MyVoucherRedeem), the wallet history (MyTicketHistory) and RedeemTicketActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletListsCouponsVouchersAndDeliveries() {
        // Signing in must come first: without it the wallet sends the user to login and finishes,
        // as walletWithoutLoginOpensLogin shows.
        member(0);
        Activity home = AppRun.start(HomePageActivity.class);
        click(home.findViewById(R.id.btn_tabbar_wallet));
        Activity wallet = AppRun.follow();
        assertEquals(MyTicketsActivity.class, wallet.getClass());
        ViewPager pager = wallet.findViewById(R.id.pager);

        // Opens on vouchers, its tab checked: B05's two records grouped into one row.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) wallet.findViewById(R.id.rb_voucher)).isChecked());
        // Finds the list by fragment class rather than by pager page, so it works whichever page
        // is showing.
        ListView vouchers = list(wallet, VoucherListFragment.class);
        assertEquals(1, vouchers.getAdapter().getCount());
        // row gives the texts of one list row; passing row.toString() as the assertion message
        // prints all of them when a check fails.
        List<String> row = row(vouchers, 0);
        assertTrue(row.toString(), row.contains("全館 100 元抵用券"));
        assertTrue(row.contains("面額 300 元"));
        assertTrue(row.contains("數量 3 張"));

        click(wallet.findViewById(R.id.rb_coupon));
        // The asserts pin the page order: coupons at 0, vouchers at 1, deliveries at 2.
        assertEquals(0, pager.getCurrentItem());
        ListView coupons = list(wallet, TicketListFragment.class);
        assertEquals(1, coupons.getAdapter().getCount());
        assertTrue(row(coupons, 0).contains("森林咖啡 美式咖啡兌換券"));
        assertTrue(row(coupons, 0).contains("2026/10/03 ~ 2030/12/31"));

        click(wallet.findViewById(R.id.rb_delivery));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppRun.texts(fragment(wallet, DeliveryListFragment.class).getView()).contains("目前沒有宅配"));

        // Coming back offline empties the coupon list without a reload, and it still lays out.
        click(wallet.findViewById(R.id.rb_coupon));
        coupons = list(wallet, TicketListFragment.class);
        // A null active network makes the connectivity service report no connection, and
        // pauseAndResume then runs the resume path with that state.
        shadowOf((ConnectivityManager) wallet.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRun.pauseAndResume(wallet);
        // Forcing a layout makes the ListView rebuild its children from the adapter now, so a
        // child count of zero shows the adapter itself was emptied.
        coupons.layout(coupons.getLeft(), coupons.getTop(), coupons.getRight(), coupons.getBottom());
        assertEquals(0, coupons.getChildCount());
    }

    @Test
    public void walletWithoutLoginOpensLogin() {
        MyTicketsActivity wallet = AppRun.start(MyTicketsActivity.class);
        // The wallet both starts the login screen and finishes itself, so the test checks the next
        // started intent and isFinishing.
        assertEquals(MemberLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void redeemCouponAtTheCounterCountsDownAndCloses() {
        String account = member(0);
        MyTicketsActivity wallet = AppRun.start(MyTicketsActivity.class);
        click(wallet.findViewById(R.id.rb_coupon));
        ListView coupons = list(wallet, TicketListFragment.class);
        // Taps the first coupon row; the view and id arguments are not needed for the click to
        // reach the listener.
        coupons.performItemClick(null, 0, 0);
        Activity detail = AppRun.follow();
        assertEquals(TicketDetailActivity.class, detail.getClass());
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("森林咖啡 美式咖啡兌換券"));
        assertTrue(texts.contains("面額：120"));
        assertTrue(texts.contains("份數：1"));

        TextView use = detail.findViewById(R.id.txt_redeem);
        assertEquals("立即使用", use.getText().toString());
        click(use);
        assertEquals(detail.getString(R.string.confirm_exchange_instruction), AppRun.dialogMessage());
        confirm();
        // Confirming redeems on the server: T0001 held one share ("份數：1"), so its amount drops
        // from 1 to 0 and a "coupon" history record is added.
        assertEquals(0, amount(account, "T0001"));
        assertEquals("coupon", last(account, "ticket_history").get("type").getAsString());
        assertFalse(use.isEnabled());
        // The countdown starts at two minutes; 1:59 is also accepted because a tick may already
        // have passed.
        assertTrue(use.getText().toString(), use.getText().toString().matches("2:00|1:59"));

        // While counting, back asks first; at the end the screen closes itself.
        detail.onBackPressed();
        assertEquals(detail.getString(R.string.hint_is_counting), AppRun.dialogMessage());
        assertFalse(detail.isFinishing());
        // 60 seconds in, the label reads 1:00 or 0:59; another 61 seconds makes 121 in all, past
        // the 120-second countdown, so the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(use.getText().toString(), use.getText().toString().matches("1:00|0:59"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void usedUpCouponIsRefusedWithTheServersReason() {
        member(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class);
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_ITEM, coupon());
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_TYPE, TicketListFragment.COUPON);
        // Both screens are opened from the same intent before either redeems, so the second still
        // offers the coupon when the first has used it up.
        TicketDetailActivity first = AppRun.start(TicketDetailActivity.class, intent);
        TicketDetailActivity second = AppRun.start(TicketDetailActivity.class, intent);
        click(first.findViewById(R.id.txt_redeem));
        confirm();
        click(second.findViewById(R.id.txt_redeem));
        confirm();
        assertEquals("查無此票券或票券已使用完畢", AppRun.dialogMessage());
        // A refused redeem leaves the button enabled, unlike the successful one above.
        assertTrue(second.findViewById(R.id.txt_redeem).isEnabled());

        // Opening it again: the detail request is refused the same way.
        AppRun.start(TicketDetailActivity.class, intent);
        assertEquals("查無此票券或票券已使用完畢", AppRun.dialogMessage());
    }

    @Test
    public void usePartOfVoucherShowsItsCodes() {
        String account = member(0);
        MyTicketsActivity wallet = AppRun.start(MyTicketsActivity.class);
        // Position 0 is the single grouped B05 row checked in
        // walletListsCouponsVouchersAndDeliveries.
        list(wallet, VoucherListFragment.class).performItemClick(null, 0, 0);
        Activity vouchers = AppRun.follow();
        assertEquals(MyVoucherListActivity.class, vouchers.getClass());

        // Grouped by the date received, newest first.
        ListView list = vouchers.findViewById(R.id.listview);
        // B05's records split by date received into two rows; the older row holds 2 of the 3
        // vouchers.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("取得日期：2026/11/02"));
        assertTrue(row(list, 1).contains("數量 2 張"));
        // Choosing a row switches the screen to its detail tab and fills it with that row's date.
        list.performItemClick(null, 1, 1);
        assertTrue(((RadioButton) vouchers.findViewById(R.id.btn_detail)).isChecked());
        assertTrue(AppRun.texts(vouchers.findViewById(R.id.view_detail)).contains("取得日期：2026/10/20"));

        click(vouchers.findViewById(R.id.btn_ticketdetail));
        Activity detail = AppRun.follow();
        assertEquals(MyVoucherDetailActivity.class, detail.getClass());
        Button use = detail.findViewById(R.id.btn_use);
        assertEquals("使用（剩餘 3 張）", use.getText().toString());
        click(use);
        // enter types the quantity and confirms; the next dialog then asks about 2 × 100 = 200
        // off.
        enter("2");
        assertEquals("確定使用 2 張「全館 100 元抵用券」，共折抵 200 元嗎？", AppRun.dialogMessage());
        confirm();
        // 3 left minus 2 used leaves 1, summed over both records so the check holds whichever
        // record the server drew from.
        assertEquals(1, amount(account, "T0002") + amount(account, "T0003"));

        Activity redeem = AppRun.follow();
        assertEquals(MyVoucherRedeemActivity.class, redeem.getClass());
        TextView code = redeem.findViewById(R.id.txt_card_number);
        // The code appears only after a request completes, so the test waits for non-empty text
        // before comparing it with the redeem_code the server stored in history.
        AppRun.waitUntil(() -> code.getText().length() > 0);
        assertEquals(last(account, "ticket_history").get("redeem_code").getAsString(), code.getText().toString());
        assertNotNull(((ImageView) redeem.findViewById(R.id.img_card_qrcode)).getDrawable());
        assertNotNull(((ImageView) redeem.findViewById(R.id.img_card_barcode)).getDrawable());
        assertTrue(AppRun.texts(redeem).contains("全館 100 元抵用券"));
        // After five idle minutes the redeem screen finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void voucherQuantityMustBeWithinWhatIsLeft() {
        String account = member(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVoucherDetailActivity.class);
        intent.putExtra(MyVoucherDetailActivity.TICKET_ID, "B05");
        MyVoucherDetailActivity detail = AppRun.start(MyVoucherDetailActivity.class, intent);
        click(detail.findViewById(R.id.btn_use));
        // 4 is more than the 3 left. "0" and "00" are then refused with the same message, so the
        // check is on the number, not on the text.
        enter("4");
        assertEquals("超過可使用數量", AppRun.dialogMessage());
        click(detail.findViewById(R.id.btn_use));
        enter("0");
        assertEquals("請輸入使用數量", AppRun.dialogMessage());
        click(detail.findViewById(R.id.btn_use));
        enter("00");
        assertEquals("請輸入使用數量", AppRun.dialogMessage());
        // No refused entry used a voucher: the total is still 3.
        assertEquals(3, amount(account, "T0002") + amount(account, "T0003"));

        // The list's detail tab needs a voucher chosen first.
        MyTicketsActivity wallet = AppRun.start(MyTicketsActivity.class);
        list(wallet, VoucherListFragment.class).performItemClick(null, 0, 0);
        Activity vouchers = AppRun.follow();
        // With no voucher chosen, the detail tab shows a hint and the list tab stays checked.
        click(vouchers.findViewById(R.id.btn_detail));
        assertEquals("請由清單選擇一筆抵用券以查看明細", AppRun.dialogMessage());
        assertTrue(((RadioButton) vouchers.findViewById(R.id.btn_list)).isChecked());
    }

    @Test
    public void walletHistoryListsUsedTickets() {
        member(0);
        MyTicketsActivity wallet = AppRun.start(MyTicketsActivity.class);
        click(wallet.findViewById(R.id.btn_toolbar_right));
        Activity history = AppRun.follow();
        assertEquals(MyTicketHistoryActivity.class, history.getClass());

        // The history screen reuses the wallet's fragment classes, so the same list helper finds
        // its rows.
        ListView vouchers = list(history, VoucherListFragment.class);
        List<String> row = row(vouchers, 0);
        assertTrue(row.toString(), row.contains("全館 100 元抵用券"));
        assertTrue(row.contains("已使用"));
        assertTrue(row.contains("使用時間：2026/10/25 14:00:00"));
        // No coupon used yet: the server answers "no record" and the page says so.
        assertTrue(AppRun.texts(fragment(history, TicketListFragment.class).getView()).contains("目前沒有優惠券"));
    }

    @Test
    public void redeemTicketShowsCodesForTheTicketItIsGiven() {
        String account = member(0);
        // The same extras TicketDetailActivity takes, built from coupon().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemTicketActivity.class);
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_ITEM, coupon());
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_TYPE, TicketListFragment.COUPON);
        RedeemTicketActivity redeem = AppRun.start(RedeemTicketActivity.class, intent);
        TextView code = redeem.findViewById(R.id.txt_card_number);
        AppRun.waitUntil(() -> code.getText().length() > 0);

        // Merely opening the screen redeems: T0001 goes to 0 and a history record holding the
        // shown code is stored.
        assertEquals(0, amount(account, "T0001"));
        assertEquals(last(account, "ticket_history").get("redeem_code").getAsString(), code.getText().toString());
        assertNotNull(((ImageView) redeem.findViewById(R.id.img_card_qrcode)).getDrawable());
        assertEquals("使用期間：2026/10/03 ～ 2030/12/31",
                ((TextView) redeem.findViewById(R.id.txt_ticket_item_date)).getText().toString());

        click(redeem.findViewById(R.id.txt_detail));
        // The detail link passes the same TicketItem on as a serializable extra, checked here by
        // its id.
        Intent next = AppRun.nextStarted();
        assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T0001", ((TicketItem) next.getSerializableExtra(RedeemTicketActivity.ARG_TICKET_ITEM)).getId());
    }

    // ---------------------------------------------------------------- helpers

    /** Coupon T0001 as the wallet list hands it on. */
    private static TicketItem coupon() {
        // Only the id, title and redeem dates are set; they match what the wallet row shows for
        // T0001, which is enough for the screens to load it.
        TicketItem item = new TicketItem();
        item.setId("T0001");
        item.setTitle("森林咖啡 美式咖啡兌換券");
        item.setRedeem_start_datetime("2026/10/03");
        item.setRedeem_end_datetime("2030/12/31");
        return item;
    }

    /**
     * Scans the member's "tickets" array in the server state for the record with this record_id
     * and returns its amount. A missing record throws AssertionError, so it fails the test instead
     * of reading as 0.
     */
    private static int amount(String account, String recordId) {
        for (JsonElement ticket : AppRun.server().state().member(account).getAsJsonArray("tickets")) {
            if (ticket.getAsJsonObject().get("record_id").getAsString().equals(recordId)) {
                return ticket.getAsJsonObject().get("amount").getAsInt();
            }
        }
        throw new AssertionError("no ticket " + recordId);
    }

    /**
     * Returns the first attached fragment of the given class from the support fragment manager.
     * The activity must be a FragmentActivity, and AssertionError is thrown when no such fragment
     * exists.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView list(Activity activity, Class<? extends Fragment> type) {
        // The fragment's view must already be created, or getView() is null.
        return fragment(activity, type).getView().findViewById(R.id.listview);
    }

    /** Types the number into the quantity dialog and confirms it. */
    private static void enter(String number) {
        // Takes the latest alert dialog's custom view to be its EditText; the cast fails for any
        // other dialog.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        field.setText(number);
        confirm();
    }
}
