/*
 * Supplies two inbox tabs to a pager. Position 0 gets a message list built with
 * MessageListFragment.PUBLIC, and every other position, which with a count of 2 is only position
 * 1, gets one built with PRIVATE.
 */
package com.ixvovo.tsmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvovo.tsmall.Fragment.MessageListFragment;

public class InboxPagerAdapter extends FragmentPagerAdapter {

    public InboxPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0)
            return MessageListFragment.newInstance(MessageListFragment.PUBLIC);
        else
            return MessageListFragment.newInstance(MessageListFragment.PRIVATE);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
