/*
 * Drives the app's popup function menus and the favourites editor under Robolectric and checks
 * what the user would see. PopupMenuActivity is opened with a "from" extra that picks which menu
 * to build. opened() taps one button per freshly opened menu and reads back the screen each button
 * starts. The member menu's mailbox icon is checked against the unread flag that MemberHelper
 * saves. MyFavActivity tiles are reordered by replaying drag events through the window. The saved
 * order is then read back from a fresh fav menu and a reopened editor. Login and saved flags
 * persist across calls within a test, so steps run in the order written.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvovo.tsmall.activity.MyFavActivity;
import com.ixvovo.tsmall.activity.PopupMenuActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The function menus, and reordering the favourite functions in MyFavActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** See HomeTest: the host clears the looper that would re-enable ButterKnife's debouncer. */
    @Before
    public void freshDebouncer() throws ClassNotFoundException {
        // The flag is static and shared by every ButterKnife click listener, so it is reset before
        // each test; otherwise the first click a test makes could be swallowed by state left over
        // from an earlier test.
        ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static Activity menu(String from) {
        // The "from" extra selects the menu; the tests use the keys member, fav, news, service and
        // more.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupMenuActivity.class);
        intent.putExtra("from", from);
        return AppRun.start(PopupMenuActivity.class, intent);
    }

    private static List<Button> buttons(Activity menu) {
        ViewGroup grid = menu.findViewById(R.id.grid_menu);
        List<Button> buttons = new ArrayList<>();
        // Each grid child is a cell layout, and the Button is looked up inside it, so list index i
        // matches grid position i.
        for (int i = 0; i < grid.getChildCount(); i++) {
            buttons.add(grid.getChildAt(i).findViewById(R.id.btn_popup_menu));
        }
        return buttons;
    }

    /** Taps each button of a fresh menu in turn: the registered screens they open, by short name. */
    private static List<String> opened(String from) {
        List<String> opened = new ArrayList<>();
        // The loop condition is evaluated again on every pass and opens another menu each time, so
        // the button count must not change between openings.
        for (int i = 0; i < buttons(menu(from)).size(); i++) {
            // A fresh menu is opened for every button because clicking a button finishes the menu,
            // as the assertion below checks.
            Activity menu = menu(from);
            buttons(menu).get(i).performClick();
            Intent next = AppRun.nextStarted();
            // A non-null resolution means the started screen is declared in the manifest, not
            // merely named in the intent.
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
            assertTrue(menu.isFinishing());
            String name = next.getComponent().getClassName();
            // Keeps the text after the last dot, e.g. com.ixvovo.tsmall.activity.SettingActivity
            // gives SettingActivity.
            opened.add(name.substring(name.lastIndexOf('.') + 1));
        }
        return opened;
    }

    private static List<String> titles(Activity activity, int gridId) {
        return AppRun.texts(activity.findViewById(gridId));
    }

    @Test
    public void everyMenuKeyOpensItsScreen() {
        // The lists are compared with equals, so both the order of the buttons and their count are
        // checked; logged out, the member menu has two entries.
        assertEquals(List.of("MemberLoginActivity", "RegisterActivity"), opened("member"));
        assertEquals(List.of("MyTicketsActivity", "EDMActivity", "TsBrandActivity", "TsNewsActivity",
                "TsStoreActivity"), opened("fav"));
        assertEquals(List.of("TsNewsActivity", "EDMActivity"), opened("news"));
        assertEquals(List.of("TsStoreActivity", "TsBrandActivity", "TsPopupCallActivity"), opened("service"));
        assertEquals(List.of("TsGameActivity", "TsRelatedServiceActivity", "SettingActivity"), opened("more"));

        // The login stays in effect for the rest of this test, and the member menu then offers
        // four different entries.
        AppRun.login("A123456789", "Mall1234");
        assertEquals(List.of("ConsumptionHistoryActivity", "BonusHistoryActivity", "MemberInfoActivity",
                "MessageInboxActivity"), opened("member"));
    }

    @Test
    public void memberMenuShowsTheUnreadMailboxWhileMessagesAreUnread() {
        AppRun.login("A123456789", "Mall1234");
        MemberHelper.saveMessageUnread(RuntimeEnvironment.getApplication(), true);
        // The drawable is chosen when the menu is built, so each view is captured before the flag
        // changes; index 3 is the button that opens MessageInboxActivity in the logged-in member
        // menu.
        View unread = buttons(menu("member")).get(3);
        MemberHelper.saveMessageUnread(RuntimeEnvironment.getApplication(), false);
        View read = buttons(menu("member")).get(3);

        // Compound drawables come as left, top, right, bottom, so index 1 is the icon above the
        // label.
        assertEquals(R.drawable.btn_popup_mailbox_red_dot,
                shadowOf(((Button) unread).getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.btn_popup_mailbox,
                shadowOf(((Button) read).getCompoundDrawables()[1]).getCreatedFromResId());
    }

    private static DragEvent drag(int action, float x, float y, View tile) {
        // DragEvent has no public factory, so a pooled event is obtained through the hidden
        // obtain() and its private fields are filled in; mLocalState carries the dragged tile so
        // the drop target can tell which tile is moving.
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.setField(event, "mX", x);
        ReflectionHelpers.setField(event, "mY", y);
        ReflectionHelpers.setField(event, "mLocalState", tile);
        return event;
    }

    /** Long-presses the tile and drags it to (x, y) of the grid, the window delivering each step. */
    private static void dragTo(Activity activity, View tile, ViewGroup grid, float x, float y) {
        // Events go through the view root's handleDragEvent, so each one reaches whichever view
        // lies under its coordinates, as a real drag would.
        Object window = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        int[] from = new int[2];
        tile.getLocationInWindow(from);
        int[] to = new int[2];
        grid.getLocationInWindow(to);
        // The long press must be handled, since the screen begins a drag from it; the assertion
        // fails early if it does not.
        assertTrue(tile.performLongClick());
        // Four steps are sent: start and a first move just inside the tile's top-left corner, a
        // move to the grid point, then the end. The sequence contains no ACTION_DROP event.
        for (DragEvent event : List.of(drag(DragEvent.ACTION_DRAG_STARTED, from[0] + 1, from[1] + 1, tile),
                drag(DragEvent.ACTION_DRAG_LOCATION, from[0] + 1, from[1] + 1, tile),
                drag(DragEvent.ACTION_DRAG_LOCATION, to[0] + x, to[1] + y, tile),
                drag(DragEvent.ACTION_DRAG_ENDED, to[0] + x, to[1] + y, tile))) {
            ReflectionHelpers.callInstanceMethod(window, "handleDragEvent",
                    ReflectionHelpers.ClassParameter.from(DragEvent.class, event));
        }
        // Runs the work posted while the events were handled, so the grids have settled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggedFavouritesKeepTheirOrderInTheFavMenu() {
        Activity fav = menu("fav");
        fav.findViewById(R.id.btn_popup_edit_fav).performClick();
        ActivityController<MyFavActivity> edit =
                Robolectric.buildActivity(MyFavActivity.class, AppRun.nextStarted()).setup();
        AppRun.settle();
        MyFavActivity screen = edit.get();
        ViewGroup favGrid = screen.findViewById(R.id.grid_my_fav);
        ViewGroup otherGrid = screen.findViewById(R.id.grid_other_function);

        // the ticket tile to the third cell of three a row, then the game tile from the others to the front
        dragTo(screen, favGrid.getChildAt(0), favGrid, favGrid.getWidth() * 5 / 6f, 1);
        // Takes the last tile of the other functions, which the expected order shows is the game
        // tile, and releases it at the grid's first cell.
        dragTo(screen, otherGrid.getChildAt(otherGrid.getChildCount() - 1), favGrid, 1, 1);
        List<String> order = List.of("遊戲專區", "電子DM", "品牌搜尋", "我的票券", "最新消息", "館別資訊");
        assertEquals(order, titles(screen, R.id.grid_my_fav));
        // The editor is taken through pause, stop and destroy before anything is read back, so the
        // checks below see the order that outlives the screen.
        edit.pause().stop().destroy();

        // The new order must show in three places: the fav menu, a reopened editor's favourites,
        // and that editor's other-functions grid without the moved tile.
        assertEquals(order, AppRun.texts(menu("fav").findViewById(R.id.grid_menu)));
        assertEquals(order, titles(AppRun.start(MyFavActivity.class), R.id.grid_my_fav));
        assertEquals(List.of("會員資料", "消費紀錄", "點數紀錄", "設定", "相關服務", "訊息匣", "停車繳費"),
                titles(AppRun.start(MyFavActivity.class), R.id.grid_other_function));
    }
}
