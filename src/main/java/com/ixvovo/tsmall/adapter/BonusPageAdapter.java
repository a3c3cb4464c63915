/*
 * Gives a pager two fixed pages. Position 0 gets a coupon list fragment, and any other position
 * gets a voucher list fragment.
 */
package com.ixvovo.tsmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvovo.tsmall.Fragment.BonusListFragment;

public class BonusPageAdapter extends FragmentPagerAdapter {

    public BonusPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return BonusListFragment.newInstance(BonusListFragment.COUPON);
        }

        return BonusListFragment.newInstance(BonusListFragment.VOUCHER);
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 to match the two fragment kinds in getItem.
        return 2;
    }
}
