/*
 * Exercises the queue-calling screen reached from Home's service tab against the test server's
 * state, both logged in and logged out. Rows of view_list are read by index and their texts by
 * view id. A row tap opens an AlertDialog, which enterNumber fills through its first EditText and
 * submits with the neutral button. Afterwards the member's facility_numbers on the server and the
 * row texts are checked. fromMenu drains already-started intents before following the tab, so
 * follow() lands on the menu and then on the chosen screen.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.find;
import static com.ixvovo.tsmall.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.activity.TsPopupCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Facility queue numbers, the numbers being called and the member's own number. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    @Test
    public void memberSetsOwnNumberAndSeesTheCalledNumbers() {
        AppRun.login("A123456789", "Mall1234");
        Activity home = AppRun.start(HomePageActivity.class);
        // Opens the queue screen through the service tab's popup_call menu item.
        Activity call = fromMenu(home, R.id.btn_tabbar_service, R.string.popup_call);
        assertEquals(TsPopupCallActivity.class, call.getClass());
        // Row 0 is facility F01. Number 12 is being called there and the member has no number yet,
        // so the own-number view is gone.
        View playRoom = row(call, 0);
        assertEquals("親子遊戲室", text(playRoom, R.id.view_title));
        assertEquals("12", text(playRoom, R.id.view_number));
        assertEquals(View.GONE, playRoom.findViewById(R.id.view_my_number).getVisibility());
        // The waiting count is kept for comparison instead of fixing its value.
        int waiting = waiting(playRoom);

        playRoom.findViewById(R.id.view_item).performClick();
        // Entering 20 stores "20" as text under F01. The row then shows it and counts one more
        // person waiting.
        enterNumber("20");

        JsonObject state = AppRun.server().state().member("A123456789");
        assertEquals("20", state.getAsJsonObject("facility_numbers").get("F01").getAsString());
        playRoom = row(call, 0);
        assertEquals("20", text(playRoom, R.id.view_my_number));
        assertEquals(waiting + 1, waiting(playRoom));

        // The mall calls up to number 20; "update" shows it and the member no longer waits.
        JsonObject facility = AppRun.server().state().data().getAsJsonArray("facilities").get(0).getAsJsonObject();
        // This writes straight into the server's facility data, which the update button fetches
        // again. The finally block puts 12 back so later tests still see 12 being called.
        facility.addProperty("current_num", 20);
        try {
            ((TextView) call.findViewById(R.id.btn_toolbar_right)).performClick();
            AppRun.settle();
            playRoom = row(call, 0);
            assertEquals("20", text(playRoom, R.id.view_number));
            // With 20 called, the count is back to its value before the member joined the queue.
            assertEquals(waiting, waiting(playRoom));
        } finally {
            facility.addProperty("current_num", 12);
        }
    }

    @Test
    public void tapsThatSetNoNumber() {
        // Logged out: a row asks for login.
        Activity call = AppRun.start(TsPopupCallActivity.class);
        // Logged out, a tap on row 1 starts the login screen instead of opening the number dialog.
        row(call, 1).findViewById(R.id.view_item).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(MemberLoginActivity.class.getName(), next.getComponent().getClassName());

        AppRun.login("B223456789", "Mall5678");
        call = AppRun.start(TsPopupCallActivity.class);
        // Taken once, before the taps; after the refusal it must still hold no F02 entry.
        JsonObject numbers = AppRun.server().state().member("B223456789").getAsJsonObject("facility_numbers");

        // An empty entry sends nothing and asks for the number.
        row(call, 1).findViewById(R.id.view_item).performClick();
        enterNumber("");
        // An empty entry gets the app's own error string, not a message from the server.
        assertEquals(call.getString(R.string.ts_popup_call_error), AppRun.dialogMessage());

        // A number already called is refused with the server's reason.
        row(call, 1).findViewById(R.id.view_item).performClick();
        enterNumber("30");
        assertEquals("此號碼已叫過，請確認您的號碼牌", AppRun.dialogMessage());
        assertFalse(numbers.has("F02"));
        assertEquals(View.GONE, row(call, 1).findViewById(R.id.view_my_number).getVisibility());
    }

    /** Taps the tab, then the menu button with the title, and returns the screen it opens. */
    static Activity fromMenu(Activity home, int tab, int title) {
        // Draining nextStarted until it returns null leaves follow() to pick up the menu the tab
        // opens.
        while (AppRun.nextStarted() != null) {
            // drop what Home started on its own (the cover ad)
        }
        home.findViewById(tab).performClick();
        Activity menu = AppRun.follow();
        // The button is found by its visible title string, so the title resource decides which
        // view is clicked.
        View button = find(menu.getWindow().getDecorView(), menu.getString(title));
        button.performClick();
        return AppRun.follow();
    }

    private static View row(Activity call, int index) {
        // Children of view_list in display order; getChildAt returns null past the last row.
        return ((ViewGroup) call.findViewById(R.id.view_list)).getChildAt(index);
    }

    private static int waiting(View row) {
        // Drops every non-digit, so a label such as "waiting: 3" reads as 3. A label holding two
        // numbers would merge their digits.
        return Integer.parseInt(text(row, R.id.view_people).replaceAll("\\D", ""));
    }

    private static void enterNumber(String number) {
        // Acts on the most recently shown dialog, so it must follow the row tap that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText(number);
        // The neutral button submits. settle lets the request and any answering dialog happen
        // before the caller checks.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
    }

    private static EditText editText(View view) {
        // Depth-first, children in index order; returns the first EditText met, or null when the
        // tree holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
