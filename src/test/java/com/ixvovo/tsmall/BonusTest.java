package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.find;
import static com.ixvovo.tsmall.AppRun.row;
import static com.ixvovo.tsmall.AppRun.tickets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.tsmall.activity.BonusActivity;
import com.ixvovo.tsmall.activity.BonusDetailActivity;
import com.ixvovo.tsmall.activity.BonusExchangeSuccessActivity;
import com.ixvovo.tsmall.activity.BonusHistoryActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MyTicketsActivity;
import com.ixvovo.tsmall.activity.QuestionRelatedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Redeem points for coupons and vouchers (BonusActivity, BonusListFragment, BonusDetail,
 * BonusExchangeSuccess); points history and "how to get points" (BonusHistory,
 * QuestionRelated).
 */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    @Test
    public void redeemPointsForCouponPutsItInTheWallet() {
        String account = member(500);
        Activity home = AppRun.start(HomePageActivity.class);
        click(home.findViewById(R.id.btn_redeem_point));
        Activity bonus = AppRun.follow();
        assertEquals(BonusActivity.class, bonus.getClass());
        assertTrue(AppRun.texts(bonus).contains("目前可用點數：500 點"));
        // Each row shows inside its card.
        assertTrue(rowOf(bonus, "全館 500 元抵用券").findViewById(R.id.btn_redeem).getGlobalVisibleRect(new Rect()));

        click(bonus.findViewById(R.id.rb_coupon));
        click(rowOf(bonus, "停車 2 小時折抵券").findViewById(R.id.btn_redeem));
        Activity detail = AppRun.follow();
        assertEquals("B04", detail.getIntent().getStringExtra(BonusDetailActivity.ARG_BONUS_ID));
        assertEquals("coupon", detail.getIntent().getStringExtra(BonusDetailActivity.ARG_BONUS_TYPE));
        assertTrue(AppRun.texts(detail).contains("B2 停車場繳費機"));

        click(detail.findViewById(R.id.txt_redeem));
        assertEquals("確定使用 80 點兌換「停車 2 小時折抵券」嗎？", AppRun.dialogMessage());
        confirm();
        assertTrue(detail.isFinishing());

        Activity success = AppRun.follow();
        assertEquals(BonusExchangeSuccessActivity.class, success.getClass());
        assertTrue(AppRun.texts(success).contains("停車 2 小時折抵券"));
        assertTrue(AppRun.texts(success).contains("使用點數：80 點"));
        assertEquals(420, AppRun.server().state().points(account));
        assertEquals(1, tickets(account, "B04"));

        click(success.findViewById(R.id.btn_to_ticket));
        assertEquals(MyTicketsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bonusPagesFollowTheirTabs() {
        member(500);
        BonusActivity bonus = AppRun.start(BonusActivity.class);
        androidx.viewpager.widget.ViewPager pager = bonus.findViewById(R.id.pager);

        // The screen opens on the voucher page, with its tab checked.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) bonus.findViewById(R.id.rb_voucher)).isChecked());
        click(bonus.findViewById(R.id.rb_coupon));
        assertEquals(0, pager.getCurrentItem());
        click(bonus.findViewById(R.id.rb_voucher));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tooFewPointsOrTheLimitReachedAreExplained() {
        // With too few points the list and the detail disable redeeming and say why.
        String poor = member(30);
        BonusActivity bonus = AppRun.start(BonusActivity.class);
        View row = rowOf(bonus, "停車 2 小時折抵券");
        assertFalse(row.findViewById(R.id.btn_redeem).isEnabled());
        assertEquals("無法兌換", ((TextView) row.findViewById(R.id.btn_redeem)).getText().toString());
        BonusDetailActivity detail = AppRun.start(BonusDetailActivity.class, detailIntent("B04", "coupon"));
        assertEquals("已兌換完畢", ((TextView) detail.findViewById(R.id.txt_redeem)).getText().toString());
        click(detail.findViewById(R.id.txt_redeem));
        assertEquals("您的點數不足，尚差 50 點", AppRun.dialogMessage());
        assertEquals(30, AppRun.server().state().points(poor));

        // Points spent on another screen meanwhile: the server refuses and the dialog gives its reason.
        String account = member(90);
        BonusDetailActivity first = AppRun.start(BonusDetailActivity.class, detailIntent("B04", "coupon"));
        BonusDetailActivity second = AppRun.start(BonusDetailActivity.class, detailIntent("B04", "coupon"));
        click(first.findViewById(R.id.txt_redeem));
        confirm();
        AppRun.nextStarted();
        click(second.findViewById(R.id.txt_redeem));
        confirm();
        assertEquals("您的點數不足，無法兌換（目前 10 點，需 80 點）", AppRun.dialogMessage());
        assertFalse(second.isFinishing());
        assertEquals(10, AppRun.server().state().points(account));
        assertEquals(1, tickets(account, "B04"));

        // The per-member limit (B03: one each) refused by the server gets the app's own message.
        account = member(700);
        first = AppRun.start(BonusDetailActivity.class, detailIntent("B03", "coupon"));
        second = AppRun.start(BonusDetailActivity.class, detailIntent("B03", "coupon"));
        click(first.findViewById(R.id.txt_redeem));
        confirm();
        AppRun.nextStarted();
        click(second.findViewById(R.id.txt_redeem));
        confirm();
        assertEquals(second.getString(R.string.g_e_maxexchange), AppRun.dialogMessage());
        assertEquals(400, AppRun.server().state().points(account));
    }

    @Test
    public void pointsHistoryAndHowToGetPoints() {
        member(-1);
        Activity home = AppRun.start(HomePageActivity.class);
        click(home.findViewById(R.id.btn_tabbar_member));
        Activity menu = AppRun.follow();
        click(find(menu.getWindow().getDecorView(), "點數紀錄"));
        Activity history = AppRun.follow();
        assertEquals(BonusHistoryActivity.class, history.getClass());

        List<String> texts = AppRun.texts(history);
        assertTrue(texts.contains("總點數500點"));
        assertTrue(texts.contains("320 點將於 2030/12/31 到期"));
        assertTrue(texts.contains("180 點將於 2031/12/31 到期"));
        ListView list = history.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Newest first: the exchange of 2026/10/20, then 10/03, then the purchase of 09/12.
        assertTrue(row(list, 0).contains("點數兌換：兌換「全館 100 元抵用券」"));
        assertTrue(row(list, 2).contains("湯匙小館"));

        click(history.findViewById(R.id.btn_question));
        Activity question = AppRun.follow();
        assertEquals(QuestionRelatedActivity.class, question.getClass());
        String shown = ((TextView) question.findViewById(R.id.txt_content)).getText().toString();
        assertTrue(shown, shown.contains("每消費 200 元累積 1 點"));
    }

    @Test
    public void historyLoadsTheNextPageOnScroll() {
        String account = member(500);
        JsonObject member = AppRun.server().state().member(account);
        for (int i = 0; i < 12; i++) {
            member.getAsJsonArray("bonus_history").add(JsonParser.parseString(
                    "{mercgant_name:'湯匙小館',transaction_datetime:'2026/08/" + (10 + i) + " 12:00:00',"
                            + "description_title:'消費累點',description:'第" + i + "筆',bonus_count:1,bonus_type:1}"));
        }
        BonusHistoryActivity history = AppRun.start(BonusHistoryActivity.class);
        ListView list = history.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        list.setSelection(list.getAdapter().getCount() - 1);
        AppRun.settle();
        assertEquals(15, list.getAdapter().getCount() - list.getFooterViewsCount());

        // A member with no history is told so.
        AppRun.member(0, m -> m.add("bonus_history", new com.google.gson.JsonArray()));
        history = AppRun.start(BonusHistoryActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void howToGetPointsFetchesTheConfigWhenNoneIsStored() {
        QuestionRelatedActivity question = AppRun.start(QuestionRelatedActivity.class);
        String shown = ((TextView) question.findViewById(R.id.txt_content)).getText().toString();
        assertTrue(shown, shown.contains("每消費 200 元累積 1 點"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Logs in a new member holding a copy of seed member A's wallet and history, with these points
     * (-1: A's two seed batches, 320 + 180).
     */
    private static String member(int points) {
        return AppRun.member(0, member -> {
            if (points >= 0) member.add("points", JsonParser.parseString("[{points:" + points + ",end_date:'2030/12/31'}]"));
        });
    }

    private static android.content.Intent detailIntent(String id, String type) {
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), BonusDetailActivity.class);
        intent.putExtra(BonusDetailActivity.ARG_BONUS_ID, id);
        intent.putExtra(BonusDetailActivity.ARG_BONUS_TYPE, type);
        return intent;
    }

    /** The list row whose title is the text (the nearest ancestor holding a redeem button). */
    private static View rowOf(Activity activity, String title) {
        View row = find(activity.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.btn_redeem) == null) {
            row = (View) row.getParent();
        }
        return row;
    }
}
