/*
 * Supplies purchase gift rows to a list widget from the list passed in, which is kept by reference
 * and not copied. getView reuses row views through a PurchaseGiftItemHolder stored as the view's
 * tag. It fills in the title and the redeem period, and loads the feature image with Picasso.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.PurchaseGiftItem;

import java.util.List;

public class PurchaseGiftAdapter extends BaseAdapter {
    private List<PurchaseGiftItem> mDataList;
    private Context mContext;

    public PurchaseGiftAdapter(Context context, List<PurchaseGiftItem> list){
        mDataList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot rather than the gift when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PurchaseGiftItemHolder mHolder;

        // A new row is inflated, and its holder attached as the tag, only when no recycled view is
        // offered. Otherwise the tag attached earlier is read back.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_gift, parent, false);
            mHolder = new PurchaseGiftItemHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder = (PurchaseGiftItemHolder) convertView.getTag();
        }

        mHolder.txtTitle.setText(mDataList.get(position).getTitle());
        // The period joins the two datetimes exactly as given: start S and end E show as "S ~ E",
        // and a null value appears as the text null.
        mHolder.txtDate.setText(mDataList.get(position).getRedeem_start_datetime() + " ~ " + mDataList.get(position).getRedeem_end_datetime());
        // getFeatureImage() must be non-null here. With an empty URL any pending load is cancelled
        // and the row's image is cleared.
        if (!TextUtils.isEmpty(mDataList.get(position).getFeatureImage().getFeatureImageUrl())) {
            Picasso.with(mContext)
                    .load(mDataList.get(position).getFeatureImage().getFeatureImageUrl())
                    .into(mHolder.img);
        } else {
            Picasso.with(mContext).cancelRequest(mHolder.img);
            mHolder.img.setImageDrawable(null);
        }

        return convertView;
    }

    static class PurchaseGiftItemHolder{

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;

        PurchaseGiftItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
