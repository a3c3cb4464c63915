/*
 * Shows version information, links and contact actions for the app. On creation it requests the
 * store info and the remote config in parallel. The store reply only fills the store field used by
 * the call button. The config reply is written into GeneralSetting first, and the version texts
 * and terms are then read back from there. The button handlers read these results and fall back to
 * doing nothing, or to passing null terms, until the replies have arrived.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.ConfigInfoItem;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.response.ConfigResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class TsRelatedServiceActivity extends BaseActivity {

    private GeneralSetting mGeneralSetting;

    public String appVersion;

    @BindView(R.id.txt_version_recommended)
    TextView txtVersionRecommended;

    @BindView(R.id.txt_version_current)
    TextView txtVersionCurrent;

    /**
     * Null until the store request succeeds; click_call does nothing while it is null.
     */
    StoreInfo store;

    /**
     * Terms texts copied from GeneralSetting after the config loads; they stay null until then.
     */
    private String mServiceTerms;
    private String mPrivacyyTerms;

    private ArrayList<ConfigInfoItem> configList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_related_service);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.ts_related_title));

        // The config callback reads mGeneralSetting, so it depends on the reply arriving after the
        // assignment below.
        loadStoreInfo();
        loadConfig();

        mGeneralSetting = new GeneralSetting(this);
    }


    private void loadConfig() {
        Bcgms_API.getInstance().getConfig(new WMAService<>(this,new WMARequestListener<ConfigResponse>() {
            @Override
            public void onRequestSuccess(ConfigResponse response) {
                // Kept so click_update can write the same list into the settings again.
                configList = (ArrayList<ConfigInfoItem>) response.getData();
                // Must run before the two calls below, which read the version and terms back from
                // GeneralSetting.
                mGeneralSetting.updateConfig(configList);
                setupConfigViews();
                setConfigData();
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String resultCode, String message) {
                Utility.showDialog(TsRelatedServiceActivity.this, message);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }

    protected void loadStoreInfo() {

        CMS_API.getInstance().getStore(new WMAService<>(this, new WMARequestListener<StoreResponse>() {
            @Override
            public void onRequestSuccess(StoreResponse storeResponse) {
                store = storeResponse.getData();
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String resultCode, String message) {
                Utility.showDialog(TsRelatedServiceActivity.this, message);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));

    }


    @OnClick(R.id.click_call)
    void click_call() {
        if (store == null) {
            return;
        }
        // The store telephone string is passed as both the first and second text argument of the
        // call dialog.
        UniUtility.showPhoneCallDialog(this, store.getTel().getTelString(), store.getTel().getTelString());
    }

    @OnClick(R.id.btn_about_us_otherlink)
    void click_link() {
        // The link opens only when the configured rating address is not an empty string.
        if (!mGeneralSetting.getGiveStars().equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGeneralSetting.getGiveStars()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.click_problem)
    void click_problem() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.contact_us_url)));
        startActivity(intent);
    }

    @OnClick(R.id.click_update)
    void click_update() {
        // Writes the last loaded config list into the settings again; configList is still null if
        // the config request has not succeeded.
        mGeneralSetting.updateConfig(configList);
    }

    @OnClick(R.id.click_privacy)
    void click_privacy(){

        Intent intent = new Intent(this, TsWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TsWebViewActivity.NAME, getString(R.string.ts_related_privacy));
        // The privacy and service pages receive the terms text as data, or null if the config has
        // not arrived yet.
        bundle.putString(TsWebViewActivity.DATA, mPrivacyyTerms);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.click_service)
    void click_service(){

        Intent intent = new Intent(this, TsWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TsWebViewActivity.NAME, getString(R.string.ts_related_service));
        bundle.putString(TsWebViewActivity.DATA,mServiceTerms);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void setupConfigViews() {


        //目前版本
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Keeps the part before the first hyphen, so a version name such as 1.2.3-beta is
            // shown as 1.2.3.
            appVersion = packageInfo.versionName.split("-")[0];
            txtVersionCurrent.setText(String.format(getString(R.string.ts_version_current), packageInfo.versionName.split("-")[0]));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // 有新的版本
        if (mGeneralSetting.hasNewVersion()) {

            txtVersionRecommended.setText(String.format(getString(R.string.ts_version_recommend), mGeneralSetting.getLastVersion()));
        }
        // 是最新版本
        else {
            txtVersionRecommended.setText(getString(R.string.ts_version_latest_greeting));
        }

    }

    private void setConfigData() {
        mPrivacyyTerms = mGeneralSetting.getPrivacyTerm();
        mServiceTerms = mGeneralSetting.getServiceTerm();
    }

}
