/*
 * Shows one brand's details. onCreate reads the brand id from the intent extra ID and requests the
 * detail; the success callback copies the response into fields and initView fills the views from
 * them. The call and link buttons read the same fields, so they do nothing until the request has
 * succeeded.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.Tel;
import com.ixvovo.tsmall.network.requestbody.GetBrandDetailBody;
import com.ixvovo.tsmall.network.response.BrandDetailResponse;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsBrandDetailActivity extends BaseActivity {

    @BindView(R.id.click_call)
    TextView click_call;
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.view_name)
    TextView view_name;
    @BindView(R.id.view_floor)
    TextView view_floor;
    @BindView(R.id.view_counters)
    TextView view_counters;
    @BindView(R.id.view_phone)
    TextView view_phone;
    @BindView(R.id.view_introduction)
    TextView view_introduction;

    /**
     * Extra key that callers such as TsBrandActivity use for the brand id.
     */
    public static String ID = "id";
    /**
     * Filled only in the success callback; before that they are null.
     */
    private String id, imgURL, title, content, floor, code, url;
    private Tel tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_brand_detail);
        super.onCreate(savedInstanceState);

        progressDialog = Utility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.ts_brand_detail_title));
        loadBrandDetailRequest();
    }

    private void loadBrandDetailRequest() {
        progressDialog.show();
        CMS_API.getInstance().getBrandDetail(new GetBrandDetailBody(getIntent().getStringExtra(ID)), new WMAService<>(this, new WMARequestListener<BrandDetailResponse>() {
            @Override
            public void onRequestSuccess(BrandDetailResponse response) {
                title = response.getData().title;
                // content stays null when absent, and initView then hides the introduction label
                // and the web view.
                if (response.getData().content != null) content = response.getData().content;
                floor = response.getData().floor;
                code = response.getData().code;
                tel = response.getData().tel;
                // imgURL is set only when the response has a feature image; initView skips image
                // loading when it is empty.
                if (response.getData().feature_image != null)
                    imgURL = response.getData().feature_image.getFeatureImageUrl();
                // A missing url stays null, so link() opens nothing.
                url = response.getData().url;

                initView();
            }

            @Override
            public void onRequestFailure(boolean isNoNetwork, String code, String message) {
                Utility.showDialog(TsBrandDetailActivity.this, message);
            }

            @Override
            public void onRequestDone(String responseString) {
                progressDialog.dismiss();
            }
        }));
    }

    private void initView() {
        if (!TextUtils.isEmpty(imgURL)) {
            ImageHelper.loadImage(mContext, imageView, imgURL);
        }
        view_name.setText("" + title);
        // floor and code are passed as format arguments to the string resources.
        view_floor.setText("" + getString(R.string.ts_brand_detail_floor, floor));
        view_counters.setText("" + getString(R.string.ts_brand_detail_counters, code));
        // tel may be absent from the response; an empty number is shown then, and call() does
        // nothing.
        view_phone.setText("" + getString(R.string.ts_brand_detail_phone, tel != null ? tel.number : ""));
        if (content != null) {
            view_introduction.setText(getString(R.string.ts_brand_detail_introduction));
            // The web view is made non-focusable, and the HTML content is loaded with no base URL,
            // as UTF-8.
            webView.setFocusable(false);
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            view_introduction.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.click_call)
    void call() {
        if (tel == null) return;
        UniUtility.showPhoneCallDialog(TsBrandDetailActivity.this, tel.number, tel.number);
    }

    @OnClick(R.id.click_link)
    void link() {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(TsBrandDetailActivity.this, TsWebViewActivity.class);
            Bundle b = new Bundle();
            b.putString(TsWebViewActivity.NAME, title);
            b.putString(TsWebViewActivity.URL, url);
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
