/*
 * Lets a member pick receipts (invoices) to exchange for one gift of one event. onCreate reads the
 * event and gift ids and loads the member's invoices into mDataList, which ReceiptAdapter shows.
 * Each selection change comes back through onReceiptChoose to refresh the count and amount totals.
 * A bottom-bar click stores the selection in mSelectedInvoiceList and asks the server for an
 * exchange description. Confirming two dialogs then sends the exchange, and success opens the
 * result screen with that same list. A "no fitting receipt" error offers the receipt scanner, and
 * a successful toolbar scan reloads the list.
 */
package com.ixvovo.tsmall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.ReceiptAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.GiftInfoItem;
import com.ixvovo.tsmall.network.model.Invoice;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftExchangeBody;
import com.ixvovo.tsmall.network.requestbody.QueryInvoiceBody;
import com.ixvovo.tsmall.network.response.PurchaseGiftExchangeResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftMaxNumberResponse;
import com.ixvovo.tsmall.network.response.QueryInvoiceResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class ChooseReceiptForGiftActivity extends BaseActivity implements ReceiptAdapter.ReceiptChooseListener{


    /**
     * Intent extra keys for the event id and gift id that onCreate reads. Callers must set both,
     * because every request sends them.
     */
    public static String ARG_EVENT_ID = "arg_event_id";
    public static String ARG_GIFT_ID = "arg_gift_id";
    /**
     * Server error codes compared against errorCode in the failure callbacks. RC_MAX is checked
     * only by the exchange request, while RC_NO_FIT_RECEIPT is checked by both the max-count and
     * exchange requests.
     */
    public static  final String RC_MAX = "-401.0403";
    public static  final String RC_NO_FIT_RECEIPT = "-401.0306";



    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.bottombar)
    TextView btnBottombar;

    @BindView(R.id.tv_no_data)
    TextView txtEmptyView;

    @BindView(R.id.tv_count)
    TextView txtReceiptCount;

    @BindView(R.id.tv_amount_sum)
    TextView txtAmountSum;

    private String mEventId;
    private String mGiftId;

    protected ReceiptAdapter adapter;
    protected ArrayList<Invoice> mDataList = new ArrayList<>();
    /**
     * Selection captured at the last bottom-bar click. The max-count request, the exchange request
     * and the success screen all read it.
     */
    private ArrayList<Invoice> mSelectedInvoiceList;

    /**
     * Request code for the toolbar scan. Only a result with this code and RESULT_OK triggers a
     * reload of the invoice list.
     */
    private final static int SCAN_RECEIPT = 153;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_choose_receipt);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mEventId = getIntent().getStringExtra(ARG_EVENT_ID);
        mGiftId = getIntent().getStringExtra(ARG_GIFT_ID);
        setToolbarTitle(getString(R.string.title_choose_receipt));
        setupToolbarButton();
        // Zero totals shown until onReceiptChoose reports a selection.
        txtAmountSum.setText(String.format(getString(R.string.receipt_unit),0));
        txtReceiptCount.setText(String.format(getString(R.string.gifts_click_invoice),0));
        loadQueryInvoiceRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_RECEIPT && resultCode == RESULT_OK ) {
            loadQueryInvoiceRequest();
        }
    }

    private void loadQueryInvoiceRequest() {
        if (NetworkManager.isOnline(this))

        {
            mProgressBar.setVisibility(View.VISIBLE);
            Credential mCredential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            QueryInvoiceBody payload = new QueryInvoiceBody(mCredential, mEventId, 1, new GeneralSetting(this).getStoreId());
            Base_API.getInstance().getQueryInvoice(payload, new WMAService<>(this, new WMARequestListener<QueryInvoiceResponse>() {
                @Override
                public void onRequestSuccess(QueryInvoiceResponse response) {
                    // Replaces the whole list. setupViews then builds a new adapter, so any
                    // earlier selection indices are dropped. The cast throws ClassCastException if
                    // the returned list is not an ArrayList.
                    mDataList = (ArrayList<Invoice>) response.getData().getInvoice();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean morethanoneSuspended, String errorCode, String errorMsg) {
                    // On failure the message goes into the empty view, and whatever list was shown
                    // before stays in place.
                    showEmptyView(errorMsg);
                }

                @Override
                public void onRequestDone(String tag) {
                   mProgressBar.setVisibility(View.GONE);
                }
            }));
        }
        else

        {
            NetworkManager.showNetworkNotAvaliable(this);
        }

    }


    private void loadMaxGiftCountRequest() {
        if (NetworkManager.isOnline(this))

        {
            // The bottom bar stays unclickable while this request is in flight, so a second tap
            // cannot start a parallel request. onRequestDone restores it.
            btnBottombar.setClickable(false);
            mProgressBar.setVisibility(View.VISIBLE);
            Credential mCredential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // With no adapter yet, getSelectedInvoiceList returned null, so an empty list is sent
            // instead.
            ArrayList<Invoice> invoiceList= mSelectedInvoiceList == null ? new ArrayList<Invoice>() : mSelectedInvoiceList;
            PurchaseGiftExchangeBody payload = new PurchaseGiftExchangeBody(mCredential, mEventId,mGiftId,invoiceList,1, new GeneralSetting(this).getStoreId());
            Base_API.getInstance().getExchangeMaxNumber(payload, new WMAService<>(this, new WMARequestListener<PurchaseGiftMaxNumberResponse>() {
                @Override
                public void onRequestSuccess(PurchaseGiftMaxNumberResponse response) {
                    response.getData().getExchange_max_number();
                    String  maxnudesc = response.getData().getExchange_description();
                    // The server's description is shown, and its button leads on to the confirm
                    // dialog.
                    showExchangeDialog(maxnudesc);
                }

                @Override
                public void onRequestFailure(boolean morethanoneSuspended, String errorCode, String errorMsg) {
                    // Only the no-fit code offers adding a receipt. Every other code just shows
                    // the server message.
                    if(TextUtils.equals(errorCode, RC_NO_FIT_RECEIPT)) {
                        showNoReceiptFitDialog(errorMsg);
                    }
                    else {
                        UniUtility.showCommonDialog(ChooseReceiptForGiftActivity.this,errorMsg);
                    }
                }

                @Override
                public void onRequestDone(String tag) {
                    mProgressBar.setVisibility(View.GONE);
                    btnBottombar.setClickable(true);
                }
            }));
        }
        else

        {
            NetworkManager.showNetworkNotAvaliable(this);
        }

    }



    private void showEmptyView(String noDataText) {
        txtEmptyView.setVisibility(View.VISIBLE);
        txtEmptyView.setText(noDataText);
    }



    private void setupViews() {
        // A fresh adapter is built on each load so that its selection state matches the new
        // mDataList.
        if(adapter !=null) adapter = null;
        txtEmptyView.setVisibility(View.GONE);
        adapter = new ReceiptAdapter(this,mDataList);
        adapter.firstHashSet();
        listView.setAdapter(adapter);
        // setupViews runs after every reload. The count check adds the header only once, where
        // repeated calls would otherwise stack another header each time. The header is added as
        // non-selectable.
        if (listView.getHeaderViewsCount()==0) {
            TextView header = (TextView) this.getLayoutInflater().inflate(R.layout.view_purchase_gift_header, listView, false);
            header.setText(getString(R.string.receipt_choosing_title));
            listView.addHeaderView(header, null, false);
        }
    }

    private void showExchangeDialog(String exchange_description){

        // The positive button dismisses this dialog and moves on to the final confirmation. Only
        // that button leads to the exchange.
        UniUtility.showCommonDialogWithNagtiveBtn(this, exchange_description, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showConfirmRedeemDialog();
            }
        });
    }


    public void showConfirmRedeemDialog() {
        // Confirming is the only path that sends the exchange request, and it uses the
        // mSelectedInvoiceList stored by startRedeem.
        final DialogInterface.OnClickListener confirmBTN = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadExchangeGiftRequest();
            }
        };
        final DialogInterface.OnClickListener cancelBTN = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra(GiftDetailActivity.ARG_GIFT_EVENT_ID, mEventId);
                intent.putExtra(GiftDetailActivity.ARG_GIFT_ID, mGiftId);
                intent.putExtra(GiftDetailActivity.TYPE, "online");
                intent.setClass(ChooseReceiptForGiftActivity.this, GiftDetailActivity.class);
                ChooseReceiptForGiftActivity.this.startActivity(intent);

            }
        };
        UniUtility.showCommonDialogWithNagtiveBtn(mContext, getString(R.string.hint),
                getString( R.string.receipt_choosing_hint), confirmBTN);
    }


    @OnClick(R.id.bottombar)
    public void startRedeem() {
        // Rebuilds the shared selection on every click, so the later requests and the success
        // screen see the selection as of this tap.
        if(mSelectedInvoiceList != null) {
            mSelectedInvoiceList.clear();
            mSelectedInvoiceList = null;
        }
        mSelectedInvoiceList = getSelectedInvoiceList();
        loadMaxGiftCountRequest();
    }



    private void loadExchangeGiftRequest() {
        if (NetworkManager.isOnline(this))

        {
            mProgressBar.setVisibility(View.VISIBLE);
            Credential mCredential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Sends mSelectedInvoiceList as set by the latest startRedeem, and it is not re-read
            // from the adapter.
            PurchaseGiftExchangeBody payload = new PurchaseGiftExchangeBody(mCredential, mEventId,mGiftId,mSelectedInvoiceList,1, new GeneralSetting(this).getStoreId());
            Base_API.getInstance().exchangePurchaseGift(payload, new WMAService<>(this, new WMARequestListener<PurchaseGiftExchangeResponse>() {
                @Override
                public void onRequestSuccess(PurchaseGiftExchangeResponse response) {
                    String  date = response.getData().getExchange_time();
                    String  store = response.getData().getExchange_store();
                    int number = response.getData().getExchange_number();
                    String title="";
                    String period="";
                    // Title and redeem period come only from the first gift info item, for example
                    // "start ~ limit" from its two dates. If the list is null or empty, both stay
                    // empty strings.
                    if(response.getData().getGift_info_list()!=null && response.getData().getGift_info_list().size()>0)
                    {
                        title = ((GiftInfoItem) response.getData().getGift_info_list().get(0)).title;
                        period = UniUtility.getDateString(((GiftInfoItem) response.getData().getGift_info_list().get(0)).getRedeemStartDatetime()) + " ~ "
                                + UniUtility.getDateString(((GiftInfoItem) response.getData().getGift_info_list().get(0)).getRedeemLimitTime());
                    }

                    startExchangeSuccessActivity(period,title,date,store,number);

                }

                @Override
                public void onRequestFailure(boolean morethanoneSuspended, String errorCode, String errorMsg) {
                    if(TextUtils.equals(errorCode,RC_NO_FIT_RECEIPT)) {
                        showNoReceiptFitDialog(errorMsg);
                    }
                    else if(TextUtils.equals(errorCode,RC_MAX)) {
                        Utility.showDialog(ChooseReceiptForGiftActivity.this.mContext,getString(R.string.g_e_maxexchange));
                    }
                    else {
                        Utility.showDialog(ChooseReceiptForGiftActivity.this.mContext,errorMsg);
                    }
                }

                @Override
                public void onRequestDone(String tag) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }));
        }
        else

        {
            NetworkManager.showNetworkNotAvaliable(this);
        }

    }


    private void showNoReceiptFitDialog(String message) {
        // The dialog cannot be dismissed by back or outside touch, so the user must pick one of
        // its two buttons. The positive button, labelled cancel, only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(message);

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.add_receipt,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The scanner is opened with plain startActivity, so returning from it
                        // does not go through the SCAN_RECEIPT reload in onActivityResult.
                        startScanReceiptActivity();
                    }
                });
        builder.create();
        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped then.
        if (!isFinishing())
            builder.show();
    }

    private void startScanReceiptActivity() {
        startActivity(new Intent(this, ReceiptScanActivity.class));
    }

    private void startExchangeSuccessActivity(String period,String title,String date,String store,int number) {
        // The selected invoices travel to the success screen in the bundle. This activity then
        // finishes, so back does not return to a finished selection.
        Bundle bundle = GiftExchangeSuccessActivity.NewBundle( period,title,date,store,number,mSelectedInvoiceList);
        Intent intent = new Intent(this, GiftExchangeSuccessActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
        ChooseReceiptForGiftActivity.this.finish();
    }



    private ArrayList<Invoice> getSelectedInvoiceList() {
        // Returns null before any list has loaded. Otherwise it maps the adapter's selected
        // positions to invoices, for example positions [0, 2] give the first and third items of
        // mDataList, or an empty list when nothing is selected.
        if (adapter==null) return null;
        ArrayList<Invoice> invoiceList = new ArrayList<>();
        ArrayList<Integer> items = adapter.getSelectedReceiptIndex();
        if (items!=null && items.size() > 0) {
            for (Integer i : items) {
                int k = i.intValue();
                invoiceList.add(mDataList.get(k));
            }
        }
        return invoiceList;
    }


    @Override
    public void onReceiptChoose(ArrayList<Integer> items) {
        int mCount = items.size();
        int mAmount = 0;
        for (Integer i : items) {
            int k = i.intValue();
            Invoice mInvocie = mDataList.get(k);
            mAmount += mInvocie.consumption_amount;
        }
        txtAmountSum.setText(String.format(getString(R.string.receipt_unit),mAmount));
        txtReceiptCount.setText(String.format(getString(R.string.gifts_click_invoice),mCount));
    }


    private void setupToolbarButton() {

        // The toolbar's right button opens the scanner for a result, so a successful scan reloads
        // the invoice list.
        btnToolbarRight.setVisibility(View.VISIBLE);
        btnToolbarRight.setText(getString(R.string.add_receipt));
        btnToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChooseReceiptForGiftActivity.this, ReceiptScanActivity.class), SCAN_RECEIPT);
            }
        });

    }
}
