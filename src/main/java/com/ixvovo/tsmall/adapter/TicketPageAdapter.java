/*
 * Supplies the three pages of a ticket screen: a ticket list, a voucher list and a delivery list
 * fragment. Each fragment is built with the same history flag, so one adapter shows either current
 * entries or history entries.
 */
package com.ixvovo.tsmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvovo.tsmall.Fragment.DeliveryListFragment;
import com.ixvovo.tsmall.Fragment.TicketListFragment;
import com.ixvovo.tsmall.Fragment.VoucherListFragment;

public class TicketPageAdapter extends FragmentPagerAdapter {
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    private boolean mIsHistory = false;

    public TicketPageAdapter(FragmentManager manager) {
        super(manager);
    }

    public TicketPageAdapter(FragmentManager manager, boolean isHistory) {
        super(manager);
        mIsHistory = isHistory;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TicketListFragment.newInstance(mIsHistory);
            case 1:
                return VoucherListFragment.newInstance(mIsHistory);
            case 2:
                return DeliveryListFragment.newInstance(mIsHistory);
        }
        // The pager asks only for positions 0 to 2, since getCount reports three pages; any other
        // position gives null.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
