/*
 * Lets the user pick a look-back period, fetches the consumption records between that start and
 * now, and lists them. Tapping a row opens its detail screen, and the toolbar button opens the
 * receipt scanner. Control runs from the dialog built in btnDay to
 * loadGetConsumptionHistoryRequest, whose success callback stores the records in mHistoryList and
 * calls setupView. startHistoryDetail later reads the same list by row position, so the list must
 * stay in step with the adapter. Nothing is loaded on creation, so the list stays empty until a
 * period is chosen.
 */
package com.ixvovo.tsmall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.ConsumptionHistoryAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.ConsumptionHistoryItem;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.GetConsumptionHistoryBody;
import com.ixvovo.tsmall.network.response.ConsumptionHistoryResponse;
import com.ixvovo.tsmall.ui.ListBottomText;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ConsumptionHistoryActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SCAN_QRCODE = 19;
    /**
     * Key of the parcelable record inside the bundle that is itself stored under
     * BUNDLE_CONSUMPTION, so a reader must unwrap both keys in that order.
     */
    public static final String ARG_CONSUMPTION_DETAIL = "arg_consumption_detail";
    public static final String BUNDLE_CONSUMPTION = "bundle_consumption";
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_day)
    TextView btnDay;
    @BindView(R.id.view_interval)
    TextView viewInterval;
    /**
     * Records from the last successful request; null until one succeeds, and replaced wholesale by
     * each later one.
     */
    private ArrayList<ConsumptionHistoryItem> mHistoryList;
    private ConsumptionHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the superclass's onCreate already runs with
        // the content view in place.
        setContentView(R.layout.activity_consumption_history);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_consumption_history));
        // The toolbar's right button becomes the entry point to receipt scanning.
        btnToolbarRight.setText(getString(R.string.add_receipt));
        btnToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanQRCode();
            }
        });
        // The search button text is underlined over its full length, from index 0 to length.
        SpannableString spannableContent = new SpannableString(getString(R.string.consumptionhistory_b_search));
        spannableContent.setSpan(new UnderlineSpan(), 0, spannableContent.length(), 0);
        btnDay.setText(spannableContent);
    }

    /**
     * Shows the chosen interval and the spinner, then posts the date range with the user's token
     * and device id. When offline, nothing is sent and the interval label is left unchanged.
     */
    private void loadGetConsumptionHistoryRequest(String dateFrom, String dateTo) {
        if (NetworkManager.isOnline(this)) {
            viewInterval.setText(getString(R.string.consumptionhistory_interval, dateFrom, dateTo));
            mProgressBar.setVisibility(View.VISIBLE);
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            GetConsumptionHistoryBody body = new GetConsumptionHistoryBody(credential, dateFrom, dateTo, 1);
            Base_API.getInstance().getConsumptionHistory(body, new WMAService<>(this, new WMARequestListener<ConsumptionHistoryResponse>() {
                @Override
                public void onRequestSuccess(ConsumptionHistoryResponse response) {
                    // The list from the response replaces any earlier one before the adapter is
                    // rebuilt, so row positions match mHistoryList.
                    mHistoryList = (ArrayList<ConsumptionHistoryItem>) response.getData();
                    setupView();
                    // Runs after setupView, so the earlier rows are already replaced when the
                    // empty notice appears.
                    if( CollectionUtils.isEmpty(mHistoryList) ) Utility.showDialog(ConsumptionHistoryActivity.this, getString(R.string.consumptionhistory_a_empty));
                }

                @Override
                public void onRequestFailure(boolean isWmaError, String errorCode, String errorMessage) {
                        Utility.showDialog(ConsumptionHistoryActivity.this, errorMessage);
                }

                @Override
                public void onRequestDone(String tag) {
                    // Hides the spinner that was shown when the request began.
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Builds a fresh adapter on each call. The footer check keeps repeated searches from stacking
     * extra footers, because the ListView keeps its footers across setAdapter calls.
     */
    private void setupView() {
        mAdapter = new ConsumptionHistoryAdapter(this, mHistoryList);
        listView.setAdapter(mAdapter);

        if (listView.getFooterViewsCount() == 0) {
            ListBottomText bottomTextView = new ListBottomText(this);
            bottomTextView.setText(getString(R.string.ts_bottom5));
            bottomTextView.showStar(false);

            listView.addFooterView(bottomTextView);
        }
    }

    /**
     * scan qr code
     */
    protected void scanQRCode() {
        // Opens ReceiptScanActivity for a result with the need_success_page flag set; a RESULT_OK
        // reply closes this screen in onActivityResult.
        Intent qrpay = new Intent();
        qrpay.putExtra("need_success_page", true);
        qrpay.setClass(this, ReceiptScanActivity.class);
        startActivityForResult(qrpay, SCAN_QRCODE);
    }

    /**
     * Receives the row position from the binding's item listener. The footer sits at position
     * mHistoryList.size(), so the bound check drops it: with 3 records the footer is row 3 and is
     * ignored.
     */
    @OnItemClick(R.id.listview)
    protected void startHistoryDetail(int listIndex) {
        // the footer row has no history item behind it
        if (mHistoryList == null || listIndex < 0 || listIndex >= mHistoryList.size()) {
            return;
        }
        // The record goes into a nested bundle rather than directly onto the intent.
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(ARG_CONSUMPTION_DETAIL, mHistoryList.get(listIndex));
        Intent intent = new Intent(this, ConsumptionDetailActivity.class);
        intent.putExtra(BUNDLE_CONSUMPTION, mBundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan ends this screen; a cancel, or any other request code, leaves it
        // open.
        if (requestCode == SCAN_QRCODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Builds labels from the numeric day entries of histroy_date, lets the user pick one, and
     * searches from that many days ago up to now.
     */
    @OnClick(R.id.btn_day)
    void btnDay() {
        final List<String> arrayList = Arrays.asList(getResources().getStringArray(R.array.histroy_date));
        String arr[] = new String[arrayList.size()];
        for( int i = 0; i < arrayList.size(); i++ ){
            // Each label formats the raw entry; the raw strings stay in arrayList because the
            // click handler parses them by index.
            arr[i] = getString(R.string.consumptionhistory_day, arrayList.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.consumptionhistory_select))
                .setItems(arr, (dialog, which) -> {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.consumptionhistory_datetimeformat));
                    // Integer.valueOf throws NumberFormatException if an entry is not a plain
                    // integer.
                    Integer duration = Integer.valueOf(arrayList.get(which));
                    Calendar dateTo = Calendar.getInstance();
                    Calendar dateFrom = Calendar.getInstance();
                    // Subtracting the chosen days from the current instant keeps the time of day.
                    // Picking 7 gives a start exactly seven days before the end, and the date
                    // pattern decides whether the time shows in the strings.
                    dateFrom.add(Calendar.DAY_OF_MONTH, -duration);

                    String strFrom = simpleDateFormat.format(dateFrom.getTime());
                    String strTo = simpleDateFormat.format(dateTo.getTime());

                    loadGetConsumptionHistoryRequest(strFrom, strTo);
                })
                .setNegativeButton(R.string.g_cancel, null)
                .show();
    }

}
