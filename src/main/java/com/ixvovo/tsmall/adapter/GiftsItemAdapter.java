/*
 * Renders a sectioned gift list, mixing section header rows and gift item rows in one list. Each
 * row object carries its own view type, which getItemViewType reports and getView uses to pick a
 * layout and holder. Recycled views therefore match the row kind. Item rows hold the gift data and
 * the listener that a redeem tap calls when redeeming is enabled. Otherwise the tap shows a hint
 * dialog with the gift's unmatch text.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.GiftInfoItem;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

public class GiftsItemAdapter extends BaseAdapter
{
    /**
     * Must equal the number of distinct viewType values that rows use, here the two TYPE_
     * constants, because the list keeps one recycle pool per type.
     */
    private static final int LIST_ITEM_TYPE_COUNT = 2;
    public static final int TYPE_SECTION_HEAD = 0;
    public static final int TYPE_SECTION_ITEM = 1;

    private Context mContext;
    private ArrayList<GiftsItemAdapter.GiftsRow> mDataList;

    public static abstract class GiftsRow {
        /**
         * Set by each subclass constructor, to TYPE_SECTION_HEAD or TYPE_SECTION_ITEM.
         */
        public int viewType;
    }

    public static class GiftsSectionHeadRow extends GiftsItemAdapter.GiftsRow
    {
        public String giftsSectionTitle;

        public GiftsSectionHeadRow(String title) {
            giftsSectionTitle = title;
            viewType = GiftsItemAdapter.TYPE_SECTION_HEAD;
        }
    }

    /**
     * Each item row carries its own click listener, so different rows can report to different
     * handlers.
     */
    public static class GiftSectionItemRow extends GiftsItemAdapter.GiftsRow
    {
        public GiftInfoItem mGiftInfoItem;
        public GiftsItemAdapter.GiftsItemOnClickListener mListener;

        public GiftSectionItemRow(GiftInfoItem info, GiftsItemAdapter.GiftsItemOnClickListener listener){
            mGiftInfoItem = info;
            mListener = listener;
            viewType = GiftsItemAdapter.TYPE_SECTION_ITEM;
        }
    }

    public interface GiftsItemOnClickListener
    {
        void onGiftDetailClick(String itemKey);
    }

    public GiftsItemAdapter(Context c, ArrayList<GiftsItemAdapter.GiftsRow> dataList)
    {
        this.mContext = c;
        this.mDataList = dataList;
    }

    public int getCount() {
        return this.mDataList.size();
    }

    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LIST_ITEM_TYPE_COUNT;
    }

    /**
     * Reads the type stored on the row, so the order of rows alone decides which layout each
     * position gets.
     */
    public int getItemViewType(int position) {
        GiftsItemAdapter.GiftsRow row = this.mDataList.get(position);
        return row.viewType;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final GiftsItemAdapter.GiftsRow row = mDataList.get(position);
        int listType = getItemViewType(position);

        // A recycled convertView comes from the same type's pool, so its tag holds the matching
        // holder class for the cast below.
        if (TYPE_SECTION_HEAD == listType) {
            GiftsItemAdapter.GiftsSectionHeadHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bonus_section_header, parent, false);
                holder = new GiftsItemAdapter.GiftsSectionHeadHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (GiftsItemAdapter.GiftsSectionHeadHolder) convertView.getTag();
            }
            // The cast relies on rows of type TYPE_SECTION_HEAD being GiftsSectionHeadRow, whose
            // constructor sets that type.
            GiftsSectionHeadRow head = (GiftsSectionHeadRow)row;
            holder.title.setText(String.format(mContext.getString(R.string.gift_section_title), head.giftsSectionTitle));
        }
        else if (TYPE_SECTION_ITEM == listType) {
            GiftsItemAdapter.GiftsSectionItemHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bonus_section, parent, false);
                holder = new GiftsItemAdapter.GiftsSectionItemHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (GiftsItemAdapter.GiftsSectionItemHolder) convertView.getTag();
            }
            GiftsItemAdapter.GiftSectionItemRow item = (GiftsItemAdapter.GiftSectionItemRow)row;
            final GiftInfoItem infoItem = item.mGiftInfoItem;
            final GiftsItemAdapter.GiftsItemOnClickListener listener = item.mListener;
            holder.txtTitle.setText(infoItem.getTitle());
            // The redeem count is turned into a string before formatting; for example, 12 becomes
            // "12" and fills the gift_info_item pattern.
            holder.txtDate.setText(String.format(mContext.getString(R.string.gift_info_item), String.valueOf(infoItem.getRedeemCount())));
            Picasso.with(mContext)
                    .load(infoItem.getFeatureImage().getFeatureImageUrl())
                    .into(holder.img);

            holder.btnRedeem.setText(infoItem.getRedeemButtonTitle());
            // Enabled and disabled states get different round backgrounds, and the same flag
            // decides what a tap does below.
            if (infoItem.isRedeemButtonEnable()) {
                holder.btnRedeem.setBackground(mContext.getResources().getDrawable(R.drawable.btn_purple_round));
            }
            else {
                holder.btnRedeem.setBackground(mContext.getResources().getDrawable(R.drawable.btn_brand_color_round));
            }

            holder.btnRedeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time from the captured gift, so this check and the
                    // background both come from the gift bound to this row.
                    if (infoItem.isRedeemButtonEnable()) {
                        listener.onGiftDetailClick(infoItem.getId());
                    }
                    else {
                        UniUtility.showCommonDialog(mContext, mContext.getString(R.string.hint), infoItem.getUnmatchDiscription());
                    }
                }
            });
        }
        return convertView;
    }

    public static class GiftsSectionHeadHolder
    {
        @BindView(R.id.txt_bonus_section_title)
        TextView title;

        public GiftsSectionHeadHolder(View v)
        {
            ButterKnife.bind(this, v);
        }
    }

    public static class GiftsSectionItemHolder
    {
        @BindView(R.id.img_bonus_item)
        ImageView img;

        @BindView(R.id.txt_bonus_item_title)
        TextView txtTitle;

        @BindView(R.id.txt_bonus_item_date)
        TextView txtDate;

        @BindView(R.id.btn_bonus_redeem)
        Button btnRedeem;

        public GiftsSectionItemHolder(View v)
        {
            ButterKnife.bind(this, v);
        }
    }
}
