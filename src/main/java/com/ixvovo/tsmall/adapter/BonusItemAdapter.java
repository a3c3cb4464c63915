/*
 * Shows a sectioned bonus list built from one flat list of rows, where each row is either a
 * section title or a bonus item. A row's viewType chooses which layout getView inflates and binds,
 * and the two reported view types keep separate recycle pools. Because of this, a recycled row
 * passed in always matches its row's kind. Item rows carry their own click listener. The redeem
 * button calls that listener with the item id when redemption is enabled, and otherwise shows the
 * item's unmatch description in a dialog.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixvovo.tsmall.network.model.BonusInfoItem;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

public class BonusItemAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BonusRow> mDataList;
    /**
     * The type values must lie from 0 up to LIST_ITEM_TYPE_COUNT minus one, because ListView uses
     * them to index its recycle pools.
     */
    public static final int TYPE_SECTION_HEAD = 0;
    public static final int TYPE_SECTION_ITEM = 1;
    private static final int LIST_ITEM_TYPE_COUNT = 2;

    /**
     * Each subclass constructor sets viewType, which tells getView which cast and layout to use
     * for the row.
     */
    public static abstract class BonusRow {
        public int viewType;
    }

    public static class BonusSectionHeadRow extends BonusRow {
        public String bonusSectionTitle;

        public BonusSectionHeadRow(String bonusSectionTitle) {
            this.bonusSectionTitle = bonusSectionTitle;
            this.viewType = TYPE_SECTION_HEAD;
        }
    }

    public static class BonusSectionItemRow extends BonusRow {
        public BonusInfoItem mBonusInfoItem;
        /**
         * The listener is stored per row, so rows in the same list may report to different
         * handlers.
         */
        public BonusItemOnClickListener mListener;

        public BonusSectionItemRow(BonusInfoItem bonusInfoItem, BonusItemOnClickListener listener) {
            this.mBonusInfoItem = bonusInfoItem;
            this.mListener = listener;
            this.viewType = TYPE_SECTION_ITEM;
        }
    }

    public BonusItemAdapter(Context context, ArrayList<BonusRow> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getViewTypeCount() {
        return LIST_ITEM_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * The stored viewType must be 0 or 1 to agree with getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).viewType;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BonusRow row = mDataList.get(position);
        final int rowType = getItemViewType(position);
        switch (rowType) {
            case TYPE_SECTION_HEAD:
                // Reusing convertView is valid here only because recycling is kept per type, so
                // this view was built from the header layout.
                View rowHead = convertView;
                BonusSectionHeadHolder sectionHeadHolder;
                if (rowHead == null) {
                    LayoutInflater inflaterHead = LayoutInflater.from(mContext);
                    rowHead = inflaterHead.inflate(R.layout.item_bonus_section_header, parent, false);
                    sectionHeadHolder = new BonusSectionHeadHolder(rowHead);
                    rowHead.setTag(sectionHeadHolder);

                } else {
                    sectionHeadHolder = (BonusSectionHeadHolder) rowHead.getTag();
                }

                BonusSectionHeadRow headRow = (BonusSectionHeadRow) row;
                // The section title is put into the bonus_section_title format string.
                sectionHeadHolder.title.setText(String.format(mContext.getString(R.string.bonus_section_title), headRow.bonusSectionTitle));
                return rowHead;

            case TYPE_SECTION_ITEM:
                View rowItem = convertView;
                BonusSectionItemHolder sectionItemHolder;
                if (rowItem == null) {
                    LayoutInflater inflaterItem = LayoutInflater.from(mContext);
                    rowItem = inflaterItem.inflate(R.layout.item_bonus_section, parent, false);
                    sectionItemHolder = new BonusSectionItemHolder(rowItem);
                    rowItem.setTag(sectionItemHolder);

                } else {
                    sectionItemHolder = (BonusSectionItemHolder) rowItem.getTag();
                }

                // The cast holds because only BonusSectionItemRow sets TYPE_SECTION_ITEM.
                BonusSectionItemRow sectionItemRow = (BonusSectionItemRow) row;
                final BonusInfoItem infoItem = sectionItemRow.mBonusInfoItem;
                final BonusItemOnClickListener listener = sectionItemRow.mListener;

                sectionItemHolder.txtTitle.setText(infoItem.getTitle());
                // The date is shown as a range, with the start and end each reduced to a year and
                // month string by UniUtility and joined by a hyphen.
                sectionItemHolder.txtDate.setText(UniUtility.getYearAndMonthString(infoItem.getRedeemStartDatetime()) + "-"
                        + UniUtility.getYearAndMonthString(infoItem.getRedeemEndDatetime()));

                String imgUrl = infoItem.getFeatureImage().getFeatureImageUrl();
                // With an empty URL no load is started, and the recycled image is cleared.
                if (!TextUtils.isEmpty(imgUrl))
                    Picasso.with(mContext).load(imgUrl).into(sectionItemHolder.img);
                else {
                    Picasso.with(mContext).cancelRequest(sectionItemHolder.img);
                    sectionItemHolder.img.setImageDrawable(null);
                }

                // Both branches set all four properties, so a recycled row never keeps the look of
                // its previous redeemable state.
                if (infoItem.isRedeemButtonEnable()) {
                    sectionItemHolder.indicator.setBackgroundResource(R.color.brand_color_text);
                    sectionItemHolder.imgRedeemLight.setBackgroundResource(R.drawable.img_level_smallcircle_h);
                    sectionItemHolder.btnRedeem.setText(mContext.getString(R.string.btn_bonus_redeem));
                    sectionItemHolder.btnRedeem.setBackground(mContext.getResources().getDrawable(R.drawable.btn_purple_round));
                } else {
                    sectionItemHolder.indicator.setBackgroundResource(R.color.gray);
                    sectionItemHolder.imgRedeemLight.setBackgroundResource(R.drawable.img_level_smallcircle_n);
                    sectionItemHolder.btnRedeem.setText(mContext.getString(R.string.btn_bonus_not_enough));
                    sectionItemHolder.btnRedeem.setBackground(mContext.getResources().getDrawable(R.drawable.btn_brand_color_round));
                }

                // A new listener is set on each bind and replaces the one from the row's previous
                // item. It checks isRedeemButtonEnable when the click happens, not when the row is
                // bound.
                sectionItemHolder.btnRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoItem.isRedeemButtonEnable()) {
                            // The row's listener is called without a null check, so every item row
                            // needs a non-null listener before the button is pressed.
                            listener.onBonusDetailClick(infoItem.getId());
                        } else {
                            UniUtility.showCommonDialog(mContext, mContext.getString(R.string.hint),
                                    infoItem.getUnmatchDiscription());
                        }
                    }
                });
                return rowItem;

            // This branch is reached only by a type other than 0 or 1. It returns convertView
            // unchanged, which may be null.
            default:
                return convertView;
        }
    }

    public static class BonusSectionHeadHolder {

        @BindView(R.id.txt_bonus_section_title) TextView title;

        public BonusSectionHeadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class BonusSectionItemHolder {

        @BindView(R.id.img_bonus_item) ImageView img;
        @BindView(R.id.txt_bonus_item_title) TextView txtTitle;
        @BindView(R.id.txt_bonus_item_date) TextView txtDate;
        @BindView(R.id.bonus_redeem_indicator) View indicator;
        @BindView(R.id.bonus_redeem_light) ImageView imgRedeemLight;
        @BindView(R.id.btn_bonus_redeem) Button btnRedeem;

        public BonusSectionItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the id of a bonus item whose redeem button was pressed while redemption was
     * enabled.
     */
    public interface BonusItemOnClickListener {
        void onBonusDetailClick(String id);
    }
}
