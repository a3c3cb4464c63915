/*
 * Lists feature rows, each pairing a title from the caller's array with an icon id read from the
 * MoreFeatureIconArray resource at the same index. getView reuses rows through the holder stored
 * in each view's tag.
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
import com.ixvovo.tsmall.utilities.UniUtility;

public class MoreAdapter extends BaseAdapter
{
    private Context mContext;
    private int[] drawableList;
    private String[] titleList;

    public MoreAdapter(Context c, String[] dataList)
    {
        titleList = dataList;
        mContext = c;
        // Icons are matched to titles by index, so the icon array needs at least as many entries
        // as titleList, or getView fails for the extra positions.
        drawableList = UniUtility.getResourceIdArray(mContext.getResources(), R.array.MoreFeatureIconArray);
    }

    public int getCount()
    {
        // The title array alone sets the row count; the icon array is not checked against it.
        return titleList.length;
    }

    public String getItem(int position)
    {
        return titleList[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        DetailHolder holder;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false);
            holder = new DetailHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (DetailHolder) convertView.getTag();
        }
        holder.leftIcon.setImageResource(drawableList[position]);
        holder.label.setText(titleList[position]);
        return convertView;
    }

    public static class DetailHolder
    {
        @BindView(R.id.img_left_icon)
        ImageView leftIcon;

        @BindView(R.id.label)
        TextView label;

        public DetailHolder(View v)
        {
            ButterKnife.bind(this, v);
        }
    }
}
