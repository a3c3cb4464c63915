/*
 * Shows either a web page or an HTML string in a WebView, titled with the name extra. When a url
 * extra is present it loads with JavaScript and zoom enabled, and a progress dialog stays up until
 * a page finishes. Otherwise the data extra is rendered as HTML, and when both are absent nothing
 * loads.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;

public class TsWebViewActivity extends BaseActivity{

    /**
     * Intent extra keys; URL takes precedence over DATA when both are supplied.
     */
    public static String NAME = "name";
    public static String URL = "url";
    public static String DATA = "data";
    @BindView(R.id.webview)
    WebView webView;

    private String storeName;
    private String url;
    private String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_web_view);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        progressDialog = Utility.newCommonProgressDialog(this);
        storeName = bundle.getString(NAME);
        url = bundle.getString(URL);
        data = bundle.getString(DATA);
        setToolbarTitle(storeName+"");

        if(url != null) {
            WebSettings webSetting = webView.getSettings();
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDisplayZoomControls(false);
            webSetting.setJavaScriptEnabled(true);
            webView.clearCache(true);
            // Links open inside this WebView; returning true tells the WebView that the load was
            // already handled here.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Dismissed on every page finish, including pages reached by following links.
                    progressDialog.dismiss();
                }
            });

            progressDialog.show();
            webView.loadUrl(url);
        }else if(data != null){
            // HTML string path: no base URL and no progress dialog.
            webView.loadDataWithBaseURL(null,data, "text/html", "UTF-8", null);
        }
    }

}
