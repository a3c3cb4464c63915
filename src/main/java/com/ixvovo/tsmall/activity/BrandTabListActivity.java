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
import com.ixvovo.tsmall.ui.TabBar;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * A category with subcategories, handed over in getDataBundle: one tab per subcategory, and the
 * chosen tab lists that subcategory's brands. A row opens the brand's detail.
 */
public class BrandTabListActivity extends AppCompatActivity implements TabBar.OnTabChangeListener {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DATA_LIST = "data_list";

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.tabbar)
    TabBar tabBar;
    @BindView(R.id.listview)
    ListView listView;

    private ArrayList<BrandInfo> mCategoryList;
    /**
     * The brands of the current tab; positions in the list map straight onto it.
     */
    private List<BrandInfo> mBrandList;

    public static Bundle getDataBundle(String title, ArrayList<BrandInfo> dataList) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putSerializable(ARG_DATA_LIST, dataList);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_tab_list);
        ButterKnife.bind(this);
        navBar.setTitle(getIntent().getStringExtra(ARG_TITLE));
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));

        mCategoryList = (ArrayList<BrandInfo>) getIntent().getSerializableExtra(ARG_DATA_LIST);
        tabBar.setOnTabChangedListener(this);
        // One tab per subcategory, with its title as the label and its id as the tag, so the tab
        // index maps back to the same position in mCategoryList.
        List<TabBar.TabData> tabDataList = new ArrayList<>();
        for (BrandInfo category : mCategoryList) {
            tabDataList.add(new TabBar.TabData(category.title, category.id));
        }
        tabBar.setTabs(tabDataList);
    }

    @Override
    public void onTabChanged(String tabId, int tabIndex) {
        mBrandList = mCategoryList.get(tabIndex).getSubcategory();
        if (mBrandList == null) {
            mBrandList = new ArrayList<>();
        }
        listView.setAdapter(new BrandFloorAdapter(this, mBrandList));
    }

    @OnItemClick(R.id.listview)
    public void getBrandDetail(int pos) {
        Intent intent = new Intent(this, BrandFloorDetailActivity.class);
        intent.putExtra(BrandFloorDetailActivity.ARG_ID, mBrandList.get(pos).getId());
        startActivity(intent);
    }
}
