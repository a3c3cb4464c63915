/*
 * Shows the signed-in user's tickets in three pages chosen through a radio group, with a toolbar
 * button that opens the history screen. Without a saved user token it opens the login screen
 * instead and closes itself, leaving the pager without an adapter.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TicketPageAdapter;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.utilities.MemberHelper;

public class MyTicketsActivity extends BaseActivity {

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
		setToolbarTitle(getString(R.string.main_tab_wallet));
		btnToolbarRight.setVisibility(View.VISIBLE);
		btnToolbarRight.setText(getString(R.string.title_tickets_history));
		btnToolbarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the history screen on top, so back returns here.
				startActivity(new Intent(MyTicketsActivity.this, MyTicketHistoryActivity.class));
			}
		});

		String userToken = MemberHelper.getUserToken(this);
		// A null or empty token counts as signed out.
		if (TextUtils.isEmpty(userToken)) {
			startActivity(new Intent(this, MemberLoginActivity.class));
			// Finishing keeps this screen off the back stack, so leaving login does not return to
			// an empty ticket view; setupViews never runs in this branch.
			finish();
		} else {
			setupViews();
		}
	}

	private void setupViews() {
		// Built without the history flag, unlike MyTicketHistoryActivity's adapter.
		mPagerAdapter = new TicketPageAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		// Page 1 matches the voucher button in the mapping below (coupon 0, voucher 1, delivery
		// 2); false skips the slide animation.
		mPager.setCurrentItem(1, false);
		rgTickets.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_voucher:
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
