/*
 * Shows one bonus and lets the member redeem it. The bonus id and type arrive as intent extras in
 * onCreate. Each onResume fetches the detail with the member token and device id, stores it in
 * mBonusInfo and fills the views from it. Tapping redeem asks for confirmation when redeeming is
 * enabled, or shows the reason when it is not, and a confirmed tap sends an exchange request. A
 * successful exchange hands a summary Bundle to BonusExchangeSuccessActivity and closes this
 * screen.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.BonusInfoItem;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.BonusDetailBody;
import com.ixvovo.tsmall.network.requestbody.BonusExchangeBody;
import com.ixvovo.tsmall.network.response.BonusDetailResponse;
import com.ixvovo.tsmall.network.response.BonusExchangeResponse;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class BonusDetailActivity extends BaseActivity {

    /**
     * Intent extra keys that BonusActivity sets when it starts this screen.
     */
    public static String ARG_BONUS_ID = "arg_bonus_id";
    public static String ARG_BONUS_TYPE = "arg_bonus_type";
    /**
     * Status code compared in the exchange failure handler; a match shows the local max-exchange
     * message instead of the server's description.
     */
    public static final String RC_MAX = "-401.0403";

    @BindView(R.id.img_bonus_detail)
    ImageView imgBonus;

    @BindView(R.id.txt_bonus_detail_place)
    TextView txtPlace;
    @BindView(R.id.txt_bonus_detail_date)
    TextView txtDate;
    @BindView(R.id.txt_bonus_detail_title)
    TextView txtTitle;
    @BindView(R.id.txt_content_web)
    WebView  txtContentWeb;
    @BindView(R.id.txt_redeem)
    TextView txtRedeem;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;

    private String mBonusId;
    private String mBonusType;
    /**
     * Stays null until the detail request succeeds; setupViews and redeemBonus both return early
     * while it is null.
     */
    private BonusInfoItem mBonusInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bonus_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_bonus_detail));
        mBonusId = getIntent().getStringExtra(ARG_BONUS_ID);
        mBonusType = getIntent().getStringExtra(ARG_BONUS_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both extras are needed because the type is passed to the API call and, together with the
        // id, goes into the request body. The request runs on every resume, so coming back to this
        // screen refreshes the data; the setupViews call here only redraws a detail loaded by an
        // earlier resume.
        if(mBonusId != null && mBonusType != null) {
            loadGetBonusDetailRequest();
            setupViews();
        }else{
            Logger.e("[BonusDetailActivity must receive bonusID and BonusType]");
        }
    }

    private void loadGetBonusDetailRequest(){
        // When offline, no request is sent and a network notice is shown instead.
        if(NetworkManager.isOnline(this)){
            mProgressBar.setVisibility(View.VISIBLE);
            // The credential pairs the stored member token with the device id; both the detail and
            // the exchange requests send it.
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            BonusDetailBody detailBody = new BonusDetailBody(credential, mBonusType, mBonusId);
            Base_API.getInstance().getBonusDetail(mBonusType, detailBody, new WMAService<>(this, new WMARequestListener<BonusDetailResponse>() {
                @Override
                public void onRequestSuccess(BonusDetailResponse response) {
                    mBonusInfo = response.getData();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean isCancel, String statusCode, String statusDescription) {
                    // After a failure, any previously loaded mBonusInfo stays on screen.
                    Utility.showDialog(BonusDetailActivity.this, statusDescription);
                }

                @Override
                public void onRequestDone(String result) {
                    // Hides the spinner that was shown before the request was sent.
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }));
        }else{
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setupViews(){
        if(mBonusInfo == null) return;
        // TextUtils.isEmpty is true for both null and empty strings, so without a URL no image
        // load is attempted and the view keeps its current image.
        if(!TextUtils.isEmpty(mBonusInfo.getFeatureImage().getFeatureImageUrl()))
            Picasso.with(this).load(mBonusInfo.getFeatureImage().getFeatureImageUrl()).into(imgBonus);
        txtPlace.setText(mBonusInfo.getRedeemPlace());
        String startTime = UniUtility.getYearAndMonthString(mBonusInfo.getRedeemStartDatetime());
        String endTime = UniUtility.getYearAndMonthString(mBonusInfo.getRedeemEndDatetime());
        // Shows the dates as start ~ end, each converted by getYearAndMonthString.
        txtDate.setText(startTime + " ~ " + endTime);
        txtTitle.setText(mBonusInfo.getTitle());
        // The content field is HTML, so it is rendered in the WebView rather than set as plain
        // text.
        txtContentWeb.loadDataWithBaseURL(null, mBonusInfo.getContent(), "text/html", "UTF-8", null);
        if(!mBonusInfo.redeem_button_enable){
            txtRedeem.setBackgroundColor(ContextCompat.getColor(BonusDetailActivity.this, R.color.light_gray));
            txtRedeem.setTextColor(ContextCompat.getColor(BonusDetailActivity.this, R.color.gray));
        }

        // Enabled shows the redeem label; disabled switches to gray colors and the disabled label,
        // and redeemBonus then shows the unmatch description instead of redeeming.
        if(mBonusInfo.isRedeemButtonEnable()){
            txtRedeem.setText(getString(R.string.btn_redeem_button));
        }else{
            txtRedeem.setTextColor(ContextCompat.getColor(BonusDetailActivity.this, R.color.dark_gray_d));
            txtRedeem.setBackgroundColor(ContextCompat.getColor(BonusDetailActivity.this, R.color.gray));
            txtRedeem.setText(getString(R.string.btn_redeem_button_disable));
        }
    }

    //========================================================
    // Event
    //========================================================
    @OnClick(R.id.txt_redeem)
    public void redeemBonus(){
        // Details not loaded yet
        if(mBonusInfo == null) return;
        // The confirmation message fills the redeem points and the title into the format string,
        // and only the dialog's button listener sends the exchange.
        if(mBonusInfo.isRedeemButtonEnable()) {
            UniUtility.showCommonDialogWithNagtiveBtn(BonusDetailActivity.this, String.format(getString(R.string.bonus_redeem_messenge),
                    mBonusInfo.getRedeemPoint(), mBonusInfo.getTitle()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    loadRedeemRequest();
                }
            });
        }else{
            UniUtility.showCommonDialog(BonusDetailActivity.this, mBonusInfo.getUnmatchDiscription());
        }
    }

    private void loadRedeemRequest(){
        if(NetworkManager.isOnline(this)){
            mProgressBar.setVisibility(View.VISIBLE);
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            BonusExchangeBody exchangeBody = new BonusExchangeBody(credential, mBonusId);
            Base_API.getInstance().bonusExchange(mBonusType, exchangeBody, new WMAService<>(this, new WMARequestListener<BonusExchangeResponse>() {
                @Override
                public void onRequestSuccess(BonusExchangeResponse response) {
                    // The success screen opens only when the response carries bonus info;
                    // otherwise the screen stays as it is, apart from hiding the spinner.
                    BonusInfoItem bonusInfo = response.getData().getBonus_info();
                    String exchangeTime = response.getData().getExchange_time();
                    if(bonusInfo != null)
                        startRedeemSuccessActivity(bonusInfo, exchangeTime);
                }

                @Override
                public void onRequestFailure(boolean isCancel, String statusCode, String statusDescription) {
                    // TextUtils.equals accepts a null status code, which falls through to the
                    // server description.
                    if(TextUtils.equals(statusCode, RC_MAX))
                        Utility.showDialog(mContext, getString(R.string.g_e_maxexchange));
                    else
                        Utility.showDialog(mContext, statusDescription);
                }

                @Override
                public void onRequestDone(String result) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }));
        }else{
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void startRedeemSuccessActivity(BonusInfoItem bonusInfoItem, String exchangeTime){
        Bundle bundle = new Bundle();
        // The validity range joins the raw start and end strings with " - ", not the
        // year-and-month form used on this screen.
        bundle.putString(BonusExchangeSuccessActivity.ARG_VALID_DATE, bonusInfoItem.getRedeemStartDatetime() +" - " + bonusInfoItem.getRedeemEndDatetime());
        bundle.putString(BonusExchangeSuccessActivity.ARG_BONUS_ITEM_TITLE, bonusInfoItem.getTitle());
        bundle.putString(BonusExchangeSuccessActivity.ARG_BONUS_EXCHANGE_TIME, exchangeTime);
        bundle.putString(BonusExchangeSuccessActivity.ARG_BONUS_USED_COUNT, bonusInfoItem.getRedeemPoint());
        bundle.putString(BonusExchangeSuccessActivity.ARG_BONUS_USED_STORE, bonusInfoItem.getRedeemStore());
        Intent intent = new Intent(this, BonusExchangeSuccessActivity.class);
        // All values travel as one nested Bundle under ARG_EXCHANGE_DETAIL, so the receiving
        // screen must read that extra first.
        intent.putExtra(BonusExchangeSuccessActivity.ARG_EXCHANGE_DETAIL, bundle);
        startActivity(intent);
        // finish removes this screen from the back stack, so going back from the success screen
        // skips the detail screen.
        finish();
    }
}
