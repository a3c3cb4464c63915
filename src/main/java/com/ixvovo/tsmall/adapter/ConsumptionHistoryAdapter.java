/*
 * Binds a list of consumption records to ListView rows, one item_consumption_history row per
 * record. getView inflates a row only when no recycled one is passed in, and keeps its five
 * TextViews in a HistoryItemHolder stored in the row's tag, so findViewById runs once per inflated
 * row. The list is held by reference, not copied.
 */
package com.ixvovo.tsmall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.ConsumptionHistoryItem;

import java.util.ArrayList;

/**
 * Consumption record rows: brand, transaction time, receipt number, amount and the discount mark,
 * as in the header of ConsumptionDetailActivity. A null list shows no rows.
 */
public class ConsumptionHistoryAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<ConsumptionHistoryItem> mHistoryList;

    public ConsumptionHistoryAdapter(Activity context, ArrayList<ConsumptionHistoryItem> historyList) {
        mContext = context;
        mHistoryList = historyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows. getItem and getView still
        // read the list directly, which works because ListView asks only for positions below this
        // count.
        return mHistoryList == null ? 0 : mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        HistoryItemHolder viewHolder;
        // A null convertView means no row can be reused: inflate one, attached to parent only for
        // its layout params, and cache its views in the tag. Otherwise the holder set earlier is
        // read back from the tag.
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_consumption_history, parent, false);
            viewHolder = new HistoryItemHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryItemHolder) rowView.getTag();
        }

        ConsumptionHistoryItem item = mHistoryList.get(position);
        viewHolder.txtBrandName.setText(item.getBrandName());
        viewHolder.txtDate.setText(item.getTransaction_datetime());
        viewHolder.txtReceiptNumber.setText(item.getReceiptNumber());
        // The amount is passed to the bonus_spend format string; its placeholder must match the
        // type getConsumptionAmount returns, or String.format throws.
        viewHolder.txtAmount.setText(String.format(mContext.getString(R.string.bonus_spend), item.getConsumptionAmount()));
        // Set on every bind so a reused row that showed the mark does not keep it, and GONE so an
        // undiscounted row keeps no space for it.
        viewHolder.txtDiscounted.setVisibility(item.isDiscounted() ? View.VISIBLE : View.GONE);
        return rowView;
    }

    static class HistoryItemHolder {
        TextView txtBrandName;
        TextView txtDate;
        TextView txtReceiptNumber;
        TextView txtAmount;
        TextView txtDiscounted;

        HistoryItemHolder(View view) {
            txtBrandName = (TextView) view.findViewById(R.id.brand_name);
            txtDate = (TextView) view.findViewById(R.id.date);
            txtReceiptNumber = (TextView) view.findViewById(R.id.receipt_number);
            txtAmount = (TextView) view.findViewById(R.id.txt_amount);
            txtDiscounted = (TextView) view.findViewById(R.id.tv_discounted);
        }
    }
}
