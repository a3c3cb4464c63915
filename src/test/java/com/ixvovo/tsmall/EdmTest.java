/*
 * Exercises the e-DM flyer screens under Robolectric. Each test opens the flyer screen from Home's
 * news menu, finds the online or downloaded grid by its fragment class, and checks titles, button
 * labels and the files under the app's external files directory. Downloads do not finish at once,
 * so the tests poll with AppRun.waitUntil for the row's button label or for a folder to vanish. A
 * @Before step mounts storage, gives it room and binds the download service. Tests that edit flyer
 * entries in the server data restore them in finally blocks.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.tsmall.edm.BrowseDMActivity;
import com.ixvovo.tsmall.edm.DMDownloadedPageFragment;
import com.ixvovo.tsmall.edm.DMOnlinePageFragment;
import com.ixvovo.tsmall.edm.EDMActivity;
import com.ixvovo.tsmall.edm.EDMImageListActivity;
import com.ixvovo.tsmall.edm.MultiActivity;
import com.ixvovo.tsmall.edm.TweeterJsonSpringAndroidSpiceService;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The store's e-DM flyers: browse, download one for offline use, view its pages, delete
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class EdmTest {

    /** What the device gives the app: mounted storage with room, and its download service. */
    @Before
    public void host() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted, with 1 << 20 (1,048,576) blocks total and free;
        // fullStorageStopsTheDownload then overrides this with 0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storageBlocks(1 << 20);
        Intent bind = new Intent(app, TweeterJsonSpringAndroidSpiceService.class);
        TweeterJsonSpringAndroidSpiceService service = Robolectric.setupService(TweeterJsonSpringAndroidSpiceService.class);
        // Robolectric answers bindService for this component with the binder of a service set up
        // here, so the flyer screen binds to a real instance of the download service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TweeterJsonSpringAndroidSpiceService.class), service.onBind(bind));
    }

    @Test
    public void downloadViewAndDeleteFlyer() {
        EDMActivity edm = openEdm();
        GridView online = grid(edm, DMOnlinePageFragment.class);
        assertEquals(Arrays.asList("週年慶特刊", "美食街菜單"), titles(online));

        // Row 0 is downloaded; download() waits until the row's button offers to open it.
        download(online, 0);
        File dir = new File(edm.getExternalFilesDir(""), "edm/1/1");
        // File.list returns names in no fixed order, so they are sorted before comparing. Each
        // page is saved under its own name.
        assertEquals(Arrays.asList("edm1_p1.png", "edm1_p2.png", "edm1_p3.png"), sorted(dir.list()));
        assertEquals(Arrays.asList("週年慶特刊"), titles(grid(edm, DMDownloadedPageFragment.class)));

        // Its pages from the downloaded tab.
        edm.findViewById(R.id.rb_favorite).performClick();
        grid(edm, DMDownloadedPageFragment.class).getChildAt(0).findViewById(R.id.iv_picture).performClick();
        Activity browse = AppRun.follow();
        assertEquals(BrowseDMActivity.class, browse.getClass());
        // The viewer opens at page 1 of 3.
        assertTrue(AppRun.texts(browse).contains("1 / 3"));

        // And from the online tab, with the quick view of all pages.
        online.getChildAt(0).findViewById(R.id.iv_btn).performClick();
        Activity pages = AppRun.follow();
        assertEquals(EDMImageListActivity.class, pages.getClass());
        // The right toolbar button starts the thumbnail picker for a result; its intent is taken
        // and the picker is started by hand.
        pages.findViewById(R.id.add_toolbar_right).performClick();
        Intent pick = AppRun.nextStarted();
        Activity multi = AppRun.start(MultiActivity.class, pick);
        RecyclerView thumbs = ((UltimateRecyclerView) multi.findViewById(R.id.view_list)).mRecyclerView;
        assertEquals(3, thumbs.getAdapter().getItemCount());
        // Tapping the third thumbnail, position 2, finishes the picker with its result.
        thumbs.getLayoutManager().findViewByPosition(2).findViewById(R.id.multi_image).performClick();
        assertTrue(multi.isFinishing());
        // The picker's result is delivered back by hand against the same request intent, and the
        // page list jumps to page 3 of 3.
        shadowOf(pages).receiveResult(pick, shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());
        assertTrue(AppRun.texts(pages).contains("3 / 3"));

        // A page gone from the folder is left out of the viewer.
        assertTrue(new File(dir, "edm1_p2.png").delete());
        online.getChildAt(0).findViewById(R.id.iv_btn).performClick();
        // Two of the three files remain, so the viewer counts 2 pages.
        assertTrue(AppRun.texts(AppRun.follow()).contains("1 / 2"));

        // Deleted: its files go and it leaves the downloaded tab.
        online.getChildAt(0).findViewById(R.id.iv_btn2).performClick();
        // Deleting asks first, and the positive button of that dialog confirms it.
        NewsTest.button(DialogInterface.BUTTON_POSITIVE);
        // Deletion does not finish at once, so the test waits for the folder to disappear.
        AppRun.waitUntil(() -> !dir.exists());
        // The row's button goes back to its download label, and the downloaded grid hides once it
        // is empty.
        assertEquals(edm.getString(R.string.ts_edm_download), text(online.getChildAt(0), R.id.iv_btn));
        assertEquals(View.GONE, grid(edm, DMDownloadedPageFragment.class).getVisibility());
    }

    @Test
    public void aPageUrlAlreadyEncodedIsFetchedAsItIs() throws Exception {
        // Flyer 1's pages are replaced by one percent-encoded name and one plain name.
        JsonObject flyer = AppRun.server().state().data().getAsJsonArray("edm").get(1).getAsJsonObject();
        JsonElement pages = flyer.get("pages");
        flyer.add("pages", JsonParser.parseString("['%E8%8F%9C%E5%96%AE','菜單']"));
        try {
            EDMActivity edm = openEdm();
            download(grid(edm, DMOnlinePageFragment.class), 1);
            File dir = new File(edm.getExternalFilesDir(""), "edm/1/2");
            // Each page is saved under its name exactly as given, and the two files' bytes must
            // match.
            assertArrayEquals(Files.readAllBytes(new File(dir, "菜單.png").toPath()),
                    Files.readAllBytes(new File(dir, "%E8%8F%9C%E5%96%AE.png").toPath()));
        } finally {
            // The original pages array is put back for the other tests.
            flyer.add("pages", pages);
        }
    }

    @Test
    public void fullStorageStopsTheDownload() {
        // With zero blocks free, the download must stop at the out-of-space dialog.
        storageBlocks(0);
        EDMActivity edm = openEdm();
        GridView online = grid(edm, DMOnlinePageFragment.class);
        // Row 1 is tapped directly rather than through download(), which would wait for an open
        // label that never comes.
        online.getChildAt(1).findViewById(R.id.iv_btn).performClick();

        AppRun.waitUntil(() -> edm.getString(R.string.sdcard_out_of_space_msg).equals(AppRun.dialogMessage()));
        // The button keeps its plain download label, and no page file was written.
        assertEquals(edm.getString(R.string.download), text(online.getChildAt(1), R.id.iv_btn));
        assertFalse(new File(edm.getExternalFilesDir(""), "edm/1/2/edm2_p1.png").exists());
    }

    @Test
    public void flyerTakenOfflineCanOnlyBeDeleted() {
        EDMActivity edm = openEdm();
        download(grid(edm, DMOnlinePageFragment.class), 1);
        JsonObject flyer = AppRun.server().state().data().getAsJsonArray("edm").get(1).getAsJsonObject();
        // Changing the end field of the downloaded flyer takes it off the online list on the next
        // open, while its saved copy stays.
        flyer.addProperty("end", "2024/12/31");
        try {
            // The screen is finished and opened again so both lists are fetched again.
            edm.finish();
            edm = openEdm();
            assertEquals(Arrays.asList("週年慶特刊"), titles(grid(edm, DMOnlinePageFragment.class)));
            GridView saved = grid(edm, DMDownloadedPageFragment.class);
            assertEquals(Arrays.asList("美食街菜單"), titles(saved));
            // The saved copy of the flyer now shows a mask over it.
            assertEquals(View.VISIBLE, saved.getChildAt(0).findViewById(R.id.iv_mask).getVisibility());

            // Tapping its picture offers deletion; confirming removes the folder and, with it, the
            // downloaded grid.
            saved.getChildAt(0).findViewById(R.id.iv_picture).performClick();
            NewsTest.button(DialogInterface.BUTTON_POSITIVE);
            File dir = new File(edm.getExternalFilesDir(""), "edm/1/2");
            AppRun.waitUntil(() -> !dir.exists());
            assertEquals(View.GONE, saved.getVisibility());
        } finally {
            // The end field is set back to the value the other tests expect.
            flyer.addProperty("end", "2030/12/31");
        }
    }

    @Test
    public void flyersAreTheSavedStores() {
        // Store 2 is saved as the chosen store, and the flyer screen then shows its
        // no-recent-flyer message.
        new GeneralSetting(RuntimeEnvironment.getApplication()).saveStoreID("2");
        EDMActivity edm = openEdm();

        assertTrue(AppRun.texts(edm).contains(edm.getString(R.string.no_recent_dm_msg)));
    }

    /** Home, the news tab of the bar, then "電子DM" in its menu. */
    private static EDMActivity openEdm() {
        Activity home = AppRun.home();
        home.findViewById(R.id.btn_tabbar_news).performClick();
        Activity popup = AppRun.follow();
        AppRun.tap(popup, popup.getString(R.string.popup_edm));
        Activity edm = AppRun.follow();
        // Settling lets the flyer lists load before any grid is read.
        AppRun.settle();
        return (EDMActivity) edm;
    }

    /** Taps "下載" on the flyer and waits until the row offers to open it. */
    private static void download(GridView online, int row) {
        online.getChildAt(row).findViewById(R.id.iv_btn).performClick();
        String open = online.getContext().getString(R.string.ts_edm_open);
        // Polled rather than checked once, because the label only changes when the download
        // completes.
        AppRun.waitUntil(() -> open.equals(text(online.getChildAt(row), R.id.iv_btn)));
    }

    private static GridView grid(EDMActivity edm, Class<? extends Fragment> page) {
        // Each tab is a fragment holding a grid_dm. The first fragment of the asked class is used;
        // if there is none, the test fails with the class name.
        for (Fragment fragment : edm.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.grid_dm);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private static java.util.List<String> titles(GridView grid) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Only the children that are laid out are read, in grid order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(text(grid.getChildAt(i), R.id.tv_title));
        }
        return titles;
    }

    private static java.util.List<String> sorted(String[] names) {
        // Sorts the given array in place and returns a list view of it.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    private static void storageBlocks(int blocks) {
        // The same count is registered as total, free and available blocks for the external
        // storage root.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }
}
