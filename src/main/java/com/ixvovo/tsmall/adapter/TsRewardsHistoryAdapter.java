/*
 * Shows reward-point records as rows in an UltimateRecyclerView. Callers fill dataList with add or
 * addAll and empty it with clear. onCreateViewHolder inflates item_ts_rewards_history and binds
 * its views with ButterKnife, and onBindViewHolder fills them from the record at the same
 * position. None of these list methods notifies the view, so refreshing after a change is left to
 * the caller.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.RewardsHistory;

import java.util.ArrayList;

public class TsRewardsHistoryAdapter extends UltimateViewAdapter {

    /**
     * The adapter owns this list; addAll copies the given list's elements into it, so later
     * changes to the caller's list are not seen here.
     */
    private ArrayList<RewardsHistory> dataList = new ArrayList<>();
    private TsRewardsHistoryAdapter.OnViewClickedListener onViewClickedListener;
    Context context;

    public TsRewardsHistoryAdapter(Context context) {
        this.context = context;
    }

    public void addAll(@NonNull ArrayList<RewardsHistory> dataList) {
        this.dataList.addAll(dataList);
    }

    public void add(@NonNull RewardsHistory dataItem) {
        this.dataList.add(dataItem);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_ts_rewards_history, parent, false);
        vh = new ViewHolder(view);
        // Replaces the constructor's context with the parent's, which onBindViewHolder then uses
        // to resolve strings.
        context = parent.getContext();
        return (UltimateRecyclerviewViewHolder) vh;
    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only NORMAL rows are filled; other view types, such as the footer from newFooterHolder,
        // keep their inflated content.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {

            final ViewHolder itemViewHolder = (ViewHolder) holder;
            final RewardsHistory data = dataList.get(position);

            // A rewards_type of 0 hides the record and shows view_empty. Type 1 uses the get-time
            // string and the add symbol. Any other nonzero value, for example 2, uses the use-time
            // string and the less symbol.
            if (data.getRewards_type() != 0) {

                // Both visibilities are set in each branch because a recycled holder may still
                // carry the other state from an earlier record.
                itemViewHolder.view_empty.setVisibility(View.GONE);
                itemViewHolder.view.setVisibility(View.VISIBLE);
                itemViewHolder.view_title.setText(data.getDescription());
                if (data.getRewards_type() == 1) {
                    itemViewHolder.view_time.setText(context.getString(R.string.ts_point_record_get_time, data.getTransaction_datetime()));
                    itemViewHolder.view_symbol.setText(context.getString(R.string.ts_point_record_add));
                } else {
                    itemViewHolder.view_time.setText(context.getString(R.string.ts_point_record_use_time, data.getTransaction_datetime()));
                    itemViewHolder.view_symbol.setText(context.getString(R.string.ts_point_record_less));
                }
                // Appending "" turns the count into text, so 50 becomes "50"; an int passed
                // straight to setText would be read as a string resource id.
                itemViewHolder.view_point.setText(data.getRewards_count() + "");
            } else {
                itemViewHolder.view.setVisibility(View.GONE);
                itemViewHolder.view_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clear() {
        dataList.clear();
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return position;
    }

    /**
     * Inner holder whose fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.view_title)
        TextView view_title;
        @BindView(R.id.view_time)
        TextView view_time;
        @BindView(R.id.view_symbol)
        TextView view_symbol;
        @BindView(R.id.view_point)
        TextView view_point;
        @BindView(R.id.view_empty)
        TextView view_empty;
        @BindView(R.id.view)
        LinearLayout view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnViewClickedListener(TsRewardsHistoryAdapter.OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public interface OnViewClickedListener {
        void OnClicked(String url);
    }
}
