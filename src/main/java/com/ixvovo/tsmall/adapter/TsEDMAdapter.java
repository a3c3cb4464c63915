/*
 * Feeds a recycler list of EDM entries. Each row shows a title, an image and two buttons whose
 * label and enabled look depend on the entry's status. Status 0 gives a download button and a
 * dimmed delete button, while status 2 gives an open button and an active delete button. canclick
 * applies the active or inactive style, and addAll swaps in a new list and response object rather
 * than appending.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.ixvovo.tsmall.edm.EDMListInfo;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.response.EDMResponse;

import java.util.ArrayList;

public class TsEDMAdapter extends UltimateViewAdapter {
    /**
     * addAll replaces this list wholesale and keeps the caller's list itself, so later changes to
     * that list show up in the rows.
     */
    ArrayList<EDMListInfo> dataList = new ArrayList<>();
    EDMResponse edmResponse = new EDMResponse();
    Context context;

    public TsEDMAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ts_edm, parent, false);
        // Replaces the stored context with the parent's, which binding uses for strings, colors
        // and image loading.
        context = parent.getContext();
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only normal rows are bound; footer positions are left untouched.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            EDMListInfo data = dataList.get(position);
            // Concatenating with "" means a null title shows as the text "null" instead of
            // throwing.
            viewHolder.edm_title.setText(data.getTitle()+"");
            ImageHelper.loadImage(context,viewHolder.edm_img,data.getImageUrl());
            // Both buttons are set in each handled case because the row may have been reused from
            // an item in the other status.
            switch (data.status){
                // not downloaded yet
                case 0:
                    viewHolder.edm_download.setText(context.getString(R.string.ts_edm_download));
                    canclick(viewHolder.edm_download,true);
                    viewHolder.edm_delete.setText(context.getString(R.string.ts_edm_delete));
                    canclick(viewHolder.edm_delete,false);
                    break;
                // downloaded
                case 2:
                    viewHolder.edm_download.setText(context.getString(R.string.ts_edm_open));
                    canclick(viewHolder.edm_download,true);
                    viewHolder.edm_delete.setText(context.getString(R.string.ts_edm_delete));
                    canclick(viewHolder.edm_delete,true);
                    break;
            }
        }
    }

    /**
     * true gives the button_shape background, white text and a clickable view. false gives
     * button_shape2, the button_shape2_text color and a view that is not clickable.
     */
    private void canclick(TextView textView, boolean click) {
        if(click){
            textView.setBackgroundResource(R.drawable.button_shape);
            textView.setTextColor(Color.WHITE);
            textView.setClickable(true);
        }else{
            textView.setBackgroundResource(R.drawable.button_shape2);
            textView.setTextColor(context.getResources().getColor(R.color.button_shape2_text));
            textView.setClickable(false);
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        // Each position is used as its own header id.
        return position;
    }

    /**
     * Holds the image, title and two button views of a row so that binding skips the id lookups.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.edm_img)
        ImageView edm_img;
        @BindView(R.id.edm_title)
        TextView edm_title;
        @BindView(R.id.edm_download)
        TextView edm_download;
        @BindView(R.id.edm_delete)
        TextView edm_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Assigns rather than appends: the previous list is dropped and the caller's list is used
     * directly. No notify call is made here, so the caller triggers the redraw.
     */
    public void addAll(ArrayList<EDMListInfo> dataList, EDMResponse edmResponse) {
        this.dataList = dataList;
        this.edmResponse = edmResponse;
    }

}
