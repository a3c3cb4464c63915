/*
 * Shows the outcome of an invoice exchange event for the active ID passed in the launching Intent.
 * onCreate reads that ID, and loadInvoiceEventAPI then posts it with the user token, device ID and
 * channel 1. On success the returned InvoiceResultInfo is stored and initView draws it. States 1
 * and 2 show the empty view with a message for that state. State 3 shows a total and inflates one
 * row per exchange result into viewList.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.ExchangeResultInfo;
import com.ixvovo.tsmall.network.model.InvoiceResultInfo;
import com.ixvovo.tsmall.network.requestbody.InvoiceResultBody;
import com.ixvovo.tsmall.network.response.InvoiceResultResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.List;

public class TsInvoiceExchangeResultActivity extends BaseActivity {
    /**
     * The Intent extra key that the exchange screen uses to pass the event's active ID here.
     */
    public static String ACTIVE_ID = "active_id";

    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.txtMessage)
    TextView txtMessage;
    @BindView(R.id.view_list)
    LinearLayout viewList;

    private InvoiceResultInfo invoiceResultInfo;
    /**
     * Read once in onCreate and copied unchanged into the request body; null if the launching
     * Intent lacks the extra.
     */
    private String active_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_invoice_exchange_result);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        progressDialog = UniUtility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.ts_invoice_result_tilte));
        // Read before the request is built, because loadInvoiceEventAPI copies this field into the
        // body.
        active_id = getIntent().getStringExtra(ACTIVE_ID);

        loadInvoiceEventAPI();

    }

    private void loadInvoiceEventAPI() {
        progressDialog.show();
        InvoiceResultBody invoiceResultBody = new InvoiceResultBody();
        Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
        invoiceResultBody.credential = credential;
        invoiceResultBody.active_id = active_id;
        invoiceResultBody.channel = 1;

        Base_API.getInstance().getInvoiceResult(
                invoiceResultBody,
                new WMAService<>(this, new WMARequestListener<InvoiceResultResponse>() {
                    @Override
                    public void onRequestSuccess(InvoiceResultResponse data) {
                        // initView calls getState on this value straight away, with no null check.
                        invoiceResultInfo = data.getData();
                        initView();
                    }

                    @Override
                    public void onRequestFailure(boolean isIgnore, String errorCode, String message) {
                        // On failure nothing is stored and the layout keeps its defaults.
                        Utility.showDialog(TsInvoiceExchangeResultActivity.this, message);
                    }

                    @Override
                    public void onRequestDone(String msg) {
                        progressDialog.dismiss();
                    }
                }));
    }

    private void initView() {
        // Any state other than 1, 2 or 3 changes no views.
        switch (invoiceResultInfo.getState()) {
            case 1:
                emptyView.setVisibility(View.VISIBLE);
                viewList.setVisibility(View.GONE);
                txtTotal.setVisibility(View.GONE);
                txtMessage.setText(getString(R.string.ts_invoice_result_1_text));
                break;
            case 2:
                emptyView.setVisibility(View.VISIBLE);
                viewList.setVisibility(View.GONE);
                txtTotal.setVisibility(View.GONE);
                txtMessage.setText(getString(R.string.ts_invoice_result_2_text));
                break;
            case 3:
                emptyView.setVisibility(View.GONE);
                viewList.setVisibility(View.VISIBLE);
                txtTotal.setVisibility(View.VISIBLE);
                // The result count is turned into a String before formatting; for example, three
                // results pass "3".
                txtTotal.setText(getString(R.string.ts_invoice_result_3_text, invoiceResultInfo.getExchange_result().size() + ""));

                List<ExchangeResultInfo> resultInfoList = invoiceResultInfo.getExchange_result();
                for (int i = 0; i < resultInfoList.size(); i++) {
                    // Rows are inflated with a null parent, so layout params on the item layout's
                    // root are not applied. viewList gives each row its default params when it is
                    // added.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_ts_invoice_result, null);

                    // The row index is passed in to pick the color of the left bar.
                    UniUtility.setLeftColor(this, view.findViewById(R.id.color_bar), i);

                    ImageView viewImg = view.findViewById(R.id.view_img);
                    // Each result is expected to carry a feature image, because its URL is read
                    // without a null check.
                    ImageHelper.loadImage(mContext, viewImg, resultInfoList.get(i).getFeature_image().getFeatureImageUrl());

                    TextView viewTitle = view.findViewById(R.id.view_title);
                    viewTitle.setText("" + resultInfoList.get(i).getTitle());

                    TextView viewNumber = view.findViewById(R.id.view_number);
                    viewNumber.setText("" + getString(R.string.ts_invoice_result_number, resultInfoList.get(i).getSummary()));

                    TextView viewReceive = view.findViewById(R.id.view_receive);
                    viewReceive.setText("" + getString(R.string.ts_invoice_result_receive, resultInfoList.get(i).getWay_award()));

                    // Rows are appended without clearing viewList first, so each initView call
                    // adds to any rows already there.
                    viewList.addView(view);
                }
                break;
        }
    }
}
