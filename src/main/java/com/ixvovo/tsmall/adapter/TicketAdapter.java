/*
 * Shows a list of ticket items with one inflated row per item, and reuses the rows the list hands
 * back through a holder kept in each row's tag. Each row gets a title, a "start ~ end" redeem date
 * range, a feature image and a colored bar. The bar's color cycles through five colors by
 * position. The row's height is known only after layout, so getView registers a one-shot layout
 * listener that sizes and colors the bar.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.TicketItem;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

public class TicketAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is held as given, so getCount and getItem read its current contents.
     */
    private ArrayList<TicketItem> mTicketItemList;

    public TicketAdapter(Context context, ArrayList<TicketItem> ticketList) {
        mContext = context;
        mTicketItemList = ticketList;
    }

    @Override
    public int getCount() {
        return mTicketItemList.size();
    }

    @Override
    public TicketItem getItem(int position) {
        return mTicketItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot rather than the ticket when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View view;
        final TicketItemHolder holder;

        // A null convertView means there is no row to reuse, so one is inflated and a new holder
        // is stored as its tag. Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket, parent, false);
            holder = new TicketItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TicketItemHolder) view.getTag();
        }

        final View colorBar = view.findViewById(R.id.color_bar);
        colorBar.setVisibility(View.VISIBLE);
        // The row has no height until it is laid out, so the bar is sized inside a layout
        // callback.
        holder.item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The bar is 15 pixels wide and as tall as the row.
                colorBar.setLayoutParams(new RelativeLayout.LayoutParams(15, holder.item.getHeight()));
                // mutate gives this view its own drawable state. Without it, setting the color
                // could also recolor the bars of other rows that share the same background.
                GradientDrawable barDrawable = (GradientDrawable) colorBar.getBackground().mutate();
                // Colors repeat every five rows. For example, position 7 gives 7 % 5 = 2, which is
                // green.
                switch (position % 5) {
                    case 0:
                        barDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_bar_pink));
                        break;
                    case 1:
                        barDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_bar_orange));
                        break;
                    case 2:
                        barDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_bar_green));
                        break;
                    case 3:
                        barDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_bar_blue));
                        break;
                    case 4:
                        barDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_bar_brown));
                        break;
                }
                // Removing the listener after its first call stops it from running again on every
                // later layout pass.
                holder.item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        String format = UniUtility.getYearAndMonthString(mTicketItemList.get(position).getRedeem_start_datetime());
        format += " ~ ";
        format += UniUtility.getYearAndMonthString(mTicketItemList.get(position).getRedeem_end_datetime());
        holder.txtTitle.setText(mTicketItemList.get(position).getTitle());
        holder.txtDate.setText(format);
        // When the feature image URL is null or empty, the image is cleared so that a reused row
        // does not keep the previous item's picture.
        if (!TextUtils.isEmpty(mTicketItemList.get(position).getFeature_image().getUrl())) {
            ImageHelper.loadImage(mContext, holder.img, mTicketItemList.get(position).getFeature_image().getFeatureImageUrl());
        } else {
            holder.img.setImageDrawable(null);
        }
        return view;
    }

    /**
     * Holds the row's views so getView does not search for them again each time a row is reused.
     */
    public static class TicketItemHolder {
        @BindView(R.id.img_ticket_item)
        ImageView img;
        @BindView(R.id.txt_ticket_item_title)
        TextView txtTitle;
        @BindView(R.id.txt_ticket_item_date)
        TextView txtDate;
        @BindView(R.id.item)
        View item;

        public TicketItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
