/*
 * Shows two pages of DM lists, online and downloaded, in a pager that the radio group switches
 * between. onCreate sets the layout, and initViews binds the views and reads the store id from
 * default shared preferences into EDMConstant statics. setupViews loads the downloaded list for
 * the current store name and installs an adapter. As the adapter instantiates each page fragment,
 * it hands that fragment the current downloadedDMList and a listener that refreshes the other
 * page. A result from a launched screen can remove a deleted DM from that list.
 */
package com.ixvovo.tsmall.edm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RadioGroup;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity;
import com.ixvovo.tsmall.edm.common.EDMConstant;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.utilities.Logger;

import java.util.ArrayList;

public class EDMActivity extends BaseActivity
{
    //<editor-fold desc=" Field ">
    private static final String TAG = "EDMActivity";

    public static final String KEY_DM_JSON_STR = "DMJSONStr";
    public static final String KEY_DOWNLOADED_DM_LIST_JSON_STR = "key_downloaded_dm_list_json_str";
    /**
     * onActivityResult acts only on results that carry this request code; any other code goes to
     * the base class.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Key in default shared preferences that holds the store id as a string. initViews parses it
     * with Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    private static final String PREF_STORE_ID = "pref_store_id";

    private Preferences mPref;

    private static final String BUNDLE_STORE = "store";
    private static final String BUNDLE_STORE_LIST = "store_list";

    public static final Double PICTURE_RATIO = 0.38461538461538464;
    public static final Double H_SPACE_RATIO = 0.08333333333333333;

    private Gson gson;

    public static final String KEY_STORE_NAME = "storeName";
    public static final String KEY_STORE_ID = "storeId";

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next pages.
     */
    @BindView(R.id.dm_pager)
    UniRadioViewPager mPager;
    @BindView(R.id.txt_store_name)
    TextView txtStoreName;
    @BindView(R.id.rg_edm)
    RadioGroup rgEdm;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressBar;
    DMGridFragment fragment = null;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private ScreenSlidePagerAdapter mPagerAdapter;
    private DMOnlinePageFragment mDMOnlinePageFragment;
    public DMDownloadedPageFragment mDMDownloadedPageFragment;

    /**
     * getDownloadDMList replaces this whole list, so each fragment receives whichever instance is
     * current when instantiateItem runs.
     */
    public ArrayList<EDMDetailInfo> downloadedDMList = new ArrayList<EDMDetailInfo>();
    /**
     * Created along with the activity on the main thread, so delayed page switches run on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    //</editor-fold>

    //<editor-fold desc=" LifeCycle ">
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_edm);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_edm_title));
        initViews();
    }
    //</editor-fold>

    protected void initViews()
    {
        // Must run before any bound field is used; setupViews and updateStoreName read them right
        // after.
        ButterKnife.bind(this);
        mPref = Preferences.getPreferences(this);
        gson = new Gson();

        // The store name is fixed to "1" here, and getDownloadDMList passes this name as the store
        // argument when it loads the list, whatever store id is read below.
        EDMConstant.gStoreName = "1";
        // A missing preference gives "0", so gStoreId becomes 0 and gStoreCode becomes "0".
        EDMConstant.gStoreId = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_STORE_ID, "0"));
        EDMConstant.gStoreCode = String.valueOf(EDMConstant.gStoreId);

        setupViews();
    }

    //<editor-fold desc=" Field - UI Behavior ">

    public void updateStoreName() {
        // The resource string is formatted with the current store name as its argument.
        txtStoreName.setText(getResources().getString(
                R.string.news_list_store_name, EDMConstant.gStoreName));
    }

    /**
     * Reloads the stored list and builds a fresh adapter, so both pages are created again with the
     * new list. It then jumps to page 0 without animation.
     */
    private void refreshViews()
    {
        updateStoreName();
        getDownloadDMList();
        mPagerAdapter = null;
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(0, false);
    }

    // 初始畫面
    private void setupViews()
    {
        updateStoreName();

        // rb_news maps to page 0 and rb_favorite to page 1. The switch is instant and happens only
        // when the pager is not already on that page.
        rgEdm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.rb_news:
                        if (mPager.getCurrentItem() != 0)
                        {
                            mPager.setCurrentItem(0, false);
                        }
                        break;
                    case R.id.rb_favorite:
                        if (1 != mPager.getCurrentItem())
                        {
                            mPager.setCurrentItem(1, false);
                        }
                        break;
                }
            }
        });

        // The list has to be loaded before the adapter is set, because instantiateItem passes
        // downloadedDMList to each page fragment.
        getDownloadDMList();
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }

    private void getDownloadDMList()
    {
        Logger.d("getDownloadDMList=" + EDMConstant.gStoreName);
        String storeSelectedStr = EDMConstant.gStoreName;
        downloadedDMList = Utility.loadStoreDMListFromPref(mPref, gson, storeSelectedStr);
    }

    public void delaySiwtch(int position) {
        // Runs delaySwitchRunnable after 300 ms, and that runnable makes an animated page change.
        handler.postDelayed(new delaySwitchRunnable(position), 300);
    }

    class delaySwitchRunnable implements Runnable
    {
        int position;
        public delaySwitchRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run()
        {
            // The page may have changed during the delay, so the switch happens only if the target
            // differs from the current page.
            if (mPager != null && position != EDMActivity.this.mPager.getCurrentItem())
            {
                mPager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Linear search that returns the first entry whose edm_id equals the parsed id, or null. The
     * == compares numbers because the Integer is unboxed; "12" matches edm_id 12. The id is parsed
     * on every pass, so a non-numeric id throws on a non-empty list, while an empty list returns
     * null without parsing.
     */
    public EDMDetailInfo getDM(String id)
    {
        for (EDMDetailInfo dm : downloadedDMList)
        {
            if (dm.edm_id == Integer.valueOf(id))
            {
                return dm;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_CODE:
                switch (resultCode)
                {
                    // Result code 999 carries the id of a deleted DM under "key_delete_dm_id".
                    // Other result codes for REQUEST_CODE are ignored and are not passed to the
                    // base class.
                    case 999:
                        Bundle data_bundle = data.getExtras();
                        if (data_bundle == null)
                        {
                            return;
                        }

                        final String delete_dm_id = data_bundle.getString("key_delete_dm_id");
                        EDMDetailInfo deleteDM = getDM(delete_dm_id);
                        if (deleteDM != null)
                        {
                            // Removes the entry only from the in-memory list. Nothing here writes
                            // the list back to preferences.
                            downloadedDMList.remove(deleteDM);
                        }
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    //</editor-fold>

    @Override
    public void onDestroy()
    {
        // Detaches the adapter before the base teardown so the pager lets go of its page
        // fragments.
        mPager.setAdapter(null);
        super.onDestroy();
    }

    /**
     * A pager adapter with two pages: the online DM list and the downloaded DM list.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Log.e(TAG, "getItem position:" + position);
            // Position 0 is the online page; every other position, in practice 1, is the
            // downloaded page.
            if (position == 0)
            {
                return DMOnlinePageFragment.create();
            }
            else
            {
                return DMDownloadedPageFragment.create();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Log.e(TAG, "instantiateItem position:" + position);
            // The base call may return a restored fragment without calling getItem, so the wiring
            // below covers both new and restored pages.
            Object fragment = super.instantiateItem(container, position);
            if (position == 0)
            {
                if (fragment instanceof DMOnlinePageFragment)
                {
                    mDMOnlinePageFragment = (DMOnlinePageFragment) fragment;
                    // change() reaches the downloaded page through mDMDownloadedPageFragment,
                    // which is set only once page 1 has been instantiated.
                    mDMOnlinePageFragment.setDMListChangeListener(new DMOnlinePageFragment.DMListChangeListener()
                    {
                        @Override
                        public void change()
                        {
                            mDMDownloadedPageFragment.updateAdapter();
                        }
                    });
                    mDMOnlinePageFragment.setDownloadedDMList(downloadedDMList);
                }
            }
            else
            {
                if (fragment instanceof DMDownloadedPageFragment)
                {
                    mDMDownloadedPageFragment = (DMDownloadedPageFragment) fragment;
                    // The mirror of page 0: changes on the downloaded page refresh the online page
                    // through mDMOnlinePageFragment.
                    mDMDownloadedPageFragment.setDMListChangeListener(new DMDownloadedPageFragment.DMListChangeListener()
                    {
                        @Override
                        public void change()
                        {
                            mDMOnlinePageFragment.updateAdapter();
                        }
                    });
                    mDMDownloadedPageFragment.setDownloadedDMList(downloadedDMList);
                }
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            // Fixed at two pages, which matches the two radio buttons.
            return 2;
        }
    }

    //<editor-fold desc=" Public Method ">
    public static void launch(Activity activity, String storeName, String storeId)
    {
        // Starts this activity with the store name and id as string extras under KEY_STORE_NAME
        // and KEY_STORE_ID.
        Intent intent = new Intent(activity, EDMActivity.class);
        intent.putExtra(KEY_STORE_NAME, storeName);
        intent.putExtra(KEY_STORE_ID, storeId);
        activity.startActivity(intent);
    }
    //</editor-fold>

    public class FixedSpeedScroller extends Scroller
    {
        private int mDuration = 700;

        public FixedSpeedScroller(Context context)
        {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel)
        {
            super(context, interpolator, flywheel);
        }

        // Scrolling is intentionally suppressed
        @Override
        public void startScroll(int startX, int startY, int dx, int dy)
        {
        }

        /**
         * The overload with an explicit duration is empty too, so no startScroll call on this
         * scroller ever begins a scroll.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
        }
    }

}
