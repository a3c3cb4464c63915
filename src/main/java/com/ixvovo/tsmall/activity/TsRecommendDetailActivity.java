/*
 * Shows one recommended item, whose id arrives as the ID intent extra. A single detail request
 * fills the brand, title, optional floor and the cost in red. The HTML content is rendered in a
 * WebView. Optional images are loaded, and the feature image's height is sized to keep its aspect
 * ratio at the container's width.
 */
package com.ixvovo.tsmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.RecommendDetailInfo;
import com.ixvovo.tsmall.network.requestbody.RecommendDetailBody;
import com.ixvovo.tsmall.network.response.RecommendDetailResponse;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsRecommendDetailActivity extends BaseActivity {

    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.imgBrand)
    ImageView imgBrand;
    @BindView(R.id.txtBrand)
    TextView txtBrand;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtFloor)
    TextView txtFloor;
    @BindView(R.id.txtMoney)
    TextView txtMoney;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.view_image)
    LinearLayout view_image;

    /**
     * Intent extra key; callers must put the item id under it for the detail request.
     */
    public static String ID = "ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_recommend_detail);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_recommend_detail_title));
        progressDialog = Utility.newCommonProgressDialog(this);

        loadRecommendDetailAPI(getIntent().getStringExtra(ID));
    }

    private void loadRecommendDetailAPI(String id) {
        progressDialog.show();
        Bcgms_API.getInstance().getRecommendDetail(new RecommendDetailBody(id), new WMAService<>(this, new WMARequestListener<RecommendDetailResponse>() {
            @Override
            public void onRequestSuccess(RecommendDetailResponse response) {
                RecommendDetailInfo data = response.getData();

                txtBrand.setText(data.getBrand_title());
                txtTitle.setText(data.getTitle());
                // The floor line is shown only when the response has a floor title.
                if (data.getBrand_floor_title() != null) {
                    txtFloor.setText(data.getBrand_floor_title());
                    txtFloor.setVisibility(View.VISIBLE);
                } else {
                    txtFloor.setVisibility(View.GONE);
                }
                txtMoney.setTextColor(Color.RED);
                txtMoney.setText("" + data.getCost());

                webview.getSettings().setJavaScriptEnabled(true);
                // The page is reset to blank before the HTML content is loaded into it.
                webview.loadUrl("about:blank");
                // The content string is rendered as UTF-8 HTML with no base URL, and JavaScript is
                // enabled just above.
                webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);

                // Without a brand image the view is hidden; otherwise the image is loaded from its
                // URL.
                if (data.getBrand_feature_image() == null) {
                    imgBrand.setVisibility(View.GONE);
                } else {
                    ImageHelper.loadImage(mContext, imgBrand, data.getBrand_feature_image().getUrl());
                }

                if (data.getFeature_image() != null) {
                    int realW = data.getFeature_image().getWidth();
                    int realH = data.getFeature_image().getHeight();
                    int autoW = view_image.getMeasuredWidth();
                    // Scales the image height to the container's measured width. Example: an
                    // 800x600 image in a 400px-wide container gives 600 * 400 / 800 = 300.
                    // Multiplying before dividing keeps the integer result exact where possible.
                    int autoH = realH * autoW / realW;
                    // The image and its container both take the computed height, so the layout
                    // reserves the right space before the image loads.
                    imageview.getLayoutParams().height = autoH;
                    view_image.getLayoutParams().height = autoH;
                    ImageHelper.loadImage(mContext, imageview, data.getFeature_image().getUrl());
                }
            }
            @Override
            public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                Utility.showDialog(TsRecommendDetailActivity.this, errMsg);
            }
            @Override
            public void onRequestDone(String requestTag) {
                progressDialog.dismiss();
            }
        }));
    }

}
