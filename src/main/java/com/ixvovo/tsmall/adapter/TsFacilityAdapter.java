/*
 * Feeds a list of FacilityInfo items to an UltimateRecyclerView, one item_ts_brand row per item.
 * Callers fill or empty the list with add, addAll and clear. onBindViewHolder reads the item at
 * the same index and either fills title, summary and image or shows a placeholder when the item's
 * id is empty. A tap on a filled row passes that item to the listener given to
 * setOnViewClickedListener. The header hooks return null or do nothing, and the footer gets a
 * plain holder.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.FacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class TsFacilityAdapter extends UltimateViewAdapter {

    /**
     * Read by position in onBindViewHolder. add, addAll and clear change it without notifying the
     * adapter, so the caller must trigger a refresh afterwards.
     */
    private List<FacilityInfo> dataList = new ArrayList<>();
    Context context;

    public TsFacilityAdapter(Context context) {
        this.context = context;

    }

    public void addAll(List<FacilityInfo> list) {
        dataList.addAll(list);
    }

    public void add(FacilityInfo info) {
        dataList.add(info);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ts_brand, parent, false);
        // Replaces the constructor's context with the RecyclerView's own, and image loading in
        // onBindViewHolder then uses it.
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
        // Each position gets a distinct id equal to its index, so position 3 gives 3 and no two
        // rows share an id.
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
            final FacilityInfo data = dataList.get(position);
            // An empty facility id marks a placeholder item, and the else branch then shows
            // view_empty and hides the brand row.
            if (!data.getFacility_id().equals("")) {
                // Both visibilities are set on every bind because holders are reused. A holder
                // that last showed a placeholder has to be switched back here.
                viewHolder.view_empty.setVisibility(View.GONE);
                viewHolder.brand_view.setVisibility(View.VISIBLE);
                viewHolder.title.setText(data.getFacility_name());
                viewHolder.summary.setText(data.getFacility_summary());
                // A fresh listener is attached on each bind so it captures this position's item,
                // not the item the reused holder showed before.
                viewHolder.brand_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.OnClicked(data);
                        }
                    }
                });
                if (data.getFeature_image() != null) {
                    ImageHelper.loadImage(context, viewHolder.imageView, data.getFeature_image().getUrl());
                } else {
                    // Clears a picture left over from the holder's previous item when this item
                    // has no feature image.
                    viewHolder.imageView.setImageDrawable(null);
                }
            } else {
                viewHolder.view_empty.setVisibility(View.VISIBLE);
                viewHolder.brand_view.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.brand_view)
        RelativeLayout brand_view;
        @BindView(R.id.view_empty)
        LinearLayout view_empty;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields below from itemView using the matching
            // ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public void clear() {
        dataList.clear();
    }

    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnViewClickedListener onViewClickedListener;

    public interface OnViewClickedListener {
        void OnClicked(FacilityInfo facilityInfo);
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }
}
