/*
 * Shows a member's available points for one reward event and a progress row for each gift, with
 * buttons to the event details, member card, event gifts and redemption records. The event id
 * arrives in the launching intent's "id" extra. onCreate calls getPoint, and getDetail runs only
 * after that request succeeds, so the point total is set before any gift row is drawn. getDetail
 * loads the feature image and the gift sections, then setView adds a points header and one row for
 * each gift in every section.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RewardGiftSection;
import com.ixvovo.tsmall.network.requestbody.RewardsGiftBody;
import com.ixvovo.tsmall.network.requestbody.RewardsQueryPointsBody;
import com.ixvovo.tsmall.network.response.RewardsGiftResponse;
import com.ixvovo.tsmall.network.response.RewardsQueryPointsResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class TsPointGiftActivity extends BaseActivity {
    public static String ID = "id";


    @BindView(R.id.view_list)
    LinearLayout view_list;
    @BindView(R.id.imageView1)
    ImageView view_img;
    private String id;
    /**
     * Available points for this event. It stays 0 until getPoint succeeds, and card() passes this
     * value on.
     */
    private int point = 0;

    private List<RewardGiftSection> reward_gift_section = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_point_gift);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.ts_point_gift_title));
        // The right toolbar button opens the redemption records; its click is bound to record().
        btnToolbarRight.setText(getString(R.string.ts_point_gift_record) + "");
        id = getIntent().getStringExtra(ID);
        getPoint();
    }

    private void getPoint() {
        RewardsQueryPointsBody rewardsQueryPointsBody = new RewardsQueryPointsBody();
        Credential credential = new Credential(MemberHelper.getUserToken(TsPointGiftActivity.this), Utility.getDeviceID());
        rewardsQueryPointsBody.store_id = new GeneralSetting(this).getStoreId();
        rewardsQueryPointsBody.credential = credential;
        // Points are asked for per reward event and per store, so both ids go into the request.
        rewardsQueryPointsBody.reward_event_id = id;
        rewardsQueryPointsBody.channel = 1;

        Base_API.getInstance()
                .getRewardsQueryPoints(rewardsQueryPointsBody, new WMAService<>(this,
                        new WMARequestListener<RewardsQueryPointsResponse>() {
                            @Override
                            public void onRequestSuccess(RewardsQueryPointsResponse response) {
                                point = response.getData().getAvailable_reward();
                                // Requesting the gifts from here makes sure point is set before
                                // setView compares it with each gift's cost. If this request
                                // fails, the gift list is never requested.
                                getDetail();

                            }

                            @Override
                            public void onRequestFailure(boolean b, String errCode, String errMsg) {
                                Utility.showDialog(TsPointGiftActivity.this, errMsg);
                            }

                            @Override
                            public void onRequestDone(String errMsg) {
                                progressDialog.dismiss();
                            }
                        }));
    }

    private void getDetail() {
        RewardsGiftBody rewardsGiftBody = new RewardsGiftBody();
        Credential credential = new Credential(MemberHelper.getUserToken(TsPointGiftActivity.this), Utility.getDeviceID());
        rewardsGiftBody.store_id = new GeneralSetting(this).getStoreId();
        rewardsGiftBody.credential = credential;
        rewardsGiftBody.reward_event_id = id;
        rewardsGiftBody.channel = 1;

        Base_API.getInstance()
                .getRewardsGiftOnline(rewardsGiftBody, new WMAService<>(this,
                        new WMARequestListener<RewardsGiftResponse>() {
                            @Override
                            public void onRequestSuccess(RewardsGiftResponse response) {
                                ImageHelper.loadImage(mContext, view_img, response.getData().getFeature_image().getUrl());
                                // The sections replace the empty default list, and each section
                                // holds its own list of gifts.
                                reward_gift_section = response.getData().getReward_gift_section();
                                setView();


                            }

                            @Override
                            public void onRequestFailure(boolean b, String errCode, String errMsg) {
                                Utility.showDialog(TsPointGiftActivity.this, errMsg);
                            }

                            @Override
                            public void onRequestDone(String errMsg) {
                                progressDialog.dismiss();
                            }
                        }));
    }

    private void setView() {
        // The header row with the point total is added first, so it sits above every gift row.
        View p = LayoutInflater.from(this).inflate(R.layout.view_gift_point, null);
        TextView view_point = p.findViewById(R.id.view_point);
        view_point.setText(point + "");
        view_list.addView(p);

        // view_list is not cleared here, so each call adds a header and every gift row after
        // whatever the list already holds.
        for (int i = 0; i < reward_gift_section.size(); i++) {
            for (int j = 0; j < reward_gift_section.get(i).getReward_gift().size(); j++) {
                View v = LayoutInflater.from(this).inflate(R.layout.view_gift, null);

                ProgressBar view_bar = v.findViewById(R.id.view_bar);
                TextView view_title = v.findViewById(R.id.view_title);
                view_title.setText(reward_gift_section.get(i).getReward_gift().get(j).getTitle() + "");
                TextView view_text2 = v.findViewById(R.id.view_text2);
                view_text2.setText(reward_gift_section.get(i).getReward_gift().get(j).getRedeem_point() + "");
                // redeem_point must parse as an integer. It becomes the bar's maximum, so a full
                // bar means the member has enough points for that gift.
                view_bar.setMax(Integer.valueOf(reward_gift_section.get(i).getReward_gift().get(j).getRedeem_point()));
                TextView view_text1 = v.findViewById(R.id.view_text1);
                TextView view_p = v.findViewById(R.id.view_p);

                // Example: with 120 points, a gift costing 100 shows 100, a full bar and orange
                // text; a gift costing 300 shows 120, a bar at 120 of 300 and gray text.
                if (Integer.valueOf(point) >= Integer.valueOf(reward_gift_section.get(i).getReward_gift().get(j).getRedeem_point())) {
                    view_text1.setText("" + reward_gift_section.get(i).getReward_gift().get(j).getRedeem_point());
                    view_bar.setProgress(Integer.valueOf(reward_gift_section.get(i).getReward_gift().get(j).getRedeem_point()));
                    view_text1.setTextColor(getResources().getColor(R.color.color_bar_orange));
                    view_p.setTextColor(getResources().getColor(R.color.color_bar_orange));
                    view_text2.setTextColor(getResources().getColor(R.color.color_bar_orange));


                } else {
                    // When the cost is not yet reached, the member's own points are shown, and the
                    // bar fills only up to them.
                    view_text1.setText("" + point);
                    view_bar.setProgress(Integer.valueOf(point));
                    view_text1.setTextColor(getResources().getColor(R.color.light_gray));
                    view_p.setTextColor(getResources().getColor(R.color.light_gray));
                    view_text2.setTextColor(getResources().getColor(R.color.light_gray));
                }
                view_list.addView(v);
            }
        }
    }
    /**
     * Opens the event details. The extra uses this class's ID key, which equals
     * TsPointDetailActivity.ID.
     */
    @OnClick(R.id.btn_event)
    void event(){
        Intent intent = new Intent(this, TsPointDetailActivity.class);
        intent.putExtra(ID, id);
        startActivity(intent);
    }
    /**
     * Opens the member card screen with the event id and the point total; if getPoint has not
     * succeeded, 0 is sent.
     */
    @OnClick(R.id.btn_member)
    void card(){
        Intent intent = new Intent(this, TsCollectPointActivity.class);
        intent.putExtra(TsCollectPointActivity.ID, id);
        intent.putExtra(TsCollectPointActivity.POINT, point);
        startActivity(intent);
    }
    /**
     * Opens the gift list for this event by its id.
     */
    @OnClick(R.id.btn_gift)
    void gift(){
        Intent intent = new Intent(this, TsEventGiftActivity.class);
        intent.putExtra(TsEventGiftActivity.ID, id);
        startActivity(intent);
    }
    /**
     * Bound to the right toolbar button, this opens the redemption records for this event.
     */
    @OnClick(R.id.btn_toolbar_right)
    void record(){
        Intent intent = new Intent(this, TsRecordActivity.class);
        intent.putExtra(TsRecordActivity.ID, id);
        startActivity(intent);
    }
}
