/*
 * Shows NewsItem entries in an UltimateRecyclerView as item_ts_news rows. The list is filled or
 * emptied by the caller through add, addAll and clear. onBindViewHolder binds the entry at the
 * same index: title, location, an event time range built from a string resource, and an image. An
 * entry with an empty id is shown as a placeholder instead. A tap on a filled row sends the
 * entry's id as text to the listener set through setOnViewClickedListener.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.NewsItem;

import java.util.ArrayList;

public class TsNewsAdapter extends UltimateViewAdapter {

    /**
     * Indexed directly by position during binding. Mutators here send no change notification, so
     * the caller has to refresh the adapter after using them.
     */
    private ArrayList<NewsItem> dataList = new ArrayList<>();
    Context context;

    public TsNewsAdapter(Context context) {
        this.context = context;

    }

    public void addAll(ArrayList<NewsItem> list) {
        dataList.addAll(list);
    }

    public void add(NewsItem info) {
        dataList.add(info);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ts_news, parent, false);
        // The parent's context replaces the one from the constructor and is later used both for
        // getString and for image loading.
        context = parent.getContext();
        return new ViewHolder(v);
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
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // view type 0 is a normal data item
        if (getItemViewType(position) == 0) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            final NewsItem data = dataList.get(position);
            // An empty id turns the row into a placeholder, which the else branch handles by
            // showing view_empty.
            if (!data.getId().equals("")) {
                // Visibility is reset in both directions on every bind because a recycled holder
                // may still be in placeholder state.
                viewHolder.view_empty.setVisibility(View.GONE);
                viewHolder.news_view.setVisibility(View.VISIBLE);
                // Concatenating with "" converts the value to a String, so a null title would
                // appear as the text "null".
                viewHolder.news_title.setText("" + data.getTitle());
                viewHolder.news_location.setText("" + data.getLocation());
                // The resource R.string.ts_news_time receives the event begin and end as its first
                // and second format arguments.
                viewHolder.news_time.setText("" + context.getString(R.string.ts_news_time, data.getEvent_begin(), data.getEvent_end()));
                // Reattached on each bind so the click reports this entry's id, not the id of the
                // entry the holder showed before.
                viewHolder.news_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.OnClicked("" + data.getId());
                        }
                    }
                });
                // Reloaded on every bind so a reused holder does not keep the previous entry's
                // picture.
                ImageHelper.loadImage(context, viewHolder.news_img, data.getFeatureImage().getFeatureImageUrl());
            } else {
                viewHolder.news_view.setVisibility(View.GONE);
                viewHolder.view_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.news_img)
        ImageView news_img;
        @BindView(R.id.news_title)
        TextView news_title;
        @BindView(R.id.news_location)
        TextView news_location;
        @BindView(R.id.news_time)
        TextView news_time;
        @BindView(R.id.news_view)
        LinearLayout news_view;
        @BindView(R.id.view_empty)
        LinearLayout view_empty;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void clear() {
        dataList.clear();
    }

    /**
     * Null until set, and while null, taps on rows are ignored.
     */
    private OnViewClickedListener onViewClickedListener;

    public interface OnViewClickedListener {
        void OnClicked(String id);
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }
}
