/*
 * Shows ticket history entries as list rows, reusing rows through a holder kept in the view tag.
 * Each row always shows the title. The obtain time, redeem time and store name each get their own
 * line, formatted into a string resource, and each line appears only when its value is non-empty.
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

public class TicketHistoryAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The list is held by reference, so rows reflect the caller's list whenever the list is
     * redrawn.
     */
    private ArrayList<TicketHistoryItem> mTicketHistoryList;

    public TicketHistoryAdapter(Context context, ArrayList<TicketHistoryItem> ticketHistoryList) {
        mContext = context;
        mTicketHistoryList = ticketHistoryList;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final TicketHistoryItemHolder holder;
        // The item is read once up front because every step below uses it.
        TicketHistoryItem ticketHistoryItem = mTicketHistoryList.get(position);
        // With no recycled row, a new one is inflated and a new holder is attached as its tag.
        // Otherwise the holder is reused from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_history, parent, false);
            holder = new TicketHistoryItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TicketHistoryItemHolder) view.getTag();
        }

        holder.txtTitle.setText(ticketHistoryItem.getTitle());
        // isEmpty is true for both null and "", so either one hides the line. Visibility is set in
        // both branches because a reused row may have been hidden or shown for another item.
        if (!TextUtils.isEmpty(ticketHistoryItem.getObtainDatetime())) {
            holder.txtObtainTime.setVisibility(View.VISIBLE);
            // The resource string is a format pattern, and its placeholder receives the time text.
            holder.txtObtainTime.setText(String.format(mContext.getString(R.string.redeem_time), ticketHistoryItem.getObtainDatetime()));
        } else {
            holder.txtObtainTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ticketHistoryItem.getRedeemDatetime())) {
            holder.txtRedeemTime.setVisibility(View.VISIBLE);
            holder.txtRedeemTime.setText(String.format(mContext.getString(R.string.exchange_date), ticketHistoryItem.getRedeemDatetime()));
        } else {
            holder.txtRedeemTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ticketHistoryItem.getStoreName())) {
            holder.txtStore.setVisibility(View.VISIBLE);
            holder.txtStore.setText(String.format(mContext.getString(R.string.exchange_store), ticketHistoryItem.getStoreName()));
        } else {
            holder.txtStore.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the four text views of a row so that reuse skips the id lookups.
     */
    static class TicketHistoryItemHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_obtain_time)
        TextView txtObtainTime;
        @BindView(R.id.txt_redeem_time)
        TextView txtRedeemTime;
        @BindView(R.id.txt_redeem_store)
        TextView txtStore;

        TicketHistoryItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
