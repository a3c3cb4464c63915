/*
 * Shows the message inbox as a two-page pager switched by a radio group, with page 0 for rb_public
 * and 1 for rb_private. Every onResume rebuilds the adapter and reselects the remembered tab;
 * onPause writes that tab back into the activity's own intent, so returning to the screen lands on
 * the same page.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.Fragment.MessageListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.InboxPagerAdapter;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class MessageInboxActivity extends BaseActivity implements MessageListFragment.OnMsgItemClickListener {

    /**
     * Key under which the current tab is stored in this activity's own intent.
     */
    private static String ARG_LAST_TAB = "arg_last_tab";


    @BindView(R.id.big_progress_bar)
    ViewGroup progressBar;
    @BindView(R.id.pager)
    UniRadioViewPager mPager;
    @BindView(R.id.rg_inbox)
    RadioGroup rgInbox;

    private InboxPagerAdapter mPagerAdapter;
    /**
     * Tab shown on resume; the radio listener updates it and onPause saves it.
     */
    private int mCurrentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_inbox);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_message_inbox));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent() != null) {
            mCurrentTabIndex = getIntent().getIntExtra(ARG_LAST_TAB,0);
            // setupViews runs on each resume, creating a new InboxPagerAdapter and attaching a new
            // listener every time.
            setupViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        getIntent().putExtra(ARG_LAST_TAB, mCurrentTabIndex);
    }

    private void setupViews(){
        mPagerAdapter = new InboxPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        ((RadioButton)rgInbox.getChildAt(mCurrentTabIndex)).setChecked(true);
        // Moves the pager without animation to the saved page, matching the radio button checked
        // just above, whose cast assumes the group's children are RadioButtons in page order.
        mPager.setCurrentItem(mCurrentTabIndex,false);
        rgInbox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_public:
                        // The page and the index change only when the pager is on the other page.
                        if (0 != mPager.getCurrentItem()) {
                            mPager.setCurrentItem(0,false);
                            mCurrentTabIndex = 0;
                        }
                        break;
                    case R.id.rb_private:
                        if (1 != mPager.getCurrentItem()) {
                            mPager.setCurrentItem(1, false);
                            mCurrentTabIndex = 1;
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onMessageItemClick(String messageId) {

    }
}
