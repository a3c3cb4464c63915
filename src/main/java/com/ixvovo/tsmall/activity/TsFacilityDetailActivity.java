/*
 * Shows one facility whose details arrive as a JSON string in the DETAIL extra. It parses that
 * into FacilityInfo, loads the feature image, sets the name and floor, and shows the HTML
 * introduction only when there is content; no network request is made here.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.FacilityInfo;

public class TsFacilityDetailActivity extends BaseActivity {


    public static String DETAIL = "detail";

    FacilityInfo facilityInfo;

    @BindView(R.id.imageview)
    ImageView imageView;

    @BindView(R.id.view_name)
    TextView view_name;

    @BindView(R.id.view_floor)
    TextView view_floor;

    @BindView(R.id.view_introduction)
    TextView view_introduction;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_facility_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_facility_detail_title));

        // The caller must supply the DETAIL extra, and its JSON must match FacilityInfo's field
        // names.
        facilityInfo = new Gson().fromJson(getIntent().getStringExtra(DETAIL).toString(), FacilityInfo.class);

        ImageHelper.loadImage(mContext, imageView, facilityInfo.getFacility_detail().feature_image.getUrl());

        view_name.setText(facilityInfo.getFacility_name());
        view_floor.setText(getString(R.string.ts_facility_detail_floor,facilityInfo.getFacility_detail().floor));

        // Null or empty content hides both the introduction heading and the web view instead of
        // showing an empty section.
        if(facilityInfo.getFacility_detail().content != null && !facilityInfo.getFacility_detail().content.isEmpty()){
            view_introduction.setText(getString(R.string.ts_facility_detail_introduction));
            // Stops the web view from taking focus from the rest of the screen.
            webView.setFocusable(false);
            webView.loadDataWithBaseURL(null, facilityInfo.getFacility_detail().content, "text/html", "UTF-8", null);
        }else{
            view_introduction.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }

    }

}
