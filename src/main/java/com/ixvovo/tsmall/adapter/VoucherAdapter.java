/*
 * Builds ListView rows for a list of vouchers. getView inflates item_voucher only when no row is
 * offered for reuse and keeps its TicketItemHolder in the view's tag. Each call then fills the
 * holder from the first ticket record of the VoucherInfo at that position, plus the voucher's
 * total, quantity and date. A layout listener that removes itself sizes and colours a side bar
 * once the row has been measured.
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
import com.ixvovo.tsmall.network.model.VoucherInfo;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and read directly by getCount and getView, so a caller's edits appear once
     * the list is told to redraw with notifyDataSetChanged.
     */
    private List<VoucherInfo> mVoucherInfoList;

    public VoucherAdapter(Context context, List<VoucherInfo> voucherInfoList) {
        this.mContext = context;
        this.mVoucherInfoList = voucherInfoList;
    }

    @Override
    public int getCount() {
        return mVoucherInfoList.size();
    }

    @Override
    public VoucherInfo getItem(int position) {
        return mVoucherInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketItemHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag. Otherwise the tag holds the holder set when that row was first made.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_voucher, parent, false);
            holder = new TicketItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketItemHolder) convertView.getTag();
        }

        // Copied into a final local so the anonymous listener below can read it.
        final TicketItemHolder holderData = holder;

        final View viewColorBar = convertView.findViewById(R.id.color_bar);
        viewColorBar.setVisibility(View.VISIBLE);

        // The bar must match the row's height, which is 0 until layout. The work therefore waits
        // for a global layout pass, and the listener removes itself so it runs only once.
        holder.item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //調整colorbar
                viewColorBar.setLayoutParams(new RelativeLayout.LayoutParams(15, holderData.item.getHeight()));

                //設定colorbar的顏色
                GradientDrawable bgShape = (GradientDrawable) viewColorBar.getBackground().mutate();

                // The colour cycles every five positions: 0 and 5 are pink, 1 orange, 2 green, 3
                // blue, 4 and 9 brown. The background was mutated first, so changing it affects
                // only this bar and not other rows that share the drawable.
                switch (position % 5) {
                    case 0:
                        bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_pink));
                        break;
                    case 1:
                        bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_orange));
                        break;
                    case 2:
                        bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_green));
                        break;
                    case 3:
                        bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_blue));
                        break;
                    case 4:
                        bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_brown));
                        break;
                }

                holderData.item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Only the first entry of getTicket_record() is shown, so that list needs at least one
        // entry or get(0) throws.
        holder.txtActivity.setText(mVoucherInfoList.get(position).getTicket_record().get(0).getActive_name());
        holder.txtTitle.setText(mVoucherInfoList.get(position).getTicket_record().get(0).getTitle());

        // Both redeem datetimes pass through UniUtility.getYearAndMonthString and become the start
        // and end arguments of the usedate format.
        String useDateStart = UniUtility.getYearAndMonthString(mVoucherInfoList.get(position).getTicket_record().get(0).getRedeem_start_datetime());
        String useDateEnd = UniUtility.getYearAndMonthString(mVoucherInfoList.get(position).getTicket_record().get(0).getRedeem_end_datetime());
        holder.viewUseDate.setText(mContext.getString(R.string.voucheritem_usedate, useDateStart, useDateEnd));

        holder.viewDollar.setText(mContext.getString(R.string.voucheritem_dollar, mVoucherInfoList.get(position).getTotalDollar()));
        holder.viewQty.setText(mContext.getString(R.string.voucheritem_qty, String.valueOf(mVoucherInfoList.get(position).getQty())));

        // A null or empty date hides viewGetDate; setting visibility in both branches stops a
        // reused row from keeping the previous voucher's date.
        if (!TextUtils.isEmpty(mVoucherInfoList.get(position).getDate())) {
            holder.viewGetDate.setText(mContext.getString(R.string.voucheritem_getdate, mVoucherInfoList.get(position).getDate()));
            holder.viewGetDate.setVisibility(View.VISIBLE);
        } else {
            holder.viewGetDate.setVisibility(View.GONE);
        }

        // The image is loaded only for a non-empty url. Otherwise img is cleared.
        if (!TextUtils.isEmpty(mVoucherInfoList.get(position).getTicket_record().get(0).getFeature_image().getUrl()) ) {
            ImageHelper.loadImage(mContext, holder.img, mVoucherInfoList.get(position).getTicket_record().get(0).getFeature_image().getUrl());
        } else {
            // Clearing the image keeps a recycled row from showing the previous voucher's picture.
            holder.img.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Static, so storing it in a view tag does not keep the adapter alive; ButterKnife.bind fills
     * its fields from the row.
     */
    public static class TicketItemHolder {

        @BindView(R.id.img_ticket_item)
        ImageView img;
        @BindView(R.id.txt_ticket_item_activity)
        TextView txtActivity;
        @BindView(R.id.txt_ticket_item_title)
        TextView txtTitle;
        @BindView(R.id.txt_ticket_item_usedate)
        TextView viewUseDate;
        @BindView(R.id.txt_ticket_item_getdate)
        TextView viewGetDate;
        @BindView(R.id.view_dollar)
        TextView viewDollar;
        @BindView(R.id.view_qty)
        TextView viewQty;
        @BindView(R.id.item)
        View item;

        public TicketItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
