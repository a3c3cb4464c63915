/*
 * Screen for one store's details. onCreate binds the views, wires the buttons and then asks
 * StoreBaseActivity to load the store through loadStoreInfo. The loaded store arrives in
 * onStoreItemReturned, which fills the text and image, keeps the store in mStoreInfo and enables
 * the call and navigation buttons. Those two handlers read mStoreInfo, so enabling them only after
 * it is set keeps them from running on a null store. The brand-info button needs no store data and
 * works from the start.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmacommonkit.common.WMAUtility;

/**
 * Shows the store fetched by StoreBaseActivity: image, name, address, opening hours and phone,
 * with buttons to call the store, navigate to it and open its brand list. The call and
 * navigation buttons stay disabled until the store has arrived.
 */
public class StoreActivity extends StoreBaseActivity {

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(R.id.txt_store_name)
    TextView txtName;
    @BindView(R.id.txt_store_address)
    TextView txtAddress;
    @BindView(R.id.txt_store_opentime_content)
    TextView txtOpenTime;
    @BindView(R.id.txt_store_tel)
    TextView txtTel;
    @BindView(R.id.btn_store_call_csr)
    Button btnCallCSR;
    @BindView(R.id.btn_store_navigation)
    Button btnNavigation;
    @BindView(R.id.btn_store_brand_info)
    Button btnBrandInfo;

    /**
     * Null until onStoreItemReturned runs; the call and navigation listeners dereference it.
     */
    private StoreInfo mStoreInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate comes before setContentView, and views are bound only after the
        // layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        navBar.setTitle(R.string.ts_store_title);
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));

        // Disabled because their listeners read mStoreInfo, which has no value before the store is
        // returned.
        btnCallCSR.setEnabled(false);
        btnNavigation.setEnabled(false);
        btnCallCSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arguments to showPhoneCallDialog are the store's phone string.
                UniUtility.showPhoneCallDialog(StoreActivity.this, mStoreInfo.getTel().getTelString(), mStoreInfo.getTel().getTelString());
            }
        });
        btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store location's latitude and longitude are passed for turn-by-turn
                // navigation.
                WMAUtility.openGoogleMapWithNavigation(StoreActivity.this, mStoreInfo.getLocation().latitude, mStoreInfo.getLocation().longitude);
            }
        });
        btnBrandInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The brand list does not depend on the loaded store.
                startActivity(new Intent(StoreActivity.this, BrandActivity.class));
            }
        });

        // The load is started last, after every view is bound and every listener is set, because
        // the result handler writes to those views.
        loadStoreInfo();
    }

    @Override
    protected void onStoreItemReturned(StoreInfo storeInfo) {
        // The store is saved before the buttons are enabled, so a click can never see a null
        // mStoreInfo.
        mStoreInfo = storeInfo;
        ImageHelper.loadImage(this, imgStore, storeInfo.getFeatureImageUrl());
        txtName.setText(storeInfo.title);
        // The store's address string fills the placeholder of the address label.
        txtAddress.setText(getString(R.string.ts_store_address, storeInfo.getAddress().getAddressString()));
        txtOpenTime.setText(storeInfo.business_hour);
        // The phone number is formatted into the store_tel label; the same string is used for the
        // call dialog.
        txtTel.setText(String.format(getString(R.string.store_tel), storeInfo.getTel().getTelString()));
        // The buttons are enabled only now that the data they use has arrived.
        btnCallCSR.setEnabled(true);
        btnNavigation.setEnabled(true);
    }
}
