/*
 * Fills ListView rows of voucher history from a list of TicketHistoryItem. getView reuses the
 * holder kept in a row's tag, or inflates item_voucher_history and creates one. It then sets the
 * activity name, title and status, and shows the obtain and redeem times only when they are
 * present.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.TicketHistoryItem;

import java.util.ArrayList;

public class VoucherHistoryAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and read directly in getCount and getView, so the caller's edits appear
     * after the list is told to refresh.
     */
    private ArrayList<TicketHistoryItem> mTicketHistoryList;

    public VoucherHistoryAdapter(Context context, ArrayList<TicketHistoryItem>ticketHistoryList) {
        this.mContext = context;
        this.mTicketHistoryList = ticketHistoryList;
    }

    @Override
    public int getCount() {
        return mTicketHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicketHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHistoryItemHolder holder;
        TicketHistoryItem ticketHistoryItem = mTicketHistoryList.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_voucher_history, parent, false);
            holder = new TicketHistoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketHistoryItemHolder) convertView.getTag();
        }

        holder.txtActivity.setText(ticketHistoryItem.getActive_name());
        holder.txtTitle.setText(ticketHistoryItem.getTitle());
        // getStatusText receives mContext, so the item produces its own status wording from this
        // context.
        holder.viewStatus.setText(ticketHistoryItem.getStatusText(mContext));

        // Each time line is hidden when its value is null or empty. Because rows are reused, both
        // branches set visibility, or an earlier row's time would stay visible.
        if (!TextUtils.isEmpty(ticketHistoryItem.getObtainDatetime())) {
            holder.txtObtainTime.setText(mContext.getString(R.string.voucherthistroy_getdate, ticketHistoryItem.getObtainDatetime()));
            holder.txtObtainTime.setVisibility(View.VISIBLE);
        } else {
            holder.txtObtainTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ticketHistoryItem.getRedeemDatetime())) {
            holder.txtRedeemTime.setText(mContext.getString(R.string.voucherhistroy_usedate, ticketHistoryItem.getRedeemDatetime()));
            holder.txtRedeemTime.setVisibility(View.VISIBLE);
        } else {
            holder.txtRedeemTime.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Package-private static holder kept in the row's tag; ButterKnife.bind fills its fields from
     * the inflated row.
     */
    static class TicketHistoryItemHolder {

        @BindView(R.id.txt_activity)
        TextView txtActivity;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_obtain_time)
        TextView txtObtainTime;
        @BindView(R.id.txt_redeem_time)
        TextView txtRedeemTime;
        @BindView(R.id.view_status)
        TextView viewStatus;

        TicketHistoryItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
