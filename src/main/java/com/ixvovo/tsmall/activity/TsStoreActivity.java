/*
 * Displays one store's details, fetched from the CMS store API, and offers actions on them. The
 * actions are a phone-call dialog, map navigation to the store's coordinates, a brand search and a
 * map screen gated by location permission. store stays null until the request succeeds, and call
 * and navigate return early until then; search and landscape do not use it. From API 23, landscape
 * requests fine-location permission when it is missing, and onRequestPermissionsResult opens the
 * map once it is granted.
 */
package com.ixvovo.tsmall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;
import com.ixvovo.wmacommonkit.common.WMAUtility;

public class TsStoreActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions in landscape and matched again in
     * onRequestPermissionsResult.
     */
    public static final int ACCESS_FINE_LOCATION = 456;
    @BindView(R.id.store_image)
    ImageView store_image;
    @BindView(R.id.view_name)
    TextView view_name;
    @BindView(R.id.view_address)
    TextView view_address;
    @BindView(R.id.view_open)
    TextView view_open;
    @BindView(R.id.view_phone)
    TextView view_phone;
    /**
     * Null until loadStoreInfo succeeds; the click handlers check it before reading any field.
     */
    StoreInfo store;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_store);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_store_title));
        loadStoreInfo();
    }

    /**
     * Shows no progress dialog. A failure shows the server message and leaves store null, so call
     * and navigate do nothing.
     */
    protected void loadStoreInfo(){
        CMS_API.getInstance().getStore(new WMAService<>(this,new WMARequestListener<StoreResponse>()
        {
            @Override
            public void onRequestSuccess(StoreResponse storeResponse)
            {
                store = storeResponse.getData();
                initView();
            }
            @Override
            public void onRequestFailure(boolean b, String s, String s1)
            {
                Utility.showDialog(TsStoreActivity.this,s1);
            }
            @Override
            public void onRequestDone(String s)
            {
            }
        }));
    }
    private void initView()
    {
        // Runs only from the success callback, so store is already set when its image, address,
        // hours and phone are read.
        ImageHelper.loadImage(mContext,store_image,store.getFeatureImageUrl());
        view_name.setText(getString(R.string.ts_store_name) +"");

        view_address.setText(getString(R.string.ts_store_address,store.getAddress().getAddressString())+"");
        view_open.setText(getString(R.string.ts_store_open,store.business_hour)+"");
        view_phone.setText(getString(R.string.ts_store_phone,store.getTel().getTelString())+"");
    }
    @OnClick(R.id.click_call)
    void call()
    {
        if (store == null) return;
        // The same telephone string is passed as both arguments.
        UniUtility.showPhoneCallDialog(this, store.getTel().getTelString(), store.getTel().getTelString());
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If the user denies, or the request is cancelled and the arrays are empty, nothing
            // opens; the case returns without calling super.
            case ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(this, TsMapsActivity.class);
                    startActivity(intent);

                }
                return;
            }
        }
        // Request codes other than ACCESS_FINE_LOCATION fall through to the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @OnClick(R.id.click_navigate)
    void navigate()
    {
        if (store == null) return;
        WMAUtility.openGoogleMapWithNavigation(mContext,store.getLocation().latitude,store.getLocation().longitude);
    }
    @OnClick(R.id.click_search)
    void search()
    {
        Intent intent = new Intent(this,TsBrandActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.click_landscape)
    void landscape()
    {
        // Below API 23 there is no runtime check here, so the map screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // The map is not opened here; it opens from onRequestPermissionsResult once the
                // user grants the permission.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION},
                        ACCESS_FINE_LOCATION);

            }else{
                Intent intent = new Intent(this, TsMapsActivity.class);
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(this, TsMapsActivity.class);
            startActivity(intent);
        }

    }
}
