package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ixvovo.tsmall.Fragment.PurchaseGiftListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.PurchaseGiftPageAdapter;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.network.model.GiftInfoItem;

/**
 * The gifts of one purchase-gift event, started by PurchaseGiftListActivity with the event id
 * under ARG_EVENT_ID. Two tabs list the online and the offline gifts. An online gift that can be
 * redeemed goes on to choosing receipts; any other gift opens its detail.
 */
public class GiftListActivity extends BaseActivity implements PurchaseGiftListFragment.OnGiftRedeemListener {

    @BindView(R.id.rg_gift)
    RadioGroup rgGift;

    @BindView(R.id.pager)
    UniRadioViewPager mPager;

    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which binds the toolbar from this layout.
        setContentView(R.layout.activity_gift_list);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_purchase_gift));
        mEventId = getIntent().getStringExtra(PurchaseGiftListActivity.ARG_EVENT_ID);
        setupViews();
    }

    private void setupViews() {
        // Page 0 is the online list and page 1 the offline list, as PurchaseGiftPageAdapter builds
        // them.
        mPager.setAdapter(new PurchaseGiftPageAdapter(getSupportFragmentManager(), mEventId));
        rgGift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_online:
                        if (mPager.getCurrentItem() != 0)
                            mPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_offline:
                        if (mPager.getCurrentItem() != 1)
                            mPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    @Override
    public void onGiftDetail(GiftInfoItem item, String giftType) {
        Intent intent;
        if (PurchaseGiftListFragment.ONLINE.equals(giftType) && item.isRedeemButtonEnable()) {
            intent = new Intent(this, ChooseReceiptForGiftActivity.class);
            intent.putExtra(ChooseReceiptForGiftActivity.ARG_EVENT_ID, mEventId);
            intent.putExtra(ChooseReceiptForGiftActivity.ARG_GIFT_ID, item.getId());
        } else {
            intent = new Intent(this, GiftDetailActivity.class);
            intent.putExtra(GiftDetailActivity.ARG_GIFT_EVENT_ID, mEventId);
            intent.putExtra(GiftDetailActivity.ARG_GIFT_ID, item.getId());
            intent.putExtra(GiftDetailActivity.TYPE, giftType);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
