/*
 * Shows the invoice exchange event screen. onCreate binds the layout and calls
 * loadInvoiceEventAPI, which posts the user token, device ID and channel 1. On success it stores
 * the returned InvoiceEventInfo and calls initView to draw it from its numeric state. The button
 * handler reads the same stored field to open TsInvoiceExchangeResultActivity with the event's
 * active ID.
 */
package com.ixvovo.tsmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.InvoiceEventInfo;
import com.ixvovo.tsmall.network.requestbody.InvoiceEventBody;
import com.ixvovo.tsmall.network.response.InvoiceEventResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsInvoiceExchangeActivity extends BaseActivity {

    @BindView(R.id.background)
    ScrollView background;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.btn_click)
    Button btnClick;
    @BindView(R.id.img_item)
    ImageView imgItem;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Null until the event request succeeds; initView and onViewClicked both read it.
     */
    InvoiceEventInfo invoiceEventInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate runs, so the views
        // already exist during the base class's own onCreate work.
        setContentView(R.layout.activity_ts_invoice_exchange);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Created here because loadInvoiceEventAPI shows it straight away.
        progressDialog = UniUtility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.ts_invoice_exchange_tilte));

        loadInvoiceEventAPI();

    }

    private void loadInvoiceEventAPI() {
        // Shown before the call and dismissed only in onRequestDone, so neither the success nor
        // the failure branch closes it.
        progressDialog.show();
        InvoiceEventBody invoiceEventBody = new InvoiceEventBody();
        Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        invoiceEventBody.credential = credential;
        invoiceEventBody.channel = 1;

        Base_API.getInstance().getInvoiceEvent(
                invoiceEventBody,
                new WMAService<>(this, new WMARequestListener<InvoiceEventResponse>() {
                    @Override
                    public void onRequestSuccess(InvoiceEventResponse data) {
                        // initView dereferences this value with no null check, so it relies on the
                        // response carrying data.
                        invoiceEventInfo = data.getData();
                        initView();
                    }

                    @Override
                    public void onRequestFailure(boolean isIgnore, String errorCode, String message) {
                        // On failure the field stays null, the views keep their layout defaults
                        // and a button click does nothing.
                        Utility.showDialog(TsInvoiceExchangeActivity.this, message);
                    }

                    @Override
                    public void onRequestDone(String msg) {
                        progressDialog.dismiss();
                    }
                }));
    }

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    public void initView() {

        // State 1 shows only the empty view and hides the button; every other state hides the
        // empty view and fills the event layout.
        if (invoiceEventInfo.getState() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            btnClick.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            // States 2 and 3 gray out and disable the button. State 4 sets only the background,
            // status text and step image, leaving the button as the layout defines it. Any other
            // value skips the switch but still gets the dates, label and content below.
            switch (invoiceEventInfo.getState()) {
                case 2:
                    background.setBackgroundResource(R.mipmap.img_invoice_bg1_n);
                    txtStatus.setText(getString(R.string.ts_invoice_exchange_status_1_text));
                    imgItem.setImageResource(R.mipmap.img_invoice_stept1_n);
                    btnClick.setBackgroundColor(getResources().getColor(R.color.gray));
                    btnClick.setEnabled(false);
                    break;
                case 3:
                    background.setBackgroundResource(R.mipmap.img_invoice_bg2_n);
                    txtStatus.setText(getString(R.string.ts_invoice_exchange_status_2_text));
                    imgItem.setImageResource(R.mipmap.img_invoice_stept2_n);
                    btnClick.setBackgroundColor(getResources().getColor(R.color.gray));
                    btnClick.setEnabled(false);
                    break;
                case 4:
                    background.setBackgroundResource(R.mipmap.img_invoice_bg3_n);
                    txtStatus.setText(getString(R.string.ts_invoice_exchange_status_3_text));
                    imgItem.setImageResource(R.mipmap.img_invoice_stept3_n);
                    break;
            }

            // The time string is formatted with two arguments, the exchange start date and then
            // the end date.
            txtTime.setText(getString(R.string.ts_invoice_exchange_time, invoiceEventInfo.getExchange_start_date(), invoiceEventInfo.getExchange_end_date()));
            btnClick.setText(invoiceEventInfo.getState_description());
            // Rendered as UTF-8 HTML with a null base URL, so relative links in the content have
            // no page to resolve against.
            webview.loadDataWithBaseURL(null, invoiceEventInfo.getContent(), "text/html", "UTF-8", null);
        }
    }

    @OnClick(R.id.btn_click)
    public void onViewClicked() {
        // Ignores taps that arrive before the request returns or after it fails.
        if (invoiceEventInfo == null) {
            return;
        }
        Intent invoiceAwardActivity = new Intent(this, TsInvoiceExchangeResultActivity.class);
        // The result screen reads this back under the same ACTIVE_ID key with getStringExtra.
        invoiceAwardActivity.putExtra(TsInvoiceExchangeResultActivity.ACTIVE_ID, invoiceEventInfo.getActive_id());
        startActivity(invoiceAwardActivity);
    }
}
