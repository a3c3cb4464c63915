/*
 * Hosts the DM screen: a store-name header, two tab images with a sliding indicator, and a
 * two-page ViewPager. Page 0 is DMOnlinePageFragment and page 1 is DMDownloadedPageFragment. The
 * downloaded-DM list is loaded from preferences in onCreate, given by reference to both pages in
 * instantiateItem and saved again in onDestroy, so the pages and this fragment edit one list. Each
 * page's change listener refreshes the other page, and a deletion reported back with result code
 * 999 also removes the entry from that list.
 */
package com.ixvovo.tsmall.edm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.helper.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Must be attached to EDMActivity, since onCreate casts the host activity to it.
 */
public class DMGridFragment extends Fragment implements View.OnClickListener {
    /**
     * Cell width as a share of screen width, used by DMDownloadedPageFragment for cell and picture
     * sizes.
     */
    public static final Double PICTURE_RATIO = (0.42857142857142855d);
    /**
     * 30 / 480 = 0.0625 of the screen width, used for the grid column gap and the cell padding.
     */
    public static final Double H_SPACE_RATIO = (30 / 480d);
    /**
     * Multiplied by a picture's width to get its height.
     */
    public static final float PICTURE_WIDTH_HEIGHT_RATIO = 1.414f;
    private static final String TAG = "DMGridFragment";
    private EDMActivity mActivity;
    private int screenHeight;
    private int screenWidth;
    @BindView(R.id.txt_store_name)
    TextView txtStoreName;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressBar;

    /**
     * Arguments are read in onCreate: position picks the page the pager moves to shortly after the
     * view is built, and store_name fills the header.
     */
    public static DMGridFragment newInstance(int position, String storeName) {
        DMGridFragment f = new DMGridFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("store_name", storeName);
        f.setArguments(args);

        return f;
    }

    /**
     * Needs txtStoreName bound, so it works only after ButterKnife.bind in onCreateView.
     */
    public void updateStoreName(String storeName) {
        this.storeName = storeName;
        txtStoreName.setText(getResources().getString(R.string.news_list_store_name, this.storeName));
    }

    /**
     * The downloaded page passes this code when starting BrowseDMActivity, and onActivityResult
     * handles only this code.
     */
    public static final int REQUEST_CODE = 0;
    public static final String KEY_DM_JSON_STR = "DMJSONStr";
    public static final String KEY_DOWNLOADED_DM_LIST_JSON_STR = "key_downloaded_dm_list_json_str";

    public ArrayList<EDMDetailInfo> downloadedDMList = new ArrayList<>();
    private DMGridFragment mFragment;

    @BindView(R.id.dm_pager)
    UniRadioViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;

    private Gson gson;
    private ImageView btn_slide;
    private int nav_h;
    private RelativeLayout rl_top_tab_group;
    private ImageView iv_tab_online_dms;
    private ImageView iv_tab_download_dms;
    private int decorator_left_marginal;
    private int tab_h;
    private ImageView iv_tab_decorater;

    /**
     * Linear search that returns the first entry whose edm_id equals the parsed ID, or null. A
     * non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public EDMDetailInfo getDM(String eventID) {
        for (EDMDetailInfo edmDetailInfo : downloadedDMList) {
            if (edmDetailInfo.edm_id == Integer
                    .valueOf(eventID)) {
                return edmDetailInfo;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 999 with a key_delete_dm_id extra marks a deleted DM. Removing it from the shared
        // list lets the downloaded page drop it on its next updateAdapter, which its onResume
        // calls.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 999) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                EDMDetailInfo dm = getDM(bundle
                        .getString("key_delete_dm_id"));
                if (dm != null) {
                    downloadedDMList.remove(dm);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public DMGridFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the start page stays 0 and the header uses the empty store name.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startPosition = bundle.getInt("position");

            storeName = bundle.getString("store_name");
        }
        mActivity = (EDMActivity) getActivity();
        mFragment = this;

        screenHeight = Utility.getScreenHeight(mActivity);
        screenWidth = Utility.getScreenWidth(mActivity);
        mPref = Preferences.getPreferences(mActivity.getApplicationContext());

        gson = new Gson();
        // Loaded here rather than in onCreateView, so the list outlives view recreation and is the
        // same object later handed to both pages.
        downloadedDMList = Utility.loadDMDetailListFromPref(mPref, gson);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dm_grid, null);
        ButterKnife.bind(this, rootView);
        updateStoreName(storeName);
        btn_slide = Utility.generateNABForFragment(mActivity, rootView, this, false);
        nav_h = Utility.getNABHeight(mActivity);

        // All sizes scale with screen width. On a 1080 px screen, the tab padding is 42 px, the
        // indicator's left margin is 168 px and the tab bar is 139 px tall.
        int top_bottom_padding = (int) (screenWidth * 25 / ((float) 640));
        decorator_left_marginal = (int) (screenWidth * 112 / ((float) 720));
        tab_h = (int) (screenWidth * 165 / ((float) 1280));

        // the 1dp value is converted once
        int group_bg_padding_background_border = Utility.dp2px(mActivity, 1);
        int decorator_padding = Utility.dp2px(mActivity, 3);

        rl_top_tab_group = (RelativeLayout) rootView
                .findViewById(R.id.top_tab_group);
        rl_top_tab_group.getLayoutParams().height = tab_h;

        iv_tab_online_dms = (ImageView) rootView
                .findViewById(R.id.iv_tab_online_dms);
        iv_tab_online_dms.setOnClickListener(this);
        iv_tab_online_dms.setPadding(0, top_bottom_padding
                        - group_bg_padding_background_border, 0,
                top_bottom_padding);
        ((RelativeLayout.LayoutParams) (iv_tab_online_dms.getLayoutParams())).width = (int) ((screenWidth / 2));
        iv_tab_download_dms = (ImageView) rootView
                .findViewById(R.id.iv_tab_download_dms);
        iv_tab_download_dms.setOnClickListener(this);
        iv_tab_download_dms.setPadding(0, top_bottom_padding
                        - group_bg_padding_background_border, 0,
                top_bottom_padding);

        ((RelativeLayout.LayoutParams) iv_tab_download_dms.getLayoutParams()).width = (int) ((screenWidth / 2));

        iv_tab_decorater = (ImageView) rootView
                .findViewById(R.id.iv_tab_decorater);
        iv_tab_decorater.setPadding(0, decorator_padding, 0, decorator_padding);

        RelativeLayout.LayoutParams iv_tab_decorater_param = (RelativeLayout.LayoutParams) iv_tab_decorater
                .getLayoutParams();
        iv_tab_decorater_param.leftMargin = decorator_left_marginal;
        // The indicator is a fifth of the screen wide and screenWidth * 150 / 1280 tall, which is
        // 216 by 126 px at 1080 px.
        iv_tab_decorater_param.width = (int) (screenWidth / 5);
        iv_tab_decorater_param.height = (int) (screenWidth * 150 / (float) 1280);

        // replace the pager's scroller so page switches use a fixed duration
        try {
            // Reaches ViewPager's private mScroller field by reflection. If the field cannot be
            // found or set, the pager keeps its default scroller and pages still switch.
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mPager.getContext(),
                    new DecelerateInterpolator());
            mScroller.set(mPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }

        // Uses the child fragment manager so the page fragments belong to this fragment; each new
        // view gets a fresh adapter.
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int pitionOffsetPixels) {
                // Moving off page 0, the indicator shifts by half the screen times the offset, so
                // offset 0.5 on a 1080 px screen moves it 270 px. At position 1 with offset 0, it
                // sits at the full 540 px.
                if (position == 0) {
                    ViewCompat
                            .animate(iv_tab_decorater)
                            .setDuration(0)
                            .translationX(
                                    (screenWidth / 2) * (positionOffset)).start();

                } else {
                    // screen_width / 2 translate to 0
                    ViewCompat
                            .animate(iv_tab_decorater)
                            .setDuration(0)
                            .translationX(
                                    (screenWidth / 2)
                                            * (1 - (positionOffset))).start();
                }
            }
        });
        // The start page is applied 300 ms later through the handler rather than during
        // onCreateView.
        delaySiwtch(startPosition);

        return rootView;
    }

    public void delaySiwtch(int position) {
        handler.postDelayed(new delaySwitchRunnable(position), 300);
    }

    /**
     * Does nothing when the pager is gone or already on the target page; otherwise it scrolls
     * there with the fixed-duration animation.
     */
    class delaySwitchRunnable implements Runnable {
        int position;

        public delaySwitchRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            if (null == mPager)
                return;
            if (position != mPager.getCurrentItem()) {
                mPager.setCurrentItem(position, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view is destroyed; onCreateView always builds a new one.
        mPager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Saves the list back to preferences, including removals made by either page or by
        // onActivityResult.
        Utility.saveDMDetailList(downloadedDMList, mPref, gson);
        super.onDestroy();
    }


    /**
     * Both startScroll overloads drop the requested duration and use mDuration, so every smooth
     * page change, from tab taps or delayed switches, takes 700 ms.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 700;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                                  boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }


    @Override
    public void onClick(View v) {
        // A tab tap changes the page only when it differs from the current one.
        switch (v.getId()) {
            case R.id.iv_tab_online_dms:
                if (mPager.getCurrentItem() != 0) {
                    mPager.setCurrentItem(0, true);
                }
                break;
            case R.id.iv_tab_download_dms:
                if (1 != mPager.getCurrentItem()) {
                    mPager.setCurrentItem(1, true);
                }
                break;
            default:
                break;
        }
    }


    private Preferences mPref;

    /**
     * Bound to the thread that constructs the fragment; delaySwitchRunnable runs there.
     */
    private Handler handler = new Handler();

    private String storeName = "";

    private int startPosition = 0;

    /**
     * Set only in instantiateItem; each page's change listener reaches the other page through
     * these fields.
     */
    private DMDownloadedPageFragment mDMDownloadedPageFragment;
    private DMOnlinePageFragment mDMOnlinePageFragment;

    /**
     * Pager adapter holding the online DM page and the downloaded DM page.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e(TAG, "getItem position:" + position);
            if (position == 0) {
                return DMOnlinePageFragment.create();
            }
            return DMDownloadedPageFragment.create();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When a saved page exists, FragmentStatePagerAdapter returns it here without calling
            // getItem. The listener and the list are therefore wired here, so new and restored
            // pages are handled alike.
            Log.d(TAG, "instantiateItem position:" + position);
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                if (fragment instanceof DMOnlinePageFragment) {
                    mDMOnlinePageFragment = (DMOnlinePageFragment) fragment;
                    mDMOnlinePageFragment.setDMListChangeListener(new com.ixvovo.tsmall.edm.DMOnlinePageFragment.DMListChangeListener() {
                        @Override
                        public void change() {
                            // The online page changed the list, so the downloaded page redraws its
                            // grid and saves the list.
                            mDMDownloadedPageFragment.updateAdapter();
                        }
                    });
                    mDMOnlinePageFragment.setDownloadedDMList(downloadedDMList);
                }
            } else {
                if (fragment instanceof DMDownloadedPageFragment) {
                    mDMDownloadedPageFragment = (DMDownloadedPageFragment) fragment;
                    mDMDownloadedPageFragment.setDMListChangeListener(new com.ixvovo.tsmall.edm.DMDownloadedPageFragment.DMListChangeListener() {
                        @Override
                        public void change() {
                            mDMOnlinePageFragment.updateAdapter();
                        }
                    });
                    // This is the same list object the online page receives, so a deletion on
                    // either page shows in both.
                    mDMDownloadedPageFragment.setDownloadedDMList(downloadedDMList);
                }
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // Fixed at two pages; getItem, instantiateItem and the tab clicks all rely on index 0
            // being the online page and index 1 the downloaded page.
            return 2;
        }

    }


    private boolean hasNotified = false;
}
