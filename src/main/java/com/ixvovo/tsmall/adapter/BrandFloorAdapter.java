/*
 * Lists brands with one row per BrandInfo, showing the title, summary and feature image. getView
 * reuses the recycled row and the ButterKnife holder in its tag, then fills the views from the
 * brand at that position. Picasso loads each image asynchronously into the holder's ImageView.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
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
import com.ixvovo.tsmall.network.model.BrandInfo;

import java.util.List;

public class BrandFloorAdapter extends BaseAdapter {

    private Context mContext;
    private List<BrandInfo> mDataList;

    public BrandFloorAdapter(Context context, List<BrandInfo> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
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
        // The row id is the brand's string id parsed as an int. For example, "42" becomes 42,
        // while a non-numeric id throws NumberFormatException.
        return Integer.parseInt(mDataList.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        BrandInfoItemHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.item_brand_category, parent, false);
            viewHolder = new BrandInfoItemHolder(rowView);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (BrandInfoItemHolder) rowView.getTag();
        }
        // All three values are rewritten on every bind, so a recycled row shows nothing from its
        // previous brand.
        viewHolder.txtTitle.setText(mDataList.get(position).title);
        viewHolder.txtSubTitle.setText(mDataList.get(position).summary);
        String imgUrl = mDataList.get(position).getFeatureImage().getFeatureImageUrl();
        // The URL goes to Picasso on every bind without an empty check. A new load into the same
        // ImageView replaces any request still pending from the row's previous brand.
        Picasso.with(mContext).load(imgUrl).into(viewHolder.img);
        return rowView;
    }

    static class BrandInfoItemHolder {

        @BindView(R.id.image) ImageView img;
        @BindView(R.id.text_title) TextView txtTitle;
        @BindView(R.id.text_subtitle) TextView txtSubTitle;

        BrandInfoItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
