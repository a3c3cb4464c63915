/*
 * Screen with two bonus tabs. A RadioGroup switches a paged view between the coupon page at index
 * 0 and the voucher page at index 1, and the screen starts on the voucher page. When a list
 * fragment reports a chosen bonus through OnBonusRedeemListener, it opens BonusDetailActivity with
 * that bonus's id and type.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.Fragment.BonusListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.BonusPageAdapter;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;
import com.ixvovo.tsmall.network.model.BonusInfoItem;

public class BonusActivity extends BaseActivity implements BonusListFragment.OnBonusRedeemListener{

    @BindView(R.id.rg_bonus)
    RadioGroup rgBonus;

    @BindView(R.id.pager)
    UniRadioViewPager mPager;

    private BonusPageAdapter mPagerAdapter;

    //========================================================
    // override
    //========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before super.onCreate, because BaseActivity binds the toolbar
        // views from it.
        setContentView(R.layout.activity_mybonus);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_redeem_bonus));
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupViews(){
        mPagerAdapter = new BonusPageAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Opens on page 1, the voucher page, without animation.
        mPager.setCurrentItem(1, false);
        rgBonus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch moves the pager only when it is not already on the matching page:
                // voucher maps to 1 and coupon to 0.
                switch (i) {
                    case R.id.rb_voucher:
                        if(1 != mPager.getCurrentItem())
                            mPager.setCurrentItem(1,false);
                        break;
                    case R.id.rb_coupon:
                        if(mPager.getCurrentItem() != 0)
                            mPager.setCurrentItem(0, false);
                        break;
                }
            }
        });
    }

    private void startRedeemActivity(BonusInfoItem item, String bonus_type){
        Intent intent = new Intent(this,  BonusDetailActivity.class);
        // SINGLE_TOP reuses a BonusDetailActivity that is already at the top of the task instead
        // of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BonusDetailActivity.ARG_BONUS_ID, item.getId());
        intent.putExtra(BonusDetailActivity.ARG_BONUS_TYPE, bonus_type);
        startActivity(intent);
    }

    //========================================================
    // Event
    //========================================================
    @Override
    public void onBonusDetail(BonusInfoItem bonusItem, String bonus_type) {
        startRedeemActivity(bonusItem, bonus_type);
    }
}
