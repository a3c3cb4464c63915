/*
 * Shows one event gift fetched from the server and, for online gifts, lets the member redeem it
 * with points. onCreate reads the event id, gift id, type and the member's point balance from the
 * launching intent, then getDetail requests the detail. Its success callback stores the result in
 * rewardEventDetail and calls setView, which fills the views and wires the buy button. Confirming
 * a redemption calls buyAPI, whose success hands the response data as JSON to
 * TsExchangeSuccessActivity. Both requests reuse the ids read in onCreate, and each shows the
 * shared progress dialog first and dismisses it in onRequestDone.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.EventGiftDetail;
import com.ixvovo.tsmall.network.requestbody.EventDetailBody;
import com.ixvovo.tsmall.network.requestbody.ExchangeBody;
import com.ixvovo.tsmall.network.response.EventDetailResponse;
import com.ixvovo.tsmall.network.response.ExchangeResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsEventGiftDetailActivity extends BaseActivity {


    //image
    @BindView(R.id.view_img)
    ImageView view_img;
    //title
    @BindView(R.id.view_title)
    TextView view_title;
    //floor
    @BindView(R.id.view_floor)
    TextView view_floor;
    //time
    @BindView(R.id.view_time)
    TextView view_time;
    //btn
    @BindView(R.id.txt_buy)
    TextView txt_buy;
    //content
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Set once in onCreate from the intent extras and sent unchanged in both the detail and
     * exchange requests; type picks the online or offline layout in setView.
     */
    private String event_id, gift_id, type;

    /**
     * Intent extra keys read in onCreate; the TYPE extra is expected to hold ONLINE or OFFLINE,
     * which setView compares against.
     */
    public static String TYPE = "type";
    public static String ONLINE = "online";
    public static String OFFLINE = "offline";
    public static String EVENT_ID = "event_id";
    public static String GIFT_ID = "gift_id";
    public static String POINT = "point";
    /**
     * Result code that buyAPI maps to the local g_e_maxexchange message instead of showing the
     * server's text.
     */
    public static final String RC_MAX ="-401.0403";

    /**
     * Point balance passed by the caller, 0 when the extra is absent; only the buy button's
     * affordability check reads it, and nothing here refreshes it.
     */
    int point;
   /**
    * Starts as an empty detail so setView has an object to read even when the server returns no
    * data.
    */
   EventGiftDetail rewardEventDetail= new EventGiftDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_event_gift_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_point_detail_title));


        event_id = getIntent().getStringExtra(EVENT_ID);
        gift_id = getIntent().getStringExtra(GIFT_ID);
        type = getIntent().getStringExtra(TYPE);
        point= getIntent().getIntExtra(POINT,0);


        // The views are filled only after the detail request answers; until then they keep their
        // layout defaults.
        getDetail();

    }

    // get Detail api

    private void getDetail() {
        progressDialog.show();
        EventDetailBody body = new EventDetailBody();
        body.credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        body.reward_event_id = event_id;
        body.reward_gift_id = gift_id;
        body.channel = 1;
        body.store_id = "0";

        Base_API.getInstance().getEventDetailDetail(body, new WMAService<EventDetailResponse>(this, new WMARequestListener<EventDetailResponse>() {

            @Override
            public void onRequestSuccess(EventDetailResponse response) {

                // An empty response leaves the image unloaded and the empty detail in place, yet
                // setView still runs, so the title, time and button reflect that empty object.
                if (!response.isEmpty()) {
                    ImageHelper.loadImage(mContext, view_img, response.getData().getFeature_image().getUrl());
                    rewardEventDetail = response.getData();
                }
                setView();
            }

            @Override
            public void onRequestFailure(boolean timeout, String rc, String msg) {

                // On failure setView is not called, so the screen keeps its layout defaults and
                // the buy button gets no click listener.
                Utility.showDialog(TsEventGiftDetailActivity.this, msg);

            }

            @Override
            public void onRequestDone(String requestCode) {
                // Closes the progress dialog opened at the start of getDetail.
                progressDialog.dismiss();
            }
        }));
    }

    private void setView() {

        view_title.setText(rewardEventDetail.getTitle());

        // Online gifts show the buy button; offline gifts hide it and show only the offline floor
        // text.
        if (type.equals(ONLINE)) {
            txt_buy.setVisibility(View.VISIBLE);
            view_floor.setText(getString(R.string.ts_event_gift_detail_online));

            // When the server disables redemption the button stays visible but is disabled and
            // greyed, showing the server's unmatch text instead of a price.
            if (rewardEventDetail.isRedeem_button_enable()) {
                txt_buy.setVisibility(View.VISIBLE);
                // The label combines the server's button title with the point cost, turned into a
                // string by concatenation.
                txt_buy.setText(getString(R.string.ts_event_gift_detail_buy, rewardEventDetail.getRedeem_button_title(), rewardEventDetail.getRedeem_point() + ""));
                txt_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: with a balance of 500 and a cost of 300 the confirm dialog
                        // opens and buyAPI runs only from its listener; with a balance of 200 only
                        // the not-enough-points message appears and no request is sent.
                        if (point >= rewardEventDetail.getRedeem_point()) {
                            UniUtility.showCommonDialogWithNagtiveBtn(TsEventGiftDetailActivity.this, getString(R.string.ts_event_gift_detail_prompt),
                                    getString(R.string.ts_event_gift_detail_buy_message),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            buyAPI();

                                        }
                                    });
                        } else {
                            UniUtility.showCommonDialog(TsEventGiftDetailActivity.this, getString(R.string.ts_event_gift_detail_prompt),
                                    getString(R.string.ts_event_gift_detail_less_point));
                        }
                    }
                });

            } else {
                txt_buy.setText(rewardEventDetail.getUnmatch_discription());
                txt_buy.setEnabled(false);
                txt_buy.setBackground(getResources().getDrawable(R.color.button_shape2_back));
                txt_buy.setTextColor(ContextCompat.getColor(this, R.color.button_shape2_text));
            }

        } else {
            txt_buy.setVisibility(View.GONE);
            view_floor.setText(getString(R.string.ts_event_gift_detail_offline));

        }

        // Redeem start and end times are merged into one formatted string.
        view_time.setText(getString(R.string.ts_point_detail_time, rewardEventDetail.getRedeem_start_time(), rewardEventDetail.getRedeem_end_time()));

        // The content is HTML from the server, loaded with no base URL.
        webView.loadDataWithBaseURL(null, rewardEventDetail.getContent(), "text/html", "UTF-8", null);
    }

    /**
     * Sends the same event id, gift id, channel and store id as getDetail, but to the exchange
     * endpoint.
     */
    private void buyAPI() {
        progressDialog.show();
        ExchangeBody body = new ExchangeBody();
        body.credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        body.reward_event_id = event_id;
        body.reward_gift_id = gift_id;
        body.channel = 1;
        body.store_id = "0";

        Base_API.getInstance().getEexchange(body, new WMAService<ExchangeResponse>(this, new WMARequestListener<ExchangeResponse>() {

            @Override
            public void onRequestSuccess(ExchangeResponse response) {

                // The response data is serialized with Gson, and TsExchangeSuccessActivity parses
                // it back as ExchangeInfo, so both sides must agree on field names.
                TsExchangeSuccessActivity.launch(TsEventGiftDetailActivity.this, new Gson().toJson(response.getData()));
            }

            @Override
            public void onRequestFailure(boolean timeout, String rc, String msg) {

                // TextUtils.equals accepts a null rc, so a missing code falls through to the
                // server message.
                if (TextUtils.equals(rc, RC_MAX)) {
                    Utility.showDialog(mContext, getString(R.string.g_e_maxexchange));
                }else{
                    Utility.showDialog(mContext, msg);
                }
            }

            @Override
            public void onRequestDone(String requestCode) {
                progressDialog.dismiss();
            }
        }));

    }

}
