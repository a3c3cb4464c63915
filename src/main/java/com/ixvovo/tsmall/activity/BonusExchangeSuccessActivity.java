/*
 * Shows the result of a successful bonus exchange and offers three ways out. onCreate binds the
 * views and reads the exchange details from a nested Bundle in the launching Intent into four
 * string fields. setupViews then formats those fields into the labels. The click handlers either
 * finish back to the caller or jump to the home page or the ticket list.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.UniUtility;

public class BonusExchangeSuccessActivity extends AppCompatActivity {
    /**
     * Keys for the launching Intent: ARG_EXCHANGE_DETAIL names the nested Bundle, and the other
     * keys are looked up inside that Bundle.
     */
    public static String ARG_EXCHANGE_DETAIL = "arg_exchange_detail";
    public static String ARG_BONUS_USED_COUNT = "arg_used_count";
    public static String ARG_BONUS_USED_STORE = "arg_used_store";
    public static String ARG_BONUS_EXCHANGE_TIME = "arg_exchange_time";
    public static String ARG_BONUS_ITEM_TITLE = "arg_title";
    public static String ARG_VALID_DATE = "arg_valid_date";

    private String bonusUsedPoint;
    private String bonusExchangeDate;
    private String bonusTitle;
    private String store;

    @BindView(R.id.txt_exchange_title)
    TextView txtTitle;
    @BindView(R.id.txt_exchange_date)
    TextView txtExchangeDate;
    @BindView(R.id.txt_exchange_store)
    TextView txtExchangeStore;
    @BindView(R.id.txt_used_bonus_point)
    TextView txtUsedPoints;
    @BindView(R.id.btn_keep_exchange)
    TextView btnKeepExchange;
    @BindView(R.id.btn_home)
    TextView btnBackToMember;
    @BindView(R.id.btn_to_ticket)
    TextView btnBackToTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_exchange_success);
        ButterKnife.bind(this);

        UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));

        // Each value falls back to an empty string when its key is absent from the nested Bundle,
        // so the format calls below still have an argument.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getBundleExtra(ARG_EXCHANGE_DETAIL);
            bonusTitle = bundle.getString(ARG_BONUS_ITEM_TITLE, "");
            bonusExchangeDate = bundle.getString(ARG_BONUS_EXCHANGE_TIME, "");
            bonusUsedPoint = bundle.getString(ARG_BONUS_USED_COUNT, "");
            store = bundle.getString(ARG_BONUS_USED_STORE, "");
        }

        setupViews();
    }

    private void setupViews() {
        txtTitle.setText(String.format(getString(R.string.exchange_title),
                bonusTitle));
        // Only the date is formatted into the template; a space and the time, both parsed from the
        // same exchange-time string, are appended after the formatted text.
        txtExchangeDate.setText(String.format(getString(R.string.exchange_date),
                UniUtility.getDateString(bonusExchangeDate)) + " " +
                UniUtility.getTimeString(bonusExchangeDate));
        txtExchangeStore.setText(String.format(getString(R.string.exchange_store), store));
        txtUsedPoints.setText(String.format(getString(R.string.bonus_used_points),
                bonusUsedPoint));
    }

    /**
     * Finishing returns to whichever screen started this one.
     */
    @OnClick(R.id.btn_keep_exchange)
    void onKeepExchange() {
        finish();
    }

    @OnClick(R.id.btn_home)
    void onBackToMember() {
        Intent intent = new Intent(this, HomePageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task and
        // drops the screens above it instead of stacking a new copy. This screen is then finished
        // as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_to_ticket)
    void onStartTicket() {
        Intent intent = new Intent(this, MyTicketsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
