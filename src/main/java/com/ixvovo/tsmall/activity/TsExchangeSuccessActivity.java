/*
 * Confirmation screen shown after a successful point exchange. launch passes the exchange data as
 * a JSON string. onCreate binds the views, parses the string into ExchangeInfo and fills in the
 * title, store, time and points. The three buttons then lead to the home page, the points page or
 * the member's tickets, and back is disabled, so those buttons are the way out.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.ExchangeInfo;
import com.ixvovo.tsmall.utilities.UniUtility;

public class TsExchangeSuccessActivity extends Activity {

    /**
     * Intent extra key shared by launch and onCreate for the JSON payload.
     */
    private static final String INFO = "info";
    ExchangeInfo data;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtStore)
    TextView txtStore;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @BindView(R.id.activity_ts_exchange_success)
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_exchange_success);
        // Extends plain Activity, not BaseActivity, and binds its annotated views itself;
        // rootLayout must be bound before it is passed on below.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        UniUtility.applyEdgeToEdge(this, rootLayout);
        // Expects the JSON that TsEventGiftDetailActivity.buyAPI builds from the exchange response
        // data.
        data = new Gson().fromJson(getIntent().getStringExtra(INFO), ExchangeInfo.class);

        txtTitle.setText(getString(R.string.ts_exchange_success_title, data.getTitle()));
        txtStore.setText(getString(R.string.ts_exchange_success_store, data.getRedeem_store()));
        txtTime.setText(getString(R.string.ts_exchange_success_time, data.getRedeem_time()));
        txtPoint.setText(getString(R.string.ts_exchange_success_point, data.getRedeem_point() + ""));


    }

    @OnClick({R.id.click_continue, R.id.click_home, R.id.click_coupons})
    public void onClick(View view) {

        Intent intent = new Intent();

        switch (view.getId()) {

            // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task is
            // reused and everything above it, this screen included, is finished.
            case R.id.click_home:
                intent = new Intent(this, HomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.click_continue:

                intent = new Intent(this, TsPointActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            // Clears back to the home page first and then opens the tickets screen on top of it,
            // so leaving the tickets screen lands on home.
            case R.id.click_coupons:
                Intent intent1 = new Intent(this, HomePageActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                intent = new Intent(this, MyTicketsActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

    }

    public static void launch(Activity activity, String info) {

        Intent intent = new Intent(activity, TsExchangeSuccessActivity.class);
        intent.putExtra(INFO, info);
        activity.startActivity(intent);
    }
}
