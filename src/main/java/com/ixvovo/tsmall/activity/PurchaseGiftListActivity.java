/*
 * Lists purchase-gift events page by page under a header that sums up the member's receipt count
 * and total amount. Each onResume sends two independent requests: the invoice query fills
 * mReceiptCount and mAmountSum, and the gift search feeds mDataList through setupViews. setupViews
 * builds the header, the adapter and the endless-scroll listener as needed. onPause drops the
 * list, the adapter and the offset, so the next resume reloads from offset zero. Tapping a row
 * opens GiftListActivity with that event's id, and the toolbar button opens receipt scanning.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.PurchaseGiftAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.PurchaseGiftItem;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftSearchBody;
import com.ixvovo.tsmall.network.requestbody.QueryInvoiceBody;
import com.ixvovo.tsmall.network.response.PurchaseGiftSearchResponse;
import com.ixvovo.tsmall.network.response.QueryInvoiceResponse;
import com.ixvovo.tsmall.ui.EndlessScrollListener;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.List;

public class PurchaseGiftListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)ListView mListView;
    @BindView(R.id.big_progress_bar) ViewGroup progressBar;
    @BindView(R.id.tv_no_data)      TextView mEmptyView;

    /**
     * Extra key under which onItemClick passes the chosen event id to GiftListActivity.
     */
    public static String ARG_EVENT_ID = "arg_event_id";
    /**
     * The header is kept across reloads, so the invoice response can refresh its text even when it
     * arrives after the list.
     */
    private TextView mMyHeaderView;
    private List<PurchaseGiftItem> mDataList;
    private PurchaseGiftAdapter mAdapter;
    /**
     * Offset of the next page as reported by the server. Zero or less means no further page is
     * loaded on scroll.
     */
    private int mNextOffset = 0;
    private int mReceiptCount = 0;
    private int mAmountSum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is set before super.onCreate, so the layout already exists while
        // BaseActivity.onCreate runs.
        setContentView(R.layout.activity_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_purchase_gift));
        setupToolbarButton();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two requests run side by side and neither waits for the other. The header shows
        // whichever totals have arrived when it is built and is updated again by the invoice
        // response.
        loadQueryInvoiceRequest();
        loadPurchaseGiftSearchRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing and notifying lets the ListView drop its rows before the list is discarded. The
        // next first page is then adopted as a fresh list by setupViews.
        if(mDataList != null) {
            mDataList.clear();
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mDataList = null;
        }
        if(mAdapter != null) {
            mAdapter = null;
        }
        // Resetting the offset makes every resume start again from the first page.
        mNextOffset = 0;
    }

    private void loadPurchaseGiftSearchRequest() {
        loadPurchaseGiftSearchRequest(0);
    }

    /**
     * next is the offset to request, with 0 meaning the first page. The next value in the response
     * becomes mNextOffset for the scroll listener.
     */
    private void loadPurchaseGiftSearchRequest(int next) {
        if (NetworkManager.isOnline(this)) {

            progressBar.setVisibility(View.VISIBLE);
            Credential credential = new Credential( MemberHelper.getUserToken(this), Utility.getDeviceID());
            PurchaseGiftSearchBody body = new PurchaseGiftSearchBody(credential, next, 1);
            Base_API.getInstance().getPurchaseGiftSearch(body,  new WMAService<>(this, new WMARequestListener<PurchaseGiftSearchResponse>() {
                @Override
                public void onRequestSuccess(PurchaseGiftSearchResponse response) {
                    mNextOffset = response.getData().getNext();
                    List<PurchaseGiftItem> giftItemList = response.getData().getPurchase_gift_event_info();
                    setupViews(giftItemList);
                }

                @Override
                public void onRequestFailure(boolean b, String s, String msg) {
                    Utility.showDialog(PurchaseGiftListActivity.this, msg);
                }

                @Override
                public void onRequestDone(String s) {
                    progressBar.setVisibility(View.GONE);
                }
            }));

        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void loadQueryInvoiceRequest() {
        if (NetworkManager.isOnline(this)) {

            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            QueryInvoiceBody body = new QueryInvoiceBody(credential, "", 1, new GeneralSetting(this).getStoreId());
            Base_API.getInstance().getQueryInvoice(body, new WMAService<>(this, new WMARequestListener<QueryInvoiceResponse>() {
                @Override
                public void onRequestSuccess(QueryInvoiceResponse queryInvoiceResponse) {
                    mReceiptCount = queryInvoiceResponse.getData().getInvoice_count();
                    mAmountSum = queryInvoiceResponse.getData().getInvoice_amount_sum();
                    // The header may not exist yet if this response beats the gift search. In that
                    // case setupViews builds it later from these same fields.
                    if(mMyHeaderView != null) {
                        mMyHeaderView.setText(setupTitleText());
                    }
                }

                @Override
                public void onRequestFailure(boolean b, String s, String msg) {
                    Utility.showDialog(PurchaseGiftListActivity.this, msg);
                }

                @Override
                public void onRequestDone(String s) {

                }
            }));

        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Builds the header text and highlights the count and the amount by fixed character positions:
     * the count starts at index 6, and the amount starts at 12 plus the count's length. For
     * example, a count of 15 styles characters 6 to 8, and a six-character amount string styles 14
     * to 20. The offsets depend on the wording of purchase_gift_header, so changing that string
     * needs matching changes here.
     */
    private SpannableString setupTitleText() {
        String countText = String.valueOf(mReceiptCount);
        String amountText = UniUtility.getDollarStringWithComma(mAmountSum);
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.purchase_gift_header)
                , mReceiptCount, UniUtility.getDollarStringWithComma(mAmountSum)));
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 6, 6 + countText.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 6, 6 + countText.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 12 + countText.length(), 12 + countText.length() + amountText.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 12 + countText.length(), 12 + countText.length() + amountText.length(), 0);
        return spannableString;
    }

    /**
     * Adds one page of items. A null list only shows the empty view and leaves the list and
     * adapter as they were. The first page after a reset adopts the response's list object itself,
     * and later pages are added into that same list.
     */
    private void setupViews(List<PurchaseGiftItem> giftItemList) {
        if(giftItemList == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        if( mDataList == null) {
            mDataList = giftItemList;
        } else {
            mDataList.addAll(giftItemList);
        }

        // The header is added only once per ListView, so it survives pause and resume. It is added
        // as non-selectable, so taps on it do not reach onItemClick.
        if(mListView.getHeaderViewsCount() == 0) {
            mMyHeaderView = (TextView) getLayoutInflater().inflate(R.layout.view_purchase_gift_header, mListView, false);
            mMyHeaderView.setText(setupTitleText());
            mListView.addHeaderView(mMyHeaderView,null, false);
        }
        // Later pages are already in the list the adapter holds, so notifying it is enough.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A fresh adapter is set for the first page after a reload; later pages notify the existing
        // one.
        mAdapter = new PurchaseGiftAdapter(this, mDataList);
        mAdapter.notifyDataSetChanged();
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);
        // Each fresh adapter gets a new scroll listener, replacing the previous one.
        mListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Only a positive offset requests another page. Otherwise nothing is loaded and
                // false is returned.
                if( mNextOffset > 0 ) {
                    loadPurchaseGiftSearchRequest(mNextOffset);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GiftListActivity.class);
        // SINGLE_TOP reuses GiftListActivity if it is already on top of the task instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Row positions include the header, so the header count is subtracted: with one header,
        // position 1 maps to mDataList index 0.
        intent.putExtra(ARG_EVENT_ID, mDataList.get(position - mListView.getHeaderViewsCount()).getId());
        startActivity(intent);
    }

    private void setupToolbarButton() {
        btnToolbarRight.setVisibility(View.VISIBLE);
        btnToolbarRight.setText(getString(R.string.add_receipt));
        btnToolbarRight.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PurchaseGiftListActivity.this, ReceiptScanActivity.class));
            }
        });
    }

}
