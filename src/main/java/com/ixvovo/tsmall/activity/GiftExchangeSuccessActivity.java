/*
 * Shows the result of a successful gift exchange: the gift title, exchange time, store, count, and
 * a read-only list of the invoices used. Callers build the intent extras with NewBundle, and
 * onCreate reads them back under the same keys before filling the views. Each invoice becomes a
 * ReceiptItem whose inflated row is appended to the container. Three buttons lead onward, to the
 * gift list, the home page, or the user's tickets.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.Invoice;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

public class GiftExchangeSuccessActivity extends AppCompatActivity {
    @BindView(R.id.txt_exchange_title)
    TextView txtTitle;

    @BindView(R.id.txt_exchange_date)
    TextView txtExchangeDate;

    @BindView(R.id.txt_exchange_count)
    TextView txtExchangeCount;

    @BindView(R.id.txt_exchange_store)
    TextView txtExchangeStore;

    @BindView(R.id.list_container)
    LinearLayout linearlayoutContainer;

    @BindView(R.id.btn_keep_exchange)
    TextView btnKeepExchange;

    @BindView(R.id.btn_back_to_home)
    TextView btnBackToHome;

    @BindView(R.id.btn_to_ticket)
    TextView btnToTicket;

    private ArrayList<Invoice> receiptList;

    /**
     * These keys are shared by NewBundle and onCreate, and both must use the same constants for
     * the values to round-trip.
     */
    private static String ARG_ITEM_TITLE = "arg_title";
    private static String ARG_EXCHANGE_TIME = "arg_exchange_time";
    private static String ARG_STORE = "arg_store";
    private static String ARG_COUNT = "arg_count";
    private static String ARG_INVOICE_LIST = "arg_invoice_list";
    private static String ARG_VALID_DATE = "arg_valid_date";

    private String title;
    private String exchangeDate;
    private String store;
    private int count;

    /**
     * The invoice list goes in as a Serializable ArrayList, and onCreate casts it back to
     * ArrayList<Invoice>.
     */
    public static Bundle NewBundle(String id, String title, String exchangeTime, String store, int count, ArrayList<Invoice> list){
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_TITLE, title);
        args.putString(ARG_EXCHANGE_TIME, exchangeTime);
        args.putString(ARG_STORE, store);
        args.putInt(ARG_COUNT, count);
        args.putSerializable(ARG_INVOICE_LIST, list);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_exchange_success);
        ButterKnife.bind(this);

        UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));

        // Without extras no view is filled, so the layout's default texts remain.
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(ARG_ITEM_TITLE, "");
            exchangeDate = bundle.getString(ARG_EXCHANGE_TIME, "");
            store = bundle.getString(ARG_STORE, "");
            // Missing strings default to empty, and a missing count defaults to 1.
            count = bundle.getInt(ARG_COUNT, 1);
            receiptList = (ArrayList<Invoice>) bundle.getSerializable(ARG_INVOICE_LIST);
            setupViews();
        }
    }

    private void setupViews(){
        // Each value is inserted into a format string resource. count is passed as an int, so
        // exchange_count needs an integer placeholder.
        txtTitle.setText(String.format(getString(R.string.exchange_title), title));
        txtExchangeDate.setText(String.format(getString(R.string.exchange_date),exchangeDate));
        txtExchangeStore.setText(String.format(getString(R.string.exchange_store),store));
        txtExchangeCount.setText(String.format(getString(R.string.exchange_count),count));

        // A null or empty list adds no rows; otherwise one row is added per invoice, in list
        // order.
        if(null != receiptList && receiptList.size() > 0){
            for(int i = 0; i < receiptList.size(); i++){
                Invoice invoice = receiptList.get(i);
                ReceiptItem item = new ReceiptItem(invoice);
                linearlayoutContainer.addView(item.view);
            }
        }
    }

    @OnClick(R.id.btn_keep_exchange)
    void onKeepExchange(){
        // Opens the gift list and finishes this screen, so Back does not return to the success
        // page.
        Intent intent = new Intent(this, PurchaseGiftListActivity.class);
        startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.btn_back_to_home)
    void onBackToHome(){
        HomePageActivity.launch(this);
    }

    @OnClick(R.id.btn_to_ticket)
    void onStartTicket(){
        Intent intent = new Intent(this, MyTicketsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MyTicketsActivity in the task and closes
        // the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * This is an inner (non-static) class so it can use the activity as its inflater context and
     * call getString.
     */
    public class ReceiptItem{
        public View view;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.text_store_name)
        TextView textStoreName;

        @BindView(R.id.text_receipt_number)
        TextView textReceiptNumber;

        @BindView(R.id.text_amount)
        TextView textAmount;


        public ReceiptItem(Invoice invoice){
            // The row is inflated with no parent, so its root layout params come into effect only
            // when addView places it in the container.
            view = LayoutInflater.from(GiftExchangeSuccessActivity.this).inflate(R.layout.view_item_receipt, null);
            // Binds this row's fields against its own view, not against the activity.
            ButterKnife.bind(this, view);

            // Rows are display-only here: the background is cleared and the selection checkbox is
            // hidden.
            view.setBackground(null);
            checkbox.setVisibility(View.GONE);
            textStoreName.setText(invoice.merchant_name);
            textReceiptNumber.setText(getString(R.string.receipt_number) + "：" + invoice.receipt_number);
            // The amount line is the label, a full-width colon, and then the amount inserted into
            // the receipt_unit format.
            textAmount.setText(getString(R.string.receipt_amount) + "：" + String.format(getString(R.string.receipt_unit), invoice.consumption_amount));

        }
    }
}
