/*
 * Feeds a recycler with one image page per URL, showing the image and its page number counted from
 * 1. Callers append URLs with addAll. A tap on an image reports its position through the listener
 * given to setOnViewClickedListener. The header hooks create no holder and bind nothing.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;

import java.util.ArrayList;

public class EDMMultiAdapter extends UltimateViewAdapter {

    private ArrayList<String> dataList = new ArrayList<>();
    private OnViewClickedListener onViewClickedListener;

    Context context;
    public interface OnViewClickedListener {
        void OnClicked(int position);
    }

    public EDMMultiAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Appends rather than replaces. Nothing here notifies the recycler, so the caller has to
     * refresh it after adding.
     */
    public void addAll(ArrayList<String> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public long generateHeaderId(int position) {
        return position;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The stored context is replaced by the parent's on each holder creation, and image
        // loading in onBindViewHolder uses this field.
        this.context = parent.getContext();
        return vh;
    }


    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        // Only view type 0 is bound here; this method leaves every other type as it was created.
        if (type == 0) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String multi_url = dataList.get(position);
            ImageHelper.loadImage(context, viewHolder.multi_image, multi_url);
            // Pages are numbered from 1, so position 0 shows "1" and position 4 shows "5".
            viewHolder.multi_page.setText((position + 1) + "");
            viewHolder.multi_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on the image do nothing.
                    if(onViewClickedListener != null)
                        onViewClickedListener.OnClicked(position);
                }
            });
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.multi_image)
        ImageView multi_image;

        @BindView(R.id.multi_page)
        TextView multi_page;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
