/*
 * Shows ticket history as three pager pages chosen through a radio group. The adapter is built
 * with the history flag set, and each radio id maps to a fixed page: coupon 0, voucher 1, delivery
 * 2.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TicketPageAdapter;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class MyTicketHistoryActivity extends BaseActivity {

	/**
	 * Passed to TicketPageAdapter as its second argument, and nothing here changes it.
	 */
	private boolean IS_HISTORY = true;

	@BindView(R.id.rg_tickets)
	RadioGroup rgTickets;
	@BindView(R.id.pager)
	UniRadioViewPager mPager;
	@BindView(R.id.big_progress_bar)
	ViewGroup progressBar;

	private TicketPageAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tickets);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setToolbarTitle(getString(R.string.title_tickets_history));

		setupViews();
	}

	private void setupViews() {
		mPagerAdapter = new TicketPageAdapter(getSupportFragmentManager(), IS_HISTORY);
		mPager.setAdapter(mPagerAdapter);
		// Starts on page 1, the voucher page in the mapping below; false switches pages without
		// the slide animation.
		mPager.setCurrentItem(1, false);
		rgTickets.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_voucher:
						// The check skips a page change when that page is already showing.
						if (mPager.getCurrentItem() != 1) {
							mPager.setCurrentItem(1, false);
						}
						break;
					case R.id.rb_coupon:
						if (mPager.getCurrentItem() != 0) {
							mPager.setCurrentItem(0, false);
						}
						break;
					case R.id.rb_delivery:
						if (2 != mPager.getCurrentItem()) {
							mPager.setCurrentItem(2, false);
						}
						break;
				}
			}
		});
	}
}
