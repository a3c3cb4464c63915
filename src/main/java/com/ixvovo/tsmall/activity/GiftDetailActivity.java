/*
 * Shows the detail of one purchasable gift. It reads the gift id, event id and type from the
 * launching intent, requests the detail from the API, and fills in the title, summary, redeem
 * period, HTML content and feature image. The request is sent from onResume, so it repeats each
 * time the screen returns to the foreground. The spinner is shown before the call and hidden in
 * onRequestDone. setupViews reads only mGiftDetail, so it must run after a successful response has
 * stored it.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftDetailBody;
import com.ixvovo.tsmall.network.response.PurchaseGiftDetailResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.img_bonus_detail)
    ImageView imgGift;

    @BindView(R.id.txt_bonus_detail_place)
    TextView txtPlace;

    @BindView(R.id.txt_bonus_detail_date)
    TextView txtDate;

    @BindView(R.id.txt_bonus_detail_title)
    TextView txtTitle;

    @BindView(R.id.txt_content_web)
    WebView txtContentWeb;

    @BindView(R.id.txt_redeem)
    TextView txtRedeem;

    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;

    /**
     * These values come from the intent extras. When no extras were passed they stay null and no
     * request is made.
     */
    private String mGiftID;
    private String mGiftEventId;
    private String mType;
    private PurchaseGiftDetailResponse.Results mGiftDetail;

    /**
     * These are the extra keys callers use when starting this activity. The TYPE value is passed
     * as the first argument of getPurchaseGiftDetail.
     */
    public static String ARG_GIFT_ID = "arg_gift_id";
    public static String ARG_GIFT_EVENT_ID = "arg_gift_event_id";
    public static String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bonus_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_bonus_detail));
        // The redeem label is hidden on this screen, and nothing here shows it again.
        txtRedeem.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are reread on every resume, so the details are fetched again each time.
        if (getIntent().getExtras() != null) {
            mGiftEventId = getIntent().getStringExtra(ARG_GIFT_EVENT_ID);
            mGiftID = getIntent().getStringExtra(ARG_GIFT_ID);
            mType = getIntent().getStringExtra(TYPE);
            loadGiftDetailRequest();
        }
    }

    private void loadGiftDetailRequest() {
        // check network connect
        if (NetworkManager.isOnline(this)) {
            mProgressBar.setVisibility(View.VISIBLE);

            // The credential pairs the stored user token with this device's id.
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Body arguments in order are the credential, event id, gift id, the constant 1, and
            // the store id from general settings.
            PurchaseGiftDetailBody purchaseGiftDetailBody = new PurchaseGiftDetailBody(
                    credential,
                    mGiftEventId,
                    mGiftID,
                    1,
                    new GeneralSetting(this).getStoreId()
            );

            // The spinner made visible above is hidden only in onRequestDone.
            Base_API.getInstance().getPurchaseGiftDetail(mType, purchaseGiftDetailBody, new WMAService<>(
                    this, new WMARequestListener<PurchaseGiftDetailResponse>() {
                @Override
                public void onRequestSuccess(PurchaseGiftDetailResponse response) {
                    // Stores the payload before calling setupViews, which reads only this field.
                    mGiftDetail = response.getData();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean isCommonError, String code, String message) {
                    // On failure only the returned message is shown, and the views keep whatever
                    // they already displayed.
                    Utility.showDialog(GiftDetailActivity.this, message);
                }

                @Override
                public void onRequestDone(String api) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            ));
        } else {
            // When offline, no request is sent and the spinner stays hidden; a network notice is
            // shown instead.
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setupViews() {
        txtTitle.setText(mGiftDetail.getTitle());
        txtPlace.setText(mGiftDetail.getSummary());
        // The redeem period is start, " ~ ", end; for example, a start of A and an end of B
        // display as "A ~ B".
        txtDate.setText(mGiftDetail.getRedeem_start_datetime() + " ~ " + mGiftDetail.getRedeem_end_datetime());
        // The HTML content is rendered with a null base URL, so relative paths inside it are not
        // resolved against any site.
        txtContentWeb.loadDataWithBaseURL(null, mGiftDetail.getContent(), "text/html", "UTF-8", null);
        // Picasso fetches the feature image URL asynchronously and places it into imgGift.
        Picasso.with(this).load(mGiftDetail.getFeature_image().getFeatureImageUrl()).into(imgGift);
    }
}
