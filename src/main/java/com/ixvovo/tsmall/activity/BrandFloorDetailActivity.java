/*
 * Shows one brand's detail, with floor, location code, name, HTML description, phone and image,
 * for the ID passed in the launching intent under ARG_ID. onCreate only reads the ID. Every
 * onResume fetches the detail again, and the success callback copies the response into fields
 * before setupViews renders them. The call button reads the stored phone, so it acts only after a
 * load has succeeded.
 */
package com.ixvovo.tsmall.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.Tel;
import com.ixvovo.tsmall.network.requestbody.GetBrandDetailBody;
import com.ixvovo.tsmall.network.response.BrandDetailResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class BrandFloorDetailActivity extends AppCompatActivity {
    /**
     * Intent extra key that callers use to pass the brand ID.
     */
    public static String ARG_ID = "id";
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.txt_brand_floor)
    TextView txtFloor;
    @BindView(R.id.txt_brand_location)
    TextView txtLocation;
    @BindView(R.id.txt_brand_title)
    TextView txtTitle;
    @BindView(R.id.txt_brand_content)
    TextView txtIntorContent;
    @BindView(R.id.txt_brand_tel)
    TextView txtTel;
    @BindView(R.id.brand_image)
    ImageView imgBrand;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressBar;

    /**
     * Stays null if the launching intent carries no ARG_ID extra; it is sent in the request body
     * either way.
     */
    private String id;
    private String title;
    private String content;
    private String floor;
    private String location;
    private Tel tel;
    /**
     * These fields are filled only in onRequestSuccess and then read by setupViews and callStore.
     */
    private String imgURL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        navBar.setTitle(R.string.title_brand_detail);
        if (getIntent() != null) {
            id = getIntent().getStringExtra(ARG_ID);
        }
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBrandDetailRequest();

    }

    private void loadBrandDetailRequest() {
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            CMS_API.getInstance().getBrandDetail(new GetBrandDetailBody(id), new WMAService<>(this, new WMARequestListener<BrandDetailResponse>() {
                @Override
                public void onRequestSuccess(BrandDetailResponse response) {
                    title = response.getData().title;
                    content = response.getData().content;
                    floor=response.getData().floor;
                    // The location text comes from the response's code field.
                    location=response.getData().code;
                    tel=response.getData().tel;
                    imgURL=response.getData().feature_image.getFeatureImageUrl();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean networkError, String errorCode, String errorLabel) {
                    Utility.showDialog(BrandFloorDetailActivity.this, errorLabel);
                }

                @Override
                public void onRequestDone(String requestType) {
                    progressBar.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }

    }

    private void setupViews() {
        // String.format puts the floor value into the localized template.
        txtFloor.setText(String.format(getString(R.string.brand_floor),floor));
        txtLocation.setText(String.format(getString(R.string.brand_location),location));
        txtTitle.setText(title);
        // The description arrives as HTML and is shown as styled text.
        txtIntorContent.setText(fromHtml(content));
        // A brand without a phone entry shows an empty number, and callStore does nothing.
        txtTel.setText(String.format(getString(R.string.store_tel),tel != null ? tel.getTelString() : ""));
        // Picasso loads the image in the background and sets it on imgBrand when it arrives.
        Picasso.with(this).load(imgURL).into(imgBrand);
    }

    @SuppressWarnings("deprecation")
    private Spanned fromHtml(String html) {
        // Html.fromHtml(String, int) exists only from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * The in-page back button closes this screen.
     */
    @OnClick(R.id.btn_back)
    void backToBrandList() {
        finish();
    }

    /**
     * Shows the shared phone call dialog for the stored number.
     */
    @OnClick(R.id.btn_store_call)
    void callStore() {

        if (tel == null) {
            return;
        }
        UniUtility.showPhoneCallDialog(this, tel.getTelString(), tel.getTelString());
    }
}
