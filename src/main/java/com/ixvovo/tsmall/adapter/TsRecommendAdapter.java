/*
 * Shows RecommendInfo items in an UltimateRecyclerView as item_ts_recommend rows. A tap on a row
 * starts TsRecommendDetailActivity with the item's id. No context comes through the constructor;
 * it is taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
 * it, so onBindViewHolder and the click handler find context already set. The holder looks up its
 * views directly with findViewById.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.TsRecommendDetailActivity;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class TsRecommendAdapter extends UltimateViewAdapter {
    /**
     * add appends a whole list and clear empties it, and neither notifies the adapter, so the
     * caller must trigger a refresh.
     */
    List<RecommendInfo> list = new ArrayList<>();
    Context context;

    public TsRecommendAdapter() {
    }

    public void add(List<RecommendInfo> list) {
        this.list.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ts_recommend, parent, false);
        // This is the only assignment of context, so any use of it depends on at least one holder
        // having been created.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public long generateHeaderId(int i) {
        return i;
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
            final RecommendInfo data = list.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(data.getTitle());
            // A null floor is shown as empty text so a reused holder does not keep the previous
            // item's floor.
            if (data.getBrand_floor() != null) {
                viewHolder.floor.setText(data.getBrand_floor());
            } else {
                viewHolder.floor.setText("");
            }
            viewHolder.brand.setText(data.getBrand_title());

            viewHolder.money.setTextColor(Color.RED);
            // Concatenating with "" converts the cost to a String whatever its type, and a null
            // cost would show as "null".
            viewHolder.money.setText("" + data.getCost());
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen is started with the stored context and receives the item's
                    // id under the TsRecommendDetailActivity.ID key.
                    Intent intent = new Intent(context, TsRecommendDetailActivity.class);
                    intent.putExtra(TsRecommendDetailActivity.ID, data.getId());
                    context.startActivity(intent);
                }
            });

            // Reloaded on each bind so the reused holder shows this item's picture, not the last
            // one.
            ImageHelper.loadImage(context,viewHolder.imageView,data.getFeature_image().getUrl());
        }
    }

    public void clear() {
        list.clear();
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        public LinearLayout view;
        public TextView title;
        public TextView brand;
        public TextView floor;
        public TextView money;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each findViewById result is cast to the field's type, so the layout must hold these
            // ids with matching view classes, or the cast fails.
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            brand = (TextView) itemView.findViewById(R.id.txtBrand);
            floor = (TextView) itemView.findViewById(R.id.txtFloor);
            money = (TextView) itemView.findViewById(R.id.txtMoney);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            view = (LinearLayout) itemView.findViewById(R.id.view);
        }
    }

}
