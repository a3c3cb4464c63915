/*
 * Shows one reward event's details, taking the event id from the launching intent's "id" extra.
 * onCreate sets the toolbar title and calls getDetail, which shows the progress dialog and asks
 * for the event by id with the member credential and channel 1. On success the feature image is
 * loaded, the returned detail replaces the empty default, and setView copies its title, redemption
 * place, redemption period and HTML content into the views. On failure the server message is shown
 * in a dialog.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RewardEventDetail;
import com.ixvovo.tsmall.network.requestbody.RewardsDetailBody;
import com.ixvovo.tsmall.network.response.RewardsDetailResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsPointDetailActivity extends BaseActivity {
    /**
     * Intent extra key for callers. TsPointGiftActivity passes its own ID key, which holds the
     * same "id" value.
     */
    public static String ID = "id";

    @BindView(R.id.view_img)
    ImageView view_img;
    @BindView(R.id.view_title)
    TextView view_title;
    @BindView(R.id.view_floor)
    TextView view_floor;
    @BindView(R.id.view_time)
    TextView view_time;
    @BindView(R.id.webview)
    WebView webView;
    private String id;

    /**
     * Starts as an empty object and is replaced by the response data before setView reads it.
     */
    RewardEventDetail rewardEventDetail = new RewardEventDetail();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_point_detail);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.ts_point_detail_title));
        id = getIntent().getStringExtra(ID);
        getDetail();
    }

    private void getDetail(){
        progressDialog.show();
        RewardsDetailBody rewardsDetailBody = new RewardsDetailBody();
        Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        rewardsDetailBody.credential = credential;
        rewardsDetailBody.event_id = id;
        rewardsDetailBody.channel = 1;

        Base_API.getInstance()
                .getRewardsDetail(rewardsDetailBody, new WMAService<>(this,
                        new WMARequestListener<RewardsDetailResponse>() {
                            @Override
                            public void onRequestSuccess(RewardsDetailResponse response) {
                                ImageHelper.loadImage(mContext, view_img, response.getData().getFeature_image().getUrl());
                                rewardEventDetail = response.getData();
                                setView();

                            }

                            @Override
                            public void onRequestFailure(boolean b, String errCode, String errMsg) {
                                Utility.showDialog(TsPointDetailActivity.this, errMsg);
                            }

                            @Override
                            public void onRequestDone(String errMsg) {
                                progressDialog.dismiss();
                            }
                        }));
    }

    private void setView(){
        view_title.setText(rewardEventDetail.getTitle());
        view_floor.setText(rewardEventDetail.getRedeem_place());
        // The time text comes from a format resource that takes the start and end datetimes as its
        // two arguments, in that order.
        view_time.setText(getString(R.string.ts_point_detail_time,
                rewardEventDetail.getRedeem_start_datetime(),
                rewardEventDetail.getRedeem_end_datetime()));
        // With a null base URL the content is loaded as UTF-8 text/html, exactly as the server
        // sent it.
        webView.loadDataWithBaseURL(null, rewardEventDetail.getContent(), "text/html", "UTF-8", null);
    }
}
