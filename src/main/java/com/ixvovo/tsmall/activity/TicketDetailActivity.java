/*
 * Shows one ticket's details and lets the user redeem a coupon, then holds the screen under a
 * two-minute countdown. onCreate reads the ticket and its type from the intent and requests the
 * detail, which is kept in mTicketItem and drawn by setupViews. Tapping redeem asks for
 * confirmation, sends the redeem request with the loaded ticket's id, and on success disables the
 * button and starts the timer, whose end closes the activity. While counting, back presses need
 * confirmation, and onDestroy cancels the timer.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.Fragment.TicketListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RedeemInfo;
import com.ixvovo.tsmall.network.model.TicketDetailItem;
import com.ixvovo.tsmall.network.model.TicketItem;
import com.ixvovo.tsmall.network.requestbody.TicketDetailBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemBody;
import com.ixvovo.tsmall.network.response.TicketDetailResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemResponse;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.concurrent.TimeUnit;

public class TicketDetailActivity extends BaseActivity {

    private static final String TAG = "TicketDetailActivity";

    @BindView(R.id.txt_redeem)
    TextView btnRedeem;
    @BindView(R.id.img_ticket_item)
    ImageView imgBonus;
    @BindView(R.id.txt_ticket_item_date)
    TextView txtDate;
    @BindView(R.id.txt_ticket_item_title)
    TextView txtTitle;
    @BindView(R.id.txt_ticket_content_web)
    WebView txtContentWeb;
    @BindView(R.id.layout_redeem_info)
    LinearLayout layoutInfo;
    private ProgressDialog progressDialog;
    /**
     * Id taken from the intent's ticket item; if it is null, the detail request is never made.
     */
    private String mTicketId;
    /**
     * Null until the detail request succeeds. setupViews and the redeem request both read it, and
     * the redeem button is made visible only in setupViews after it is set.
     */
    private TicketDetailItem mTicketItem;
    /**
     * Chooses the endpoint for both requests and decides in setupViews whether the redeem button
     * is shown; only the coupon type shows it.
     */
    private String mTicketType;
    private CountDownTimer mCountDownTimer;
    /**
     * Set once the countdown starts and never cleared, so back presses stay guarded until the
     * activity finishes.
     */
    private boolean mIsCounting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ticket_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        progressDialog = UniUtility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.title_purchase_gift_detail));
        TicketItem ticketItem = (TicketItem) getIntent().getSerializableExtra(RedeemTicketActivity.ARG_TICKET_ITEM);
        mTicketId = ticketItem.getId();
        mTicketType = getIntent().getStringExtra(RedeemTicketActivity.ARG_TICKET_TYPE);
        // Without both values no request is sent, and the screen keeps its layout defaults with
        // only a log entry.
        if (mTicketId != null && mTicketType != null) {
            loadGetTicketDetailRequest();
        } else {
            Logger.e("[TicketDetailActivity must receive ticketID and ticketType]");
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving during the countdown asks first; confirming calls finish directly, which
        // bypasses the default back handling.
        if (mIsCounting) {
            UniUtility.showCommonDialogWithNagtiveBtn(this, getString(R.string.hint_is_counting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call that would otherwise touch or
        // finish an activity already being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void loadGetTicketDetailRequest() {
        if (NetworkManager.isOnline(this)) {
            // The dialog is dismissed in onRequestDone rather than in the success or failure
            // handler.
            progressDialog.show();
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            TicketDetailBody ticketDetailBody = new TicketDetailBody(credential, mTicketId, 1);
            Base_API.getInstance().getTicketDetail(mTicketType, ticketDetailBody, new WMAService<>(this, new WMARequestListener<TicketDetailResponse>() {
                @Override
                public void onRequestSuccess(TicketDetailResponse responseData) {
                    mTicketItem = responseData.getData();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean isConnectSuccess, String errorCode, String message) {
                    Utility.showDialog(TicketDetailActivity.this, message);
                }

                @Override
                public void onRequestDone(String responseTag) {
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setupViews() {
        // Picasso is asked to load only a non-empty URL; otherwise the image view keeps its
        // current content.
        if (!TextUtils.isEmpty(mTicketItem.getFeature_image().getFeatureImageUrl())) {
            Picasso.with(this).load(mTicketItem.getFeature_image().getFeatureImageUrl()).into(imgBonus);
        }
        txtTitle.setText(mTicketItem.getTitle());
        // Both redeem datetimes go through the same formatter and are joined with " ~ " into one
        // range string.
        String date = UniUtility.getYearAndMonthString(mTicketItem.getRedeem_start_datetime()) + " ~ " + UniUtility.getYearAndMonthString(mTicketItem.getRedeem_end_datetime());
        txtDate.setText(date);
        // The HTML content is rendered with no base URL, so relative links or images in it have
        // nothing to resolve against.
        txtContentWeb.loadDataWithBaseURL(null, mTicketItem.getContent(), "text/html", "UTF-8", null);
        if (mTicketItem.getRedeem_info() != null && mTicketItem.getRedeem_info().size() > 0) {
            // Rows are cleared before new ones are added, so a reload does not duplicate them. A
            // null or empty list leaves any existing rows untouched.
            layoutInfo.removeAllViews();
            for (RedeemInfo redeemInfo : mTicketItem.getRedeem_info()) {
                LinearLayout infoLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_listitem_black_text, null);
                TextView label = infoLayout.findViewById(R.id.label);
                // Each row reads key, full-width colon, value; for example, key "Floor" and value
                // "3F" give "Floor：3F".
                String infoString = redeemInfo.getKey() + "：" + redeemInfo.getValue();
                label.setText(infoString);
                layoutInfo.addView(infoLayout);

            }
        }
        // Only coupons get the use label and a visible button; other types leave the button as the
        // layout declares it.
        if (mTicketType.equals(TicketListFragment.COUPON)) {
            btnRedeem.setText(getString(R.string.btn_ticket_use));
            btnRedeem.setVisibility(View.VISIBLE);
        }
    }

    private void loadRedeemTicketRequest() {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Uses the id from the loaded detail rather than mTicketId from the intent.
            TicketRedeemBody ticketRedeemBody = new TicketRedeemBody(credential, mTicketItem.getId(), "1", 1);
            Base_API.getInstance().redeemTicket(mTicketType, ticketRedeemBody, new WMAService<>(this, new WMARequestListener<TicketRedeemResponse>() {
                @Override
                public void onRequestSuccess(TicketRedeemResponse responseData) {
                    // Disabling the button before the timer starts blocks a second redeem of the
                    // same ticket while the countdown runs.
                    btnRedeem.setEnabled(false);
                    startTimer();
                }

                @Override
                public void onRequestFailure(boolean isConnectSuccess, String errorCode, String message) {

                    Utility.showDialog(TicketDetailActivity.this, message);
                }

                @Override
                public void onRequestDone(String responseTag) {
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * The redeem request is sent only after the user accepts the confirmation dialog.
     */
    @OnClick(R.id.txt_redeem)
    public void onRedeem() {
        UniUtility.showCommonDialogWithNagtiveBtn(this, getString(R.string.confirm_ticket_use),getString(R.string.confirm_exchange_instruction), getString(R.string.btn_ticket_use), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadRedeemTicketRequest();
            }
        });

    }

    private void startTimer() {
        // Sets the text size in raw pixels from the common padding dimension before the countdown
        // text replaces the label.
        btnRedeem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_padding));
        // Count down 120 seconds, ticking every second
        mCountDownTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds. At 95000 ms left,
                // toMinutes gives 1 and toSeconds gives 95; 95 minus 60 leaves 35, so the format
                // receives 1 and 35.
                btnRedeem.setText(String.format(getString(R.string.ticket_countdown_timer), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // When the two minutes run out, the activity closes itself.
                finish();
            }
        }.start();
        // The flag is set in the same UI-thread callback that started the timer, so no back press
        // is handled between the two.
        mIsCounting = true;
    }
}
