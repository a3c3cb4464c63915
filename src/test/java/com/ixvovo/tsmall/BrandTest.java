/*
 * Drives the brand screens under Robolectric. Each test opens a screen, taps views, takes the
 * activity that was started and checks its texts, dialogs or the extras it was started with. The
 * server's state is read and edited as JSON through AppRun.server().state(). A test that changes
 * that data, such as a brand id, puts the old value back in a finally block, so later tests see
 * the same data. The private helpers read tab and list texts, pick a mode from the title dialog,
 * and look brands up by id in the server's "brands" array.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.tap;
import static com.ixvovo.tsmall.StoreTest.openFromServicePopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.activity.BrandActivity;
import com.ixvovo.tsmall.activity.BrandFloorDetailActivity;
import com.ixvovo.tsmall.activity.BrandFloorListActivity;
import com.ixvovo.tsmall.activity.BrandTabListActivity;
import com.ixvovo.tsmall.activity.MoreActivity;
import com.ixvovo.tsmall.activity.StoreActivity;
import com.ixvovo.tsmall.activity.TsBrandActivity;
import com.ixvovo.tsmall.activity.TsBrandDetailActivity;
import com.ixvovo.tsmall.activity.TsFacilityDetailActivity;
import com.ixvovo.tsmall.activity.TsSearchActivity;
import com.ixvovo.tsmall.activity.TsSearchListActivity;
import com.ixvovo.tsmall.activity.TsWebViewActivity;
import com.ixvovo.tsmall.edm.EDMActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Brand directory by floor and type, facilities, brand detail and its page; brand
 * keyword search with saved history; the older More, store and brand screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Test
    public void directoryByFloorAndTypeFacilitiesAndBrandDetail() {
        // The brand directory is reached the way a user reaches it, through the brand entry of the
        // service popup.
        Activity brands = openFromServicePopup(R.string.popup_brand_search);
        // Floors with brands become tabs (5F has none); the first, B1, is listed.
        assertEquals(Arrays.asList("B1", "1F", "2F", "3F", "4F"), tabTitles(brands));
        assertEquals(Arrays.asList("湯匙小館", "麵屋一番", "森林咖啡", "綠野超市"), brandTitles(brands));
        // Child 2 of the tab strip is the third tab, 2F in the list above; clicking it replaces
        // the listed brands with that floor's.
        click(((LinearLayout) brands.findViewById(R.id.tabview)).getChildAt(2));
        assertEquals(Arrays.asList("曉風女裝", "步履鞋坊"), brandTitles(brands));

        // The count is read from the server state before the detail opens, so the later check
        // shows the detail fetch adds exactly one read.
        int readBefore = readCount("308");
        tap(brands, "曉風女裝");
        Activity detail = AppRun.follow();
        assertEquals(TsBrandDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("曉風女裝", "樓層：2F", "櫃位：2F-03", "電話：02-2720-8108")));
        assertEquals(readBefore + 1, readCount("308"));
        click(detail.findViewById(R.id.click_call));
        // Calling does not dial at once; a dialog first shows the number to be called.
        assertEquals("撥打電話：02-2720-8108", AppRun.dialogMessage());
        click(detail.findViewById(R.id.click_link));
        Activity web = AppRun.follow();
        assertEquals(TsWebViewActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.webview);
        // The link button opens the brand's page, keyed by its id 308, in the in-app web view with
        // JavaScript turned on.
        assertEquals("https://www.mall.example/brands/308", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // A link on the page opens in the same view, not in another app.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.mall.example/brands"));
        // The last loaded URL changes to the link, so the client loaded it into this view itself.
        assertEquals("https://www.mall.example/brands", shadowOf(page).getLastLoadedUrl());

        // The title opens the choice of floor, type or facilities.
        chooseMode(brands, 1);
        // Mode 1 replaces the floor tabs with brand types, and the first type's brands are listed.
        assertEquals(Arrays.asList("美食餐飲", "美妝保養", "流行服飾", "運動休閒", "生活家居"), tabTitles(brands));
        assertEquals(Arrays.asList("湯匙小館", "麵屋一番", "森林咖啡"), brandTitles(brands));
        // Mode 2 shows the facility list instead of brand tabs.
        chooseMode(brands, 2);
        assertTrue(AppRun.texts(brands).containsAll(Arrays.asList("館內設施", "親子遊戲室", "美食街候位", "嬰兒車租借")));
        tap(brands, "親子遊戲室");
        Activity facility = AppRun.follow();
        assertEquals(TsFacilityDetailActivity.class, facility.getClass());
        assertTrue(AppRun.texts(facility).containsAll(Arrays.asList("親子遊戲室", "樓層：4F", "設施介紹")));
    }

    @Test
    public void brandGoneFromTheServerShowsItsReason() {
        Activity brands = openFromServicePopup(R.string.popup_brand_search);
        // The listed brand leaves the CMS before it is tapped.
        JsonObject gone = brand("304");
        // Changing the id in the shared server data makes a lookup by the old id fail, while the
        // list already on screen still shows the brand.
        gone.addProperty("id", "304-gone");
        // The finally block restores the id even if an assertion fails, since every later test
        // reads the same server data.
        try {
            tap(brands, "綠野超市");
            AppRun.follow();
            // The detail screen reports the missing brand in a dialog.
            assertEquals("查無此品牌", AppRun.dialogMessage());
        } finally {
            gone.addProperty("id", "304");
        }
    }

    @Test
    public void keywordSearchPagesAndKeepsHistory() {
        Activity brands = AppRun.start(TsBrandActivity.class);
        // The right toolbar button of the brand screen opens the keyword search.
        click(brands.findViewById(R.id.add_toolbar_right));
        Activity search = AppRun.follow();
        assertEquals(TsSearchActivity.class, search.getClass());
        // With no saved history, the empty view is what shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());

        // Every counter code holds a dash: all 14 brands, ten to a page.
        ((TextView) search.findViewById(R.id.editText)).setText("-");
        click(search.findViewById(R.id.btn_toolbar_right));
        Activity list = AppRun.follow();
        assertEquals(TsSearchListActivity.class, list.getClass());
        RecyclerView rows = ((UltimateRecyclerView) list.findViewById(R.id.view_list)).mRecyclerView;
        // Only the first page of 10 results is loaded at first.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to index 9, the last loaded row, and settling loads the next page: 10 + 4 = 14
        // rows, the whole set.
        rows.scrollToPosition(9);
        AppRun.settle();
        assertEquals(14, rows.getAdapter().getItemCount());
        // Row 13, the last, is brought into view so it is laid out and can be found by its text.
        rows.scrollToPosition(13);
        AppRun.settle();
        tap(list, "木與家居");
        // The tapped row starts the brand detail with that brand's id in the ID extra.
        assertEquals("314", AppRun.nextStarted().getStringExtra(TsBrandDetailActivity.ID));

        // The keyword is kept: the next visit lists it, and tapping it searches again.
        search = AppRun.start(TsSearchActivity.class);
        assertEquals(Arrays.asList("-"), MemberHelper.getBrandSearchHistoryList(search));
        tap(search, "-");
        assertEquals("-", AppRun.nextStarted().getStringExtra(TsSearchListActivity.KEYWORD));
        click(search.findViewById(R.id.txt_clear));
        // Clearing asks for confirmation first; after the positive button, the stored history
        // reads as null rather than as an empty list.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(MemberHelper.getBrandSearchHistoryList(search));
        // With the history gone, the screen switches back to the empty view and hides the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void historyKeepsElevenNewestFirstWithoutRepeats() {
        Activity search = AppRun.start(TsSearchActivity.class);
        TextView field = search.findViewById(R.id.editText);
        // Twelve different keywords, k1 to k12, are searched in turn; only 11 are kept, so k1, the
        // oldest, drops out.
        for (int i = 1; i <= 12; i++) {
            field.setText("k" + i);
            click(search.findViewById(R.id.btn_toolbar_right));
        }
        assertEquals(11, MemberHelper.getBrandSearchHistoryList(search).size());
        // Searching k5 again moves it to the front rather than adding a second copy.
        field.setText("k5");
        click(search.findViewById(R.id.btn_toolbar_right));
        // An empty keyword is searched as well; the result below shows no empty entry is stored.
        field.setText("");
        click(search.findViewById(R.id.btn_toolbar_right));

        List<String> kept = MemberHelper.getBrandSearchHistoryList(search);
        // Trace: k5 comes first from its repeat, then k12 down to k6, then k4 and k3 with k5's old
        // place closed up. After the empty search the list holds 10 entries, and neither k1 nor k2
        // remains.
        assertEquals(Arrays.asList("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), kept);
    }

    /**
     * A 1000dp-tall screen lays out more list rows, so the rows tapped below can be found by text.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void olderMoreStoreAndBrandScreens() {
        // Nothing in the program starts MoreActivity.
        Activity more = AppRun.start(MoreActivity.class);
        tap(more, more.getString(R.string.popup_setting));
        // The settings entry on this screen only shows a toast.
        assertEquals("設定", ShadowToast.getTextOfLatestToast());
        tap(more, more.getString(R.string.popup_edm));
        // The EDM entry is checked by its intent alone, without starting that screen.
        assertEquals(EDMActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        tap(more, more.getString(R.string.popup_store_info));
        Activity store = AppRun.follow();
        assertEquals(StoreActivity.class, store.getClass());
        assertTrue(AppRun.texts(store).containsAll(Arrays.asList("星河購物中心", "電話：02-2720-8888")));
        click(store.findViewById(R.id.btn_store_navigation));
        // Navigation starts an intent whose data holds the store's coordinates.
        assertTrue(AppRun.nextStarted().getDataString().contains("25.036,121.5665"));

        // The brand screen is started through followHoldingServers, so its tab fragments exist
        // before any server reply is handled.
        Activity brands = followHoldingServers(store.findViewById(R.id.btn_store_brand_info));
        click(brands.findViewById(R.id.btn_nav_search));
        // Only the started search intent is checked here.
        assertEquals(TsSearchActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Brand types on the left tab: a type lists its floors as tabs, each with its brands.
        tap(brands, "流行服飾");
        Activity tabList = AppRun.follow();
        assertEquals(BrandTabListActivity.class, tabList.getClass());
        assertTrue(AppRun.texts(tabList).containsAll(Arrays.asList("1F", "2F", "3F", "4F", "時光錶藝")));
        // Picking the 2F tab lists the brands of this type on that floor.
        tap(tabList, "2F");
        tap(tabList, "步履鞋坊");
        Activity detail = AppRun.follow();
        assertEquals(BrandFloorDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("步履鞋坊", "位置：2F-09", "電話：02-2720-8109")));
        click(detail.findViewById(R.id.btn_store_call));
        // As on the newer detail screen, calling first shows a dialog with the number.
        assertEquals("撥打電話：02-2720-8109", AppRun.dialogMessage());

        // Floors on the right tab; 5F has no brands, so its list is empty.
        click(brands.findViewById(R.id.rb_right));
        tap(brands, "5F");
        Activity floorList = AppRun.follow();
        assertEquals(BrandFloorListActivity.class, floorList.getClass());
        // The only text is the floor's title, so the list has no brand rows.
        assertEquals(Arrays.asList("5F"), AppRun.texts(floorList));
    }

    /**
     * Taps the view and starts the screen it asks for while the servers are held: on a device the
     * first layout (which makes BrandActivity's tab fragments) runs before any reply is handled,
     * but Robolectric's setup lets the looper run between the lifecycle steps.
     */
    private static Activity followHoldingServers(View view) {
        Activity next;
        // The lock must cover both the click and the whole setup(). Releasing it earlier would let
        // replies be handled between the lifecycle steps.
        synchronized (AppRun.server().state()) {
            view.performClick();
            // The started intent is built here with setup(), which runs create, start and resume,
            // instead of being followed as in the other tests.
            next = Robolectric.buildActivity(BrandActivity.class, AppRun.nextStarted()).setup().get();
        }
        // Settling only after the lock is released lets the held replies fill the tabs.
        AppRun.settle();
        return next;
    }

    private static List<String> tabTitles(Activity brands) {
        // Texts of the tab strip in tab order, used as the tab titles.
        return AppRun.texts(brands.findViewById(R.id.tabview));
    }

    private static List<String> brandTitles(Activity brands) {
        // Texts of the brand list in row order.
        return AppRun.texts(brands.findViewById(R.id.view_list));
    }

    /**
     * Opens the title dialog, clicks item `which` (1 gives types and 2 gives facilities in these
     * tests), then settles so the new lists load.
     */
    private static void chooseMode(Activity brands, int which) {
        click(brands.findViewById(R.id.toolbar));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick takes the child view, its position and an id; the position is passed as
        // the id too.
        items.performItemClick(items.getChildAt(which), which, which);
        AppRun.settle();
    }

    private static int readCount(String id) {
        JsonElement count = brand(id).get("read_count");
        // A brand without a read_count field counts as 0, so the +1 check also holds on its first
        // read.
        return count == null ? 0 : count.getAsInt();
    }

    private static JsonObject brand(String id) {
        // Linear search of the server's brands array by string id. The live object is returned, so
        // edits to it change the server data.
        for (JsonElement brand : AppRun.server().state().data().getAsJsonArray("brands")) {
            if (brand.getAsJsonObject().get("id").getAsString().equals(id)) {
                return brand.getAsJsonObject();
            }
        }
        // An unknown id fails the test with that id as the message.
        throw new AssertionError(id);
    }
}
