/*
 * Drives the member inbox against the server from AppRun.server(): it logs in, opens the inbox
 * from the member tab's menu, and finds message rows on each pager page through row(). The first
 * test checks three things: a public message without a forward action hides that button; the
 * anniversary message's button fires a VIEW intent and records P01 in the member's read_public
 * list; the personal page lists its own messages. The second test seeds read_public with P02 and
 * P03 before login, so Home's unread flag starts true and turns false once P01 is read as well.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MessageInboxActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message inbox, public and personal, marking read, and Home's unread flag. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void inboxShowsBothListsAndALinkMarksRead() {
        AppRun.login("A123456789", "Mall1234");
        Activity home = AppRun.start(HomePageActivity.class);
        Activity inbox = QueueTest.fromMenu(home, R.id.btn_tabbar_member, R.string.title_message_inbox);
        assertEquals(MessageInboxActivity.class, inbox.getClass());

        View notice = row(inbox, 0, "颱風營業時間公告");
        // The notice's forward button must be GONE, unlike the anniversary row below, whose button
        // opens a URL.
        assertEquals(View.GONE, notice.findViewById(R.id.txt_forward_now).getVisibility());
        row(inbox, 0, "週年慶開跑").findViewById(R.id.txt_forward_now).performClick();
        Intent view = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.mall.example/anniversary", view.getDataString());
        // The server's state is read only after settle, so the read mark sent by the click is
        // already in it.
        AppRun.settle();
        JsonArray read = AppRun.server().state().member("A123456789").getAsJsonArray("read_public");
        assertTrue(read.toString().contains("P01"));

        // Tapping the personal radio button shows page 1, and settle lets that list fill before
        // its texts are read.
        inbox.findViewById(R.id.rb_private).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(inbox).contains("點數即將到期提醒"));
        assertTrue(AppRun.texts(row(inbox, 1, "兌換成功通知")).contains(inbox.getString(R.string.lbl_go_now)));
    }

    @Test
    public void homeUnreadFlagFollowsTheMessages() {
        JsonObject member = AppRun.server().state().member("B223456789");
        // The seeded list is written into the member's record before login, so the app sees P02
        // and P03 as read from the start.
        JsonArray earlier = new JsonArray();
        earlier.add("P02");
        earlier.add("P03");
        member.add("read_public", earlier);
        AppRun.login("B223456789", "Mall5678");

        Activity home = AppRun.start(HomePageActivity.class);
        Activity inbox = QueueTest.fromMenu(home, R.id.btn_tabbar_member, R.string.title_message_inbox);
        // P01 is still unread at this point, so the flag must be true after the inbox was opened
        // from Home.
        assertTrue(MemberHelper.getMessageUnread(home));
        row(inbox, 0, "週年慶開跑").findViewById(R.id.txt_forward_now).performClick();
        AppRun.settle();

        // The flag is checked on a fresh Home after a tap on the member tab, which follows the
        // read mark made in the inbox.
        home = AppRun.start(HomePageActivity.class);
        home.findViewById(R.id.btn_tabbar_member).performClick();
        assertFalse(MemberHelper.getMessageUnread(home));
    }

    /** The row of the message with the title on the inbox page (0 public, 1 personal). */
    private static View row(Activity inbox, int page, String title) {
        // "android:switcher:<pager id>:<page>" is the tag FragmentPagerAdapter gives its
        // fragments, so page 0 yields the public list and page 1 the personal one.
        View root = ((FragmentActivity) inbox).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
        ListView list = root.findViewById(R.id.listview);
        // Only rows the ListView has laid out are its children, so a title further down than the
        // visible rows is not found and the AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no message " + title + " on page " + page);
    }
}
