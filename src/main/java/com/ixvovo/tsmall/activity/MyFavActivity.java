/*
 * Lets the user sort feature tiles between a favourites grid and an other grid by dragging, and
 * saves both lists when the screen pauses. Tiles are built from names loaded through MemberHelper,
 * and each tile keeps its name as its tag. A long press starts a drag that carries the tile
 * itself, and the listener on each grid reorders or moves that tile. onPause reads the tags back
 * in child order, so the order on screen is the order stored.
 */
package com.ixvovo.tsmall.activity;

import android.content.ClipData;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.GridItem;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.PopupMenuButtonMap;

public class MyFavActivity extends BaseActivity {

    @BindView(R.id.grid_my_fav)
    GridLayout gridFav;
    @BindView(R.id.grid_other_function)
    GridLayout gridOther;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_fav);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_my_fav));

        gridFav.setOnDragListener(new MyDragListener());
        gridOther.setOnDragListener(new MyDragListener());

        // Deferred until after layout, because setupView sizes tiles from gridFav.getWidth(),
        // which is zero before the grid is measured.
        gridFav.post(new Runnable(){
            @Override
            public void run() {
                setupView();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each tag is followed by a comma, so tags a then b are saved as "a,b,", and an empty grid
        // saves an empty string.
        StringBuilder favSB = new StringBuilder();
        for (int i = 0; i < gridFav.getChildCount(); i++) {
            View v = gridFav.getChildAt(i);
            favSB.append(v.getTag());
            favSB.append(",");
        }
        MemberHelper.saveFavFunction(this, favSB.toString());

        StringBuilder otherSB = new StringBuilder();
        for (int i = 0; i < gridOther.getChildCount(); i++) {
            View v = gridOther.getChildAt(i);
            otherSB.append(v.getTag());
            otherSB.append(",");
        }
        MemberHelper.saveOtherFunction(this, otherSB.toString());

    }

    private void setupView() {
        // Tiles take 30% of the grid width with 1.25% margins on every side. For a 1000 px grid
        // that is 300 px wide with 12 px margins (12.5 truncated), so three tiles and their
        // margins use 972 px.
        Double width = gridFav.getWidth() * 0.3;
        Double margin = gridFav.getWidth() * 0.0125;
        String[] fav = MemberHelper.getFavFunction(this);
        String[] other = MemberHelper.getOtherFunction(this);

        if(fav != null) {
            for (String function : fav) {
                GridItem item = new GridItem(this);
                item.setOnLongClickListener(new MyLongClickListener());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin.intValue(), margin.intValue(), margin.intValue(), margin.intValue());
                item.setLayoutParams(params);
                item.setTitle(getString(PopupMenuButtonMap.titleMap.get(function)));
                // The tag holds the function name that onPause writes back.
                item.setTag(function);
                item.setIsFav(true);
                gridFav.addView(item);
            }
        }

        if(other != null) {
            for (String function : other) {
                // Empty names in the other list produce no tile; the favourites loop has no such
                // check.
                if(!TextUtils.isEmpty(function)) {
                    GridItem item = new GridItem(this);
                    item.setOnLongClickListener(new MyLongClickListener());

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin.intValue(), margin.intValue(), margin.intValue(), margin.intValue());
                    item.setLayoutParams(params);
                    item.setTitle(getString(PopupMenuButtonMap.titleMap.get(function)));
                    item.setTag(function);
                    item.setIsFav(false);
                    gridOther.addView(item);
                }
            }
        }
    }


    /**
     * Maps a point to a row-major child index, and the cell width is divided as ints first. With
     * width 900, 3 columns, height 600 and 2 rows, point (650, 420) gives col 2, row 1, index 5,
     * which becomes 3 if the grid holds four children. It is only called when the dragged tile is
     * already in the grid, so at least one child exists and the result is not negative.
     */
    private int calculateNewIndex(float x, float y, GridLayout grid) {
        int col = (int)(x / (grid.getWidth() / grid.getColumnCount()));
        int row = (int)Math.floor(y / (grid.getHeight() / grid.getRowCount()));
        int index = row * grid.getColumnCount() + col;

        if(index >= grid.getChildCount()) {
            index = grid.getChildCount() - 1;
        }

        return index;
    }


    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // The local state is the tile passed as the third argument of startDrag in
            // MyLongClickListener.
            View view = (View) event.getLocalState();
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    if(view == v) return true;
                    // Reorders only within the tile's current grid; removing and re-adding at the
                    // computed index shifts the other tiles live as the finger moves.
                    if(view.getParent() == v) {
                        float x = event.getX();
                        float y = event.getY();
                        int index = calculateNewIndex(x, y, (GridLayout)v);
                        GridLayout owner = (GridLayout) view.getParent();
                        owner.removeView(view);
                        owner.addView(view, index);
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entered another grid, reassign View to it
                    if (view.getParent() != v) {
                        // The tile is appended at the end of the new grid and its fav flag
                        // flipped, so the flag matches the grid it now sits in; later location
                        // events place it.
                        ViewGroup owner = (ViewGroup) view.getParent();
                        owner.removeView(view);
                        GridLayout container = (GridLayout) v;
                        container.addView(view);
                        GridItem item = (GridItem) view;
                        item.setIsFav(!item.getIsFav());
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // The tile was hidden when the drag began, and this shows it again wherever
                    // the drag ended.
                    view.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }



    private class MyLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            // Hidden so only the drag shadow shows while moving; MyDragListener makes it visible
            // again when the drag ends.
            view.setVisibility(View.INVISIBLE);
            return true;
        }
    }

}
