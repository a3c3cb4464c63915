/*
 * Lists bonus history entries with one row per entry, showing the merchant, the time, the
 * description and the bonus count. getView reuses the recycled row and the holder in its tag where
 * it can, and reads every value from the entry at that position. resetData swaps in a new list for
 * later binds.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.BonusHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class BonusHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BonusHistoryInfo> mBonusHistoryList;

    public BonusHistoryAdapter(Context context, List<BonusHistoryInfo> bonusHistoryList) {
        mContext = context;
        // The list is cast to ArrayList, so any other List implementation throws
        // ClassCastException here.
        mBonusHistoryList = (ArrayList<BonusHistoryInfo>) bonusHistoryList;
    }

    @Override
    public int getCount() {
        return mBonusHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBonusHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        BonusHistoryItemHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.item_bonus_history, parent, false);
            viewHolder = new BonusHistoryItemHolder(rowView);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (BonusHistoryItemHolder) rowView.getTag();
        }

        viewHolder.txtBrandName.setText(mBonusHistoryList.get(position).getMerchantName());
        // The receipt timestamp label and the value are joined by a full-width colon.
        viewHolder.txtObtainTime.setText(mContext.getString(R.string.receipt_timestamp) + "："
                + mBonusHistoryList.get(position).getTransactionDatetime());

        viewHolder.txtDescription.setText(mBonusHistoryList.get(position).getDescriptionTitle()
                            + "：" + mBonusHistoryList.get(position).getDescription());

        // Counts longer than four characters are drawn at 80% size. For example, 12345 has five
        // characters and is shrunk, while 9999 keeps the normal size.
        SpannableString spannableString = new SpannableString(String.valueOf(mBonusHistoryList.get(position).getBonusCount()));
        if (spannableString.length() > 4) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, spannableString.length(), 0);
        }
        viewHolder.txtBonusPoints.setText(spannableString);
        return rowView;
    }

    /**
     * Only the list reference is replaced. The list view redraws with the new data only after
     * notifyDataSetChanged, which this method does not call.
     */
    public void resetData(ArrayList<BonusHistoryInfo> bonusHistoryList) {
        mBonusHistoryList = bonusHistoryList;
    }

    static class BonusHistoryItemHolder {

        @BindView(R.id.brand_name) TextView txtBrandName;
        @BindView(R.id.txt_bonus_obtain_time) TextView txtObtainTime;
        @BindView(R.id.txt_bonus_description) TextView txtDescription;
        @BindView(R.id.txt_bonus_point) TextView txtBonusPoints;

        BonusHistoryItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
