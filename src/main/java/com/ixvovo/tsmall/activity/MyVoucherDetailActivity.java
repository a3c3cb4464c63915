/*
 * Shows one voucher's details and lets the member redeem a chosen number of tickets from it.
 * onCreate reads the ticket id from the launching intent, prepares the WebView and then requests
 * the detail. The success callback stores the response in data and fills the views. Both button
 * handlers do nothing until data is set. Redeeming goes through a quantity prompt, a check against
 * the ticket amount, a confirmation dialog and then the redeem request, whose success opens the
 * redeem screen with the returned code.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixvovo.tsmall.Fragment.VoucherListFragment;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.TicketDetailItem;
import com.ixvovo.tsmall.network.requestbody.TicketDetailBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemBody;
import com.ixvovo.tsmall.network.response.TicketDetailResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class MyVoucherDetailActivity extends BaseActivity {

  /**
   * Intent extra key that launch writes and initData reads back.
   */
  public static final String TICKET_ID = "ticket_id";

  @BindView(R.id.view_img)
  ImageView viewImg;
  @BindView(R.id.btn_use)
  Button btnUse;
  @BindView(R.id.view_activity)
  TextView mActivity;
  @BindView(R.id.view_title)
  TextView mTitle;
  @BindView(R.id.view_date)
  TextView mDate;
  @BindView(R.id.view_web)
  WebView mWeb;

  private String id;
  /**
   * Stays null until the detail request succeeds; btnUse and btnDetail return early while it is
   * null, and loadRedeemTicketRequest sends its id.
   */
  private TicketDetailItem data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_voucher_detail);
    super.onCreate(savedInstanceState);
    initData();
    initView();
    loadGetTicketDetailRequest();
  }

  private void initData() {
    // Without extras id stays null, and the detail request is then sent with a null id.
    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      id = bundle.getString(TICKET_ID);
    }
  }


  private void initView() {
    setToolbarTitle(getString(R.string.voucherdetail_title));

    // After each page load the WebView is measured with unspecified width and height, so it works
    // out its natural size for the loaded HTML.
    mWeb.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mWeb.measure(w, h);
      }
    });
  }

  /**
   * Request Detail data
   */
  private void loadGetTicketDetailRequest() {
    // Offline, no request is made and data stays null, so both buttons stay inert.
    if (NetworkManager.isOnline(this)) {
      progressDialog.show();
      // Each request carries the stored user token and the device id as its credential.
      Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
      TicketDetailBody body = new TicketDetailBody(credential, id, 1);
      Base_API.getInstance().getTicketDetail(VoucherListFragment.VOUCHER, body, new WMAService<>(this, new
          WMARequestListener<TicketDetailResponse>() {
        @Override
        public void onRequestSuccess(@NonNull TicketDetailResponse paramResp) {
          // Setting data here is what enables the button handlers.
          data = paramResp.getData();
          showView();
        }

        @Override
        public void onRequestFailure(boolean isOnline, @NonNull String errorCode, @NonNull String
            errorMessage) {
          Utility.showDialog(mContext, errorMessage);
        }

        @Override
        public void onRequestDone(String tag) {
          // Closes the progress dialog opened before the request was sent.
          progressDialog.dismiss();
        }
      }));
    } else {
      NetworkManager.showNetworkNotAvaliable(this);
    }
  }

  private void showView() {
    // Reads data's nested fields directly, so this runs only from the detail success callback.
    ImageHelper.loadImage(mContext, viewImg, data.getFeature_image().getUrl());
    mActivity.setText(data.getActive_name());
    mTitle.setText(data.getTitle());
    mDate.setText(getString(R.string.voucherdetail_date, data.getRedeem_start_datetime(),
        data.getRedeem_end_datetime()));
    // With a null base URL the content is rendered as UTF-8 HTML, with no page address for
    // relative links to resolve against.
    mWeb.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    // The button label shows the ticket amount still available.
    btnUse.setText(getString(R.string.voucherdetail_b_use, data.getTicket_amount()));
  }

  @OnClick(R.id.btn_use)
  void btnUse() {
    // Taps before the detail has loaded are ignored.
    if (data == null) {
      return;
    }
    // Use alert
    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle(getString(R.string.voucherdetail_a_usetitle));
    final EditText number = new EditText(mContext);
    // Number input accepts digits only, so any non-empty text parses as a non-negative integer.
    number.setInputType(InputType.TYPE_CLASS_NUMBER);
    number.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    builder.setView(number);
    builder.setPositiveButton(getString(R.string.g_ok), (dialog, which) -> {
      String getNumber = number.getText().toString();
      // Rejects an empty field or a zero value. Values above the remaining amount are rejected
      // below.
      if (TextUtils.isEmpty(getNumber) || getNumber.matches("0+")) {
        Utility.showDialog(mContext, getString(R.string.voucherdetail_e_min));
      } else {
        // BigInteger compares digit strings of any length, and a value equal to the amount is
        // allowed. For example, "05" against an amount of "10" gives 5 ≤ 10 and proceeds, while
        // "11" shows the maximum error.
        if (new BigInteger(getNumber).compareTo(new BigInteger(data.getTicket_amount())) <= 0) {
          // The confirmation text shows the quantity, the title and the total value, which is
          // quantity × par value (3 × "100" gives "300"). The redeem request is sent only when
          // this dialog is confirmed.
          UniUtility.showCommonDialogWithNagtiveBtn(mContext, getString(R.string
              .voucherdetail_a_msg, getNumber, data.getTitle(), String.valueOf(Integer
              .parseInt(getNumber) * Integer.parseInt(data.getPar_value()))), (dialog1, which1) ->
              loadRedeemTicketRequest(getNumber));
        } else {
          Utility.showDialog(mContext, getString(R.string.voucherdetail_e_max));
        }
      }


    });
    builder.setNegativeButton(getString(R.string.cancel), (dialog, which) ->
        dialog.cancel()
    );
    builder.show();
  }

  /**
   * Request Use data
   */
  private void loadRedeemTicketRequest(String number) {
    if (NetworkManager.isOnline(this)) {
      progressDialog.show();
      Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
      // Sends the loaded ticket's id with the typed quantity string as entered.
      TicketRedeemBody body = new TicketRedeemBody(credential, data.getId(), number, 1);
      Base_API.getInstance().redeemTicket(VoucherListFragment.VOUCHER, body, new WMAService<>(this, new
          WMARequestListener<TicketRedeemResponse>() {
        @Override
        public void onRequestSuccess(@NonNull TicketRedeemResponse paramResp) {
          // On success the redeem screen opens with the loaded ticket plus the code and title from
          // the response.
          MyVoucherRedeemActivity.launch(mContext, data, paramResp.getData().getRedeem_code(),
              paramResp.getData().getTitle());
        }

        @Override
        public void onRequestFailure(boolean isOnline, @NonNull String errorCode, @NonNull String
            errorMessage) {
          Utility.showDialog(mContext, errorMessage);
        }

        @Override
        public void onRequestDone(String tag) {
          progressDialog.dismiss();
        }
      }));
    } else {
      NetworkManager.showNetworkNotAvaliable(this);
    }
  }

  @OnClick(R.id.btn_detail)
  void btnDetail() {
    if (data == null) {
      return;
    }
    // Detail alert
    UniUtility.showCommonDialog(mContext, getString(R.string.voucherdetail_a_detailtitle), Stream
        .of(data.getCouponList()).collect(Collectors.joining("\n")));
  }

  /**
   * Counterpart of initData: the id stored under TICKET_ID is the one the detail request sends.
   */
  public static void launch(Activity activity, String id) {
    Intent intent = new Intent(activity, MyVoucherDetailActivity.class);
    intent.putExtra(TICKET_ID, id);
    activity.startActivity(intent);
  }
}
