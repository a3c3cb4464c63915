/*
 * Shows one attraction's HTML content in a WebView, decoding the attraction from the JSON that
 * TsMapsActivity passes under DETAIL.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.Attraction;

public class TsMapsDetailActivity extends BaseActivity {
    public static String DETAIL = "detail";

    @BindView(R.id.webview)
    WebView webView;

    Attraction attraction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_maps_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_map_detail_title));

        attraction = new Gson().fromJson(getIntent().getStringExtra(DETAIL), Attraction.class);
        // Rendered as UTF-8 HTML with a null base URL, so relative links resolve against no page.
        webView.loadDataWithBaseURL(null, attraction.getContent(), "text/html", "UTF-8", null);
    }
}
