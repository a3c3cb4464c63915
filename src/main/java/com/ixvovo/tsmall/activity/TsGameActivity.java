/*
 * Opens the game page in a web view, passing the member's account and access token as query
 * parameters. JavaScript and DOM storage are switched on before the load, and links followed
 * inside the page stay in the same web view.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.MemberHelper;

public class TsGameActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this web view
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_game);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_game_tilte));
        loadwebview("http://appapi.mall.example:3008/AppFe/ggkGame/ggkend?mbid=11&account="+
                MemberHelper.getUserAccount(this)+"&user_access_token="+MemberHelper.getUserToken(this));

    }

    private void loadwebview(String gameurl) {

        // Client and settings are applied before loadUrl, so the first page already runs with
        // them.
        webview.setWebViewClient(mWebViewClient);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.loadUrl(gameurl);
    }

}
