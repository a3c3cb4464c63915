/*
 * Lists the reward gifts of one reward event in an online tab and an offline tab, with the user's
 * available points at the top. onCreate reads the event id from the Intent and calls getPoint.
 * Only a successful points query stores the balance and then loads the online list. Each tab
 * button sends a fresh gift request. A non-empty result rebuilds view_list with a header for each
 * section and a row for each gift, and an empty result shows empty_view instead. A row's button
 * opens TsEventGiftDetailActivity with the event id, gift id, balance and tab type.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class TsEventGiftActivity extends BaseActivity {


    /**
     * Bound to R.id.txt_total_point; setView shows the available balance in it.
     */
    @BindView(R.id.txt_total_point)
    TextView txt_point;

    @BindView(R.id.bt1)
    RadioButton bt1;

    @BindView(R.id.bt2)
    RadioButton bt2;

    @BindView(R.id.view_list)
    LinearLayout view_list;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;


    /**
     * Intent extra key for the reward event id. It is sent in every request here and passed on to
     * the detail screen as EVENT_ID.
     */
    public static String ID = "id";

    /**
     * Available reward from the points query. It is 0 until that query succeeds, stays 0 if it
     * fails, and is passed to the detail screen.
     */
    private int point;
    /**
     * Replaced as a whole by each gift response; it is null when a response has no section list.
     */
    private List<RewardGiftSection> reward_gift_section = new ArrayList<RewardGiftSection>();

    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_event_gift);
        super.onCreate(savedInstanceState);

        id = getIntent().getStringExtra(ID);

        setToolbarTitle(getString(R.string.ts_event_gift_title));

        progressDialog = UniUtility.newCommonProgressDialog(TsEventGiftActivity.this);
        bt1.setText(getString(R.string.ts_event_gift_online) + "");
        // bt1 loads the online gifts and bt2 the offline ones; each click sends a new request,
        // with no caching between tabs.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onlineAPI(true);

            }
        });

        bt2.setText(getString(R.string.ts_event_gift_offline) + "");
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onlineAPI(false);

            }
        });

        progressDialog = Utility.newCommonProgressDialog(this);

        getPoint();
    }

    /**
     * Builds the points query from the same credential, store id, event id and channel 1 used for
     * the gift lists.
     */
    private void getPoint(){

        progressDialog.show();

        RewardsQueryPointsBody body = new RewardsQueryPointsBody();
        Credential credential = new Credential(MemberHelper.getUserToken(TsEventGiftActivity.this), Utility.getDeviceID());
        body.store_id = new GeneralSetting(this).getStoreId();
        body.credential = credential;
        body.reward_event_id = id;
        body.channel = 1;

        Base_API.getInstance().getRewardsQueryPoints(body,
                new WMAService<>(this, new WMARequestListener<RewardsQueryPointsResponse>() {
                    @Override
                    public void onRequestSuccess(RewardsQueryPointsResponse response) {

                        point = response.getData().getAvailable_reward();
                        // The online list is requested only once the balance is known, so setView
                        // prints the real value. On failure no list is loaded at all.
                        onlineAPI(true);
                    }

                    @Override
                    public void onRequestFailure(boolean isNoNetwork, String failureCode, String message) {
                        Utility.showDialog(TsEventGiftActivity.this, message);
                    }

                    @Override
                    public void onRequestDone(String requestUrl) {
                        progressDialog.dismiss();
                    }
                }));


    }

    /**
     * Both tabs send the same body; only the endpoint and the flag passed to setView differ
     * between them.
     */
    private void onlineAPI(boolean online){

        progressDialog.show();

        RewardsGiftBody body = new RewardsGiftBody();
        Credential credential = new Credential(MemberHelper.getUserToken(TsEventGiftActivity.this), Utility.getDeviceID());
        body.store_id = new GeneralSetting(this).getStoreId();
        body.credential = credential;
        body.reward_event_id = id;
        body.channel = 1;

        if(online){

            Base_API.getInstance().getRewardsGiftOnline(body,
                    new WMAService<>(this, new WMARequestListener<RewardsGiftResponse>() {
                        @Override
                        public void onRequestSuccess(RewardsGiftResponse response) {

                            reward_gift_section = response.getData().getReward_gift_section();

                            // Null and empty are handled the same way. setView is not called, so
                            // the point text and any old rows stay untouched; view_list is only
                            // hidden.
                            if ( reward_gift_section==null || reward_gift_section.size() == 0 ){

                                view_list.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }else{

                                view_list.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                                setView(true);
                            }
                        }

                        @Override
                        public void onRequestFailure(boolean isNoNetwork, String failureCode, String message) {
                            Utility.showDialog(TsEventGiftActivity.this, message);
                        }

                        @Override
                        public void onRequestDone(String requestUrl) {
                            progressDialog.dismiss();
                        }
                    }));

        }else{

            Base_API.getInstance().getRewardsGiftOffline(body,
                    new WMAService<>(this, new WMARequestListener<RewardsGiftResponse>() {
                        @Override
                        public void onRequestSuccess(RewardsGiftResponse response) {

                            reward_gift_section = response.getData().getReward_gift_section();

                            if ( reward_gift_section==null || reward_gift_section.size() == 0 ){

                                view_list.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }else{

                                view_list.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                                setView(false);
                            }

                        }

                        @Override
                        public void onRequestFailure(boolean isNoNetwork, String failureCode, String message) {
                            Utility.showDialog(TsEventGiftActivity.this, message);
                        }

                        @Override
                        public void onRequestDone(String requestUrl) {
                            progressDialog.dismiss();
                        }
                    }));
        }

    }

    /**
     * Rebuilds the list from reward_gift_section: for each section one header view, then one row
     * for each of its gifts. For example, 2 sections with 3 and 1 gifts give 2 headers and 4 rows,
     * 6 children in all.
     */
    private void setView(boolean online){

        txt_point.setText(getString(R.string.ts_event_gift_point,point + ""));

        // Clears the old rows, so switching tabs replaces the list instead of adding to it.
        view_list.removeAllViews();

        for(int i = 0;i < reward_gift_section.size();i++){

            View rootView = LayoutInflater.from(this).inflate(R.layout.item_ts_event_point, null);
            TextView txtTitle = rootView.findViewById(R.id.view_title);
            txtTitle.setText(reward_gift_section.get(i).getSection_title() + "");
            view_list.addView(rootView);

            for(int j = 0;j < reward_gift_section.get(i).getReward_gift().size();j++){

                View view = LayoutInflater.from(this).inflate(R.layout.item_ts_event_list, null);

                // The first row in each section has no divider line above it, because the header
                // is directly above it.
                if(j == 0){
                    view.findViewById(R.id.view_line).setVisibility(View.GONE);
                }

                // The colour bar depends on the section index i, so every gift in one section
                // shares a colour.
                UniUtility.setLeftColor(this, view.findViewById(R.id.color_bar), i);

                ImageView imgHead = view.findViewById(R.id.view_img);
                ImageHelper.loadImage(mContext, imgHead, reward_gift_section.get(i).getReward_gift().get(j).getFeature_image().getUrl());

                TextView txtTitle1 = view.findViewById(R.id.view_title);
                txtTitle1.setText(reward_gift_section.get(i).getReward_gift().get(j).getTitle() + "");

                TextView txtTime = view.findViewById(R.id.view_time);
                txtTime.setText(getString(R.string.ts_event_gift_time,reward_gift_section.get(i).getReward_gift().get(j).getRedeem_limit_time()) + "");

                Button button = view.findViewById(R.id.view_button);

                if(online){

                    button.setText(reward_gift_section.get(i).getReward_gift().get(j).getRedeem_button_title() + "");

                    // The server's flag decides the look: enabled gifts get the clickable
                    // background and white text.
                    if(reward_gift_section.get(i).getReward_gift().get(j).isRedeem_button_enable()){

                        button.setEnabled(true);
                        button.setBackgroundResource(R.drawable.news_click);
                        button.setTextColor(Color.WHITE);
                    }else{

                        // Look for gifts the server marks as not redeemable: gray background and
                        // dark gray text.
                        button.setBackground(getResources().getDrawable(R.drawable.bg_card_light_gray_rounded_sharp));
                        button.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));

                    }
                }else{
                    // Offline rows always get the fixed "more" label and the enabled look,
                    // whatever the server flags say.
                    button.setText(getString(R.string.ts_event_gift_more) + "");
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.news_click);
                    button.setTextColor(Color.WHITE);
                }

                // Copied into final locals so the listener can capture them; the gift is looked up
                // in reward_gift_section when the button is clicked.
                final int finalI = i;
                final int finalJ = j;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(TsEventGiftActivity.this, TsEventGiftDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(TsEventGiftDetailActivity.EVENT_ID,id);
                        bundle.putString(TsEventGiftDetailActivity.GIFT_ID,reward_gift_section.get(finalI).getReward_gift().get(finalJ).getId());
                        bundle.putInt(TsEventGiftDetailActivity.POINT,point);

                        // The tab flag picks the TYPE extra, ONLINE or OFFLINE, that the detail
                        // screen receives.
                        if(online){
                            bundle.putString(TsEventGiftDetailActivity.TYPE,TsEventGiftDetailActivity.ONLINE);
                        }else{
                            bundle.putString(TsEventGiftDetailActivity.TYPE,TsEventGiftDetailActivity.OFFLINE);
                        }

                        intent.putExtras(bundle);

                        startActivity(intent);

                    }
                });

                view_list.addView(view);
            }

        }

    }
}
