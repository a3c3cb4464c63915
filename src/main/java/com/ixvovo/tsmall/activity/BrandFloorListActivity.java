/*
 * Screen that lists brands passed in through the launching intent. getDataBundle builds the extras
 * a caller adds to the intent, and onCreate reads the title and list back under the same keys.
 * onCreate then binds the views and gives the list to a BrandFloorAdapter. A tapped row's position
 * indexes mDataList to get the brand id for BrandFloorDetailActivity.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.BrandFloorAdapter;
import com.ixvovo.tsmall.network.model.BrandInfo;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

/**
 * Lists the brands handed over in getDataBundle under the given title; a row opens the brand's
 * detail. A null list leaves the list empty.
 */
public class BrandFloorListActivity extends AppCompatActivity {

    /**
     * getDataBundle and onCreate share these keys, so the bundle has to reach the intent's extras
     * unchanged for the title and list to be found.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_DATA_LIST = "data_list";

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.listview)
    ListView listView;

    private ArrayList<BrandInfo> mDataList;

    /**
     * The list is stored as Serializable, so every BrandInfo in it must be serializable for the
     * intent to carry it.
     */
    public static Bundle getDataBundle(String title, ArrayList<BrandInfo> dataList) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putSerializable(ARG_DATA_LIST, dataList);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_floor_list);
        // Binding must come before navBar is used, since the field is null until ButterKnife sets
        // it.
        ButterKnife.bind(this);
        navBar.setTitle(getIntent().getStringExtra(ARG_TITLE));
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));

        // getSerializableExtra returns null when the extra is missing, which is why the next check
        // exists.
        mDataList = (ArrayList<BrandInfo>) getIntent().getSerializableExtra(ARG_DATA_LIST);
        if (mDataList != null) {
            // With a null list no adapter is set, the list has no rows, and getBrandDetail can
            // never run with a null mDataList.
            listView.setAdapter(new BrandFloorAdapter(this, mDataList));
        }
    }

    @OnItemClick(R.id.listview)
    public void getBrandDetail(int pos) {
        Intent intent = new Intent(this, BrandFloorDetailActivity.class);
        // pos is the row position from the item-click listener and indexes the same list the
        // adapter shows; for example, tapping the third row reads mDataList.get(2).
        intent.putExtra(BrandFloorDetailActivity.ARG_ID, mDataList.get(pos).getId());
        startActivity(intent);
    }
}
