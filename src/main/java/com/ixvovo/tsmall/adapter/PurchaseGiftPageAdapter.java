package com.ixvovo.tsmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvovo.tsmall.Fragment.PurchaseGiftListFragment;

/**
 * Two fixed tabs of gift lists for one gift event. Position 0 is "online" and every other position
 * is "offline".
 */
public class PurchaseGiftPageAdapter extends FragmentPagerAdapter {

    private String mGiftEventId;

    /**
     * Leaves the event id null, and that null is passed on to both fragments.
     */
    public PurchaseGiftPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public PurchaseGiftPageAdapter(FragmentManager fm, String eventId) {
        super(fm);
        this.mGiftEventId = eventId;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0)
            return PurchaseGiftListFragment.newInstance("online", mGiftEventId);
        else
            return PurchaseGiftListFragment.newInstance("offline", mGiftEventId);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
