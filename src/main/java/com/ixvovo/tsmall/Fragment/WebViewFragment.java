/*
 * Shows a caller-supplied HTML string in a WebView. newInstance stores the string in the fragment
 * arguments, and onCreateView inflates the layout, binds the WebView through ButterKnife and loads
 * the string into it.
 */
package com.ixvovo.tsmall.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;

public class WebViewFragment extends Fragment {

    private static String HTML_DATA = "html_data";

    private String htmldata;

    @BindView(R.id.webview)
    WebView mWebView;

    public WebViewFragment() {
        //Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor: the HTML travels in the arguments Bundle,
     * which the framework restores when it recreates the fragment through the empty constructor.
     */
    public static WebViewFragment newInstance(String htmldata) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(HTML_DATA, htmldata);
        fragment.setArguments(args);
        return fragment;
    }

    //========================================================
    // override
    //========================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // With no arguments the WebView is left blank; the string is loaded as text/html in UTF-8
        // directly, without fetching any URL.
        if (bundle != null) {
            htmldata = bundle.getString(HTML_DATA);
            mWebView.loadDataWithBaseURL("", htmldata, "text/html", "UTF-8", "");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
