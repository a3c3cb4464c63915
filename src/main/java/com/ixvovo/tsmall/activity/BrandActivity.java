/*
 * Shows the mall's brands in two tabs, one by brand type and one by floor, in a pager switched by
 * a radio group. onCreate adds a search button to the nav bar, sets up the pager, and requests
 * store data. On success, setFragments gives the brand-type list to the first tab's fragment and
 * the floor list to the second. Those fragment references are recorded by
 * BrandPagerAdapter.instantiateItem. Tapping an item opens a tab list or a floor list screen,
 * depending on its subcategories.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.Fragment.BrandFloorListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.BrandInfo;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class BrandActivity extends AppCompatActivity implements BrandFloorListFragment.OnBrandFloorItemClickListener {


    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.pager)
    UniRadioViewPager mPager;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressBar;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    /**
     * Set by BrandPagerAdapter.instantiateItem, and null until the pager creates or restores the
     * fragment for that position.
     */
    private BrandFloorListFragment mBrandFragment;
    private BrandFloorListFragment mFloorFragment;
    private BrandPagerAdapter mPagerAdapter;
    /**
     * Store data from the latest successful response; setFragments reads both lists from it.
     */
    private StoreInfo mStoreInfo;
    private RightNavView rightNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_tabs);
        ButterKnife.bind(this);
        navBar.setTitle(getString(R.string.title_brand));
        // The constructor inflates and binds the search view; its root is then placed on the right
        // of the nav bar.
        rightNavView = new RightNavView();
        navBar.addViewToRight(rightNavView.view);
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
        setupViews();
        loadGetStoreRequest();
    }

    private void setupViews() {

        rbLeft.setText(getString(R.string.tab_brand)); //品牌
        rbRight.setText(getString(R.string.tab_floor));

        mPagerAdapter = new BrandPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // Maps the checked radio button to a pager page.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // rb_left selects page 0 and rb_right selects page 1; any other ID is ignored.
                // Passing false jumps without a scroll animation, and the current-item check skips
                // a call when the page already matches.
                switch (checkedId) {
                    case R.id.rb_left:
                        if (mPager.getCurrentItem() != 0) {
                            mPager.setCurrentItem(0, false);
                        }
                        break;
                    case R.id.rb_right:
                        if (1 != mPager.getCurrentItem()) {
                            mPager.setCurrentItem(1, false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the progress overlay while the store request runs; when offline, it shows a notice and
     * makes no request.
     */
    private void loadGetStoreRequest() {
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            CMS_API.getInstance().getStore(new WMAService<>(this, new WMARequestListener<StoreResponse>() {
                @Override
                public void onRequestSuccess(StoreResponse response) {
                    mStoreInfo = response.getData();
                    setFragments();
                }

                @Override
                public void onRequestFailure(boolean networkError, String errorCode, String errorLabel) {
                    Utility.showDialog(BrandActivity.this, errorLabel);
                }

                @Override
                public void onRequestDone(String requestType) {
                    progressBar.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Each null check skips a tab whose fragment the pager has not yet instantiated.
     */
    private void setFragments() {
        if (null != mBrandFragment) {
            mBrandFragment.setDataList(mStoreInfo.getBrandTypeList());
        }
        if (null != mFloorFragment) {
            mFloorFragment.setDataList(mStoreInfo.getBrandFloorList());
        }
    }

    /**
     * Items with a non-empty subcategory list open BrandTabListActivity. A null or empty list
     * opens BrandFloorListActivity, which gets the same title and that null or empty list.
     */
    @Override
    public void onBrandFloorItemClick(BrandInfo brandInfo) {
        if (brandInfo.getSubcategory() != null && brandInfo.getSubcategory().size()>0) {
            Intent intent = new Intent(this, BrandTabListActivity.class);
            intent.putExtras(BrandTabListActivity.getDataBundle(brandInfo.title, brandInfo.getSubcategory()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BrandFloorListActivity.class);
            intent.putExtras(BrandFloorListActivity.getDataBundle(brandInfo.title, brandInfo.getSubcategory()));
            startActivity(intent);
        }

    }

    /**
     * Two pages: position 0 is the brand tab and position 1 is the floor tab.
     */
    public class BrandPagerAdapter extends FragmentPagerAdapter {
        public BrandPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Both positions create the same fragment type; what each shows depends only on the
            // list setFragments gives it.
            if (position == 0) {
                return BrandFloorListFragment.newInstance();
            } else {
                return BrandFloorListFragment.newInstance();
            }

        }

        /**
         * super.instantiateItem returns the fragment the FragmentManager already holds for this
         * position, or one from getItem, so caching here also catches restored fragments.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BrandFloorListFragment fragment = (BrandFloorListFragment) super.instantiateItem(container, position);
            if (position == 0) {
                mBrandFragment = fragment;
            } else {
                mFloorFragment = fragment;
            }
            return fragment;
        }
    }

    /**
     * Search button shown on the right of the nav bar.
     */
    public class RightNavView {
        public View view;
        @BindView(R.id.btn_nav_search)
        ImageButton btnNavSearch;

        public RightNavView() {
            view = LayoutInflater.from(BrandActivity.this).inflate(R.layout.view_nav_search, null);
            // Fills btnNavSearch and attaches its click to search.
            ButterKnife.bind(this, view);
        }

        /**
         * Opens the search screen on top of this one without finishing it.
         */
        @OnClick(R.id.btn_nav_search)
        public void search() {
            startActivity(new Intent(BrandActivity.this, TsSearchActivity.class));
        }
    }
}
