/*
 * Drives the recommended-products screens under Robolectric and checks the rows, the empty state
 * and the detail screen a row opens. openRecommend reaches the list from Home's card. pickCategory
 * switches the category through the dialog the toolbar shows. rowTexts reads one laid-out row of
 * the recycler list.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.tsmall.activity.TsRecommendActivity;
import com.ixvovo.tsmall.activity.TsRecommendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Recommended products by category from the Home card, and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Test
    public void productsByCategoryAndDetail() {
        // The first row is read before any category switch, so it pins which products and title
        // the screen opens with.
        Activity list = openRecommend();
        assertEquals("本週推薦", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("輕量慢跑鞋", "動力運動", "3F", "NT$2,980"), rowTexts(list, 0));

        pickCategory(list, "美妝新品");
        assertEquals("美妝新品", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // After the switch the whole list's texts are checked instead of one row, since only which
        // products are present matters here, not their order.
        List<String> texts = AppRun.texts(list.findViewById(R.id.view_list));
        assertTrue(texts.contains("白花香調淡香水"));
        // The earlier category's product must be gone, which shows the rows were replaced rather
        // than added to.
        assertTrue(!texts.contains("輕量慢跑鞋"));

        AppRun.tap(list, "白花香調淡香水");
        Activity detail = AppRun.follow();
        assertEquals(TsRecommendDetailActivity.class, detail.getClass());
        // The id extra the detail receives is checked as well as the class, so a tap mapped to the
        // wrong product fails here.
        assertEquals("505", detail.getIntent().getStringExtra(TsRecommendDetailActivity.ID));
        texts = AppRun.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("花漾香氛", "白花香調淡香水", "1F", "NT$2,350")));
    }

    @Test
    public void categoryWithoutProductsShowsTheEmptyNote() {
        Activity list = openRecommend();
        pickCategory(list, "家電特區");

        // With no products the list is hidden as GONE, not INVISIBLE, and the empty note is shown
        // in its place.
        assertEquals(View.GONE, list.findViewById(R.id.view_list).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_empty).getVisibility());
    }

    /** Home, then "more" on its recommended products card. */
    private static Activity openRecommend() {
        Activity home = AppRun.home();
        ViewGroup cards = home.findViewById(R.id.view_item);
        // Every card is scanned and the one whose title matches has its "more" clicked; if no
        // title matches, nothing is clicked and the class assertion below fails.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (((TextView) card.findViewById(R.id.txt_title)).getText().toString().equals("推薦商品")) {
                card.findViewById(R.id.txt_more).performClick();
            }
        }
        Activity list = AppRun.follow();
        assertEquals(TsRecommendActivity.class, list.getClass());
        return list;
    }

    /** Taps the toolbar title and picks the category from its list. */
    private static void pickCategory(Activity list, String title) {
        list.findViewById(R.id.toolbar).performClick();
        // The dialog the toolbar click just showed is cast to the androidx AlertDialog to reach
        // its ListView of category names.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared to the title with equals, so the adapter's items must be the
            // title strings themselves; a name not in the list clicks nothing.
            if (title.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
            }
        }
        // settle() lets the click's work finish before the caller reads the toolbar title or the
        // list.
        AppRun.settle();
    }

    private static List<String> rowTexts(Activity list, int row) {
        androidx.recyclerview.widget.RecyclerView rows =
                ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) list.findViewById(R.id.view_list)).mRecyclerView;
        return AppRun.texts(rows.getLayoutManager().findViewByPosition(row));
    }
}
