/*
 * Shows an array of strings as a list with one text row per element. getView inflates the
 * item_more layout only when no recycled row is given, and keeps a ButterKnife-bound holder in the
 * row's tag. Later binds reuse that holder instead of searching for the views again.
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

import com.ixvovo.tsmall.R;

public class AboutUsAdapter extends BaseAdapter {

    private Context mContext;
    private String[] serviceList;

    /**
     * The array is kept as given, not copied, so its length at each call decides the row count.
     */
    public AboutUsAdapter(Context context, String [] array) {
        this.serviceList = array;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return serviceList.length;
    }

    @Override
    public String getItem(int position) {
        return serviceList[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids are not stable if the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        DetailHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.item_more, parent, false);
            viewHolder = new DetailHolder(rowView);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (DetailHolder) rowView.getTag();
        }

        // The icon is hidden on every bind, including recycled rows, so only the label shows.
        viewHolder.leftIcon.setVisibility(View.GONE);
        viewHolder.label.setText(serviceList[position]);

        return rowView;
    }

    public static class DetailHolder {

        @BindView(R.id.img_left_icon) ImageView leftIcon;
        @BindView(R.id.label) TextView label;

        public DetailHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
