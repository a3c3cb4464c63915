/*
 * Shows one consumption record received in the launching intent. The header shows brand, date,
 * receipt number, a discount marker and the spent amount. Redeemed events are listed in one white
 * card, or their area is hidden when there are none. Each tender gets its own card of key/value
 * rows.
 */
package com.ixvovo.tsmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.ConsumptionHistoryItem;
import com.ixvovo.tsmall.network.model.KeyValueItem;
import com.ixvovo.tsmall.network.model.TenderInfo;
import com.ixvovo.tsmall.utilities.UniUtility;

public class ConsumptionDetailActivity extends BaseActivity {
    private final static String TAG = ConsumptionDetailActivity.class.getSimpleName();

    private ConsumptionHistoryItem mHistoryItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consumption_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_consumption_detail));
        progressDialog = UniUtility.newCommonProgressDialog(this);
        // Details are filled only when the intent carries extras. The record is read as the
        // parcelable "arg_consumption_detail" inside the bundle "bundle_consumption".
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle_consumption");
            mHistoryItem = bundle.getParcelable("arg_consumption_detail");
            setupView();
        }
    }

    private void setHeaderView() {
        TextView txtBrandName = (TextView)findViewById(R.id.brand_name);
        TextView txtDate = (TextView)findViewById(R.id.date);
        TextView txtReceiptNumber = (TextView)findViewById(R.id.receipt_number);
        TextView txtAmount = (TextView)findViewById(R.id.txt_amount);
        TextView txtDiscounted = (TextView)findViewById(R.id.tv_discounted);
        txtBrandName.setText(mHistoryItem.getBrandName());
        txtDate.setText(mHistoryItem.getTransaction_datetime());
        txtReceiptNumber.setText(mHistoryItem.getReceiptNumber());
        if(mHistoryItem.isDiscounted()) {
            txtDiscounted.setVisibility(View.VISIBLE);
        } else {
            txtDiscounted.setVisibility(View.GONE);
        }
        // The spans cover the first consumption.length() characters, which are the amount only
        // when R.string.bonus_spend starts with its placeholder. For example, an amount of 1200
        // gives length 4, so characters 0–3 are drawn 1.6× larger and black.
        final String consumption = String.valueOf(mHistoryItem.getConsumptionAmount());
        final String strConsumption = String.format(getString(R.string.bonus_spend),consumption);
        SpannableString ss = new SpannableString(strConsumption);
        ss.setSpan(new RelativeSizeSpan(1.6f), 0, consumption.length(), 0);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, consumption.length(), 0);
        txtAmount.setText(ss);
    }

    private void setupView() {
        setHeaderView();


        // All redeemed events go into a single card, with one padded text row per event.
        if(mHistoryItem.getRedeemedEvent() != null && mHistoryItem.getRedeemedEvent().size() > 0) {
            LinearLayout layout_payment = (LinearLayout) findViewById(R.id.layout_redeem_event);
            // Inflating with a null parent drops the root's layout params from XML.
            LinearLayout layoutRedeemInfo = (LinearLayout) getLayoutInflater().inflate(R.layout.view_white_card_container, null);
            for(String strRedeemEvent : mHistoryItem.getRedeemedEvent()) {
                LinearLayout layoutKVP = (LinearLayout) ConsumptionDetailActivity.this.getLayoutInflater().inflate(R.layout.view_listitem_black_text, null);
                TextView tvValue = (TextView) layoutKVP.findViewById(R.id.label);
                tvValue.setText(strRedeemEvent);
                int pad_l = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                int pad_r = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                int pad_t = getResources().getDimensionPixelSize(R.dimen.common_padding);
                int pad_b = getResources().getDimensionPixelSize(R.dimen.common_padding);
                tvValue.setPadding(pad_l, pad_t, pad_r, pad_b);
                layoutRedeemInfo.addView(layoutKVP);
            }
            layout_payment.addView(layoutRedeemInfo);
        } else {
            // The whole redeemed-event area is hidden when the record has no events.
            LinearLayout layoutRedeemArea = (LinearLayout)findViewById(R.id.layout_redeem_event_area);
            layoutRedeemArea.setVisibility(View.GONE);
        }


        // When there are no tenders, nothing is added and the payment container is left as it is.
        if(mHistoryItem.getTenderContent() != null && mHistoryItem.getTenderContent().size() > 0) {
            LinearLayout layout_payment = (LinearLayout) findViewById(R.id.layout_payment_info);
            for(TenderInfo tenderInfo : mHistoryItem.getTenderContent()) {
                // A separate card is built for each tender. Its explicit params give it full width
                // and a bottom margin that separates it from the next card.
                LinearLayout layoutPaymentInfo = (LinearLayout) getLayoutInflater().inflate(R.layout.view_white_card_container, null);
                layoutPaymentInfo.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,0,getResources().getDimensionPixelOffset(R.dimen.home_page_margin));
                layoutPaymentInfo.setLayoutParams(layoutParams);

                // Each key/value pair of the tender becomes one row in that tender's card, in list
                // order.
                for(KeyValueItem kv : tenderInfo.tender_content) {
                    RelativeLayout layoutKVP = (RelativeLayout) ConsumptionDetailActivity.this.getLayoutInflater().inflate(R.layout.view_listitem_key_value, null);
                    TextView tvKey = (TextView)layoutKVP.findViewById(R.id.txt_key);
                    TextView tvValue = (TextView)layoutKVP.findViewById(R.id.txt_value);
                    tvKey.setText(kv.getKey());
                    tvValue.setText(kv.getValue());
                    layoutPaymentInfo.addView(layoutKVP);
                }
                layout_payment.addView(layoutPaymentInfo);
            }
        }
    }
}
