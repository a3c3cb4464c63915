/*
 * Feeds a recycler list of brand cells from a list of BrandInfo that callers fill through add,
 * addAll and clear. Binding shows one of two things. An entry with an id shows a brand cell with a
 * title, an image and a click handler. An entry with an empty id shows an empty placeholder
 * instead. Clicks go to a listener set from outside, which receives the brand id as a string.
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
import com.ixvovo.tsmall.network.model.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class TsBrandAdapter extends UltimateViewAdapter {
  /**
   * Stays null until setOnViewClickedListener is called, and clicks are ignored while it is null.
   */
  private OnViewClickedListener onViewClickedListener;
  private List<BrandInfo> dataList = new ArrayList<>();
  Context context;

  public TsBrandAdapter(Context context) {
    this.context = context;
  }

  /**
   * addAll, add and clear change only the list. No notify call is made here, so the caller has to
   * tell the view to redraw.
   */
  public void addAll(List<BrandInfo> dataList) {
    this.dataList.addAll(dataList);
  }

  public void add(BrandInfo model) {
    this.dataList.add(model);
  }

  @Override
  public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_ts_brand, parent, false);
    // Replaces the stored context with the parent's, which image loading in onBindViewHolder then
    // uses.
    context = parent.getContext();
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public int getAdapterItemCount() {
    return dataList.size();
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
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Footer and other non-normal positions are skipped, so the cast below only meets ViewHolder
    // instances.
    if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
      final BrandInfo data = dataList.get(position);
      ViewHolder viewHolder = (ViewHolder) holder;

      // An empty id marks a placeholder entry, so the brand layout is hidden and the empty view is
      // shown in its place.
      if (!data.id.equals("")) {
        viewHolder.view_empty.setVisibility(View.GONE);
        viewHolder.brand_view.setVisibility(View.VISIBLE);
        viewHolder.title.setText(data.getTitle());

        // The listener is set anew on each bind and captures this item, so a reused cell reports
        // the brand it currently shows.
        viewHolder.brand_view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (onViewClickedListener != null) {
              // Concatenating with "" turns the id into its string form.
              onViewClickedListener.OnClicked(data.getId() + "");
            }
          }
        });

        if (data.getFeatureImage() != null) {
          ImageHelper.loadImage(context, viewHolder.imageView,
              data.getFeatureImage().getFeatureImageUrl());
        } else {
          // Clearing the image stops a reused cell from showing another brand's picture.
          viewHolder.imageView.setImageDrawable(null);
        }
      } else {
        viewHolder.view_empty.setVisibility(View.VISIBLE);
        viewHolder.brand_view.setVisibility(View.GONE);
      }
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

  public class ViewHolder extends UltimateRecyclerviewViewHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.brand_view)
    RelativeLayout brand_view;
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

  public void setOnViewClickedListener(OnViewClickedListener viewClickedListener) {
    onViewClickedListener = viewClickedListener;
  }

  /**
   * Receives the id of the clicked brand as a string.
   */
  public interface OnViewClickedListener {
    void OnClicked(String data);
  }
}
