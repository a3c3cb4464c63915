/*
 * Shows the ParkPay web login page full screen in a WebView. A source id, the member's user id,
 * and the stored ParkPay user id and access token are passed as query parameters. Every link loads
 * inside the same WebView. When a loaded URL ends with "#close", the token API is called with the
 * member's credential and these values; on success the returned ParkPay id and token are saved
 * through MemberHelper and the screen closes.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.ParkPayTokenBody;
import com.ixvovo.tsmall.network.response.ParkPayTokenResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsParkPayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.webview)
    WebView webview;
    String sourceId;
    String sourceMemberInfo;
    String parkPayUserId;
    String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_park_pay);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_parkpay_tilte));
        // The toolbar is hidden so the web page uses the whole screen.
        toolbar.setVisibility(View.GONE);
        sourceId = "YOUR_PARKPAY_SOURCE_ID";
        // These values are read from MemberHelper each time the screen is created and are reused
        // unchanged in the token request.
        sourceMemberInfo = MemberHelper.getUserId(this);
        parkPayUserId = MemberHelper.getParkPayId(this);
        accessToken = MemberHelper.getParkPayToken(this);
        loadwebview("https://m.parkpay.tw/PPWeb/login?sourceId=" + sourceId + "&sourceMemberInfo=" + sourceMemberInfo + "&parkPayUserId=" + parkPayUserId + "&accessToken=" + accessToken);
    }

    /**
     * Sends the member credential and the ParkPay values to the token endpoint. It is reached only
     * from the WebView client, when a URL signals "#close".
     */
    private void loadAPI() {
        progressDialog.show();

        ParkPayTokenBody mBody = new ParkPayTokenBody();
        mBody.credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        mBody.sourceId = sourceId;
        mBody.sourceMemberInfo = sourceMemberInfo;
        mBody.parkPayUserId = parkPayUserId;
        mBody.accessToken = accessToken;
        mBody.channel = 1;

        Base_API.getInstance()
                .getParkPayToken(
                        mBody,
                        new WMAService<>(
                                this,
                                new WMARequestListener<ParkPayTokenResponse>() {
                                    @Override
                                    public void onRequestSuccess(ParkPayTokenResponse response) {
                                        // An empty response saves nothing, yet the screen still
                                        // closes. A failure instead shows the message and keeps
                                        // the page open.
                                        if (!response.isEmpty()) {
                                            MemberHelper.saveParkPayId(response.getData().getParkPayUserId());
                                            MemberHelper.saveParkPayToken(response.getData().getAccessToken());
                                        }
                                        finish();
                                    }


                                    @Override
                                    public void onRequestFailure(boolean isConnectionFail, String errorCode, String message) {
                                        Utility.showDialog(TsParkPayActivity.this, message);

                                    }

                                    @Override
                                    public void onRequestDone(String rawResponse) {
                                        progressDialog.dismiss();
                                    }
                                }));
    }

    private void loadwebview(String url) {
        webview.setWebViewClient(mWebViewClient);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is enabled alongside JavaScript, so the page can use web local storage.
        settings.setDomStorageEnabled(true);
        webview.loadUrl(url);
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Compares the URL's last six characters with "#close". For example, a URL ending in
            // "/done#close" matches and starts the token request; the page itself has already been
            // loaded on the line above.
            if (url.substring(url.length() - 6).equals("#close")) {
                loadAPI();
            }
            return true;
        }
    };
}
