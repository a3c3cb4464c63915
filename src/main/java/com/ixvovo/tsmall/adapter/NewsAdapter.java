/*
 * Binds news items to rows of the item_ts_news layout, inflating a row only when no recycled one
 * is given and caching its views in a NewsItemHolder kept in the row's tag. Each bound row shows
 * its news block and hides the empty-state block the same layout carries. It then fills the title,
 * location and event period, and loads the feature image through ImageHelper.
 */
package com.ixvovo.tsmall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.network.model.NewsItem;

import java.util.ArrayList;

/**
 * News rows of the legacy news list, drawn with the same item_ts_news row as TsNewsAdapter: image,
 * title, location and event period. The list is kept by reference.
 */
public class NewsAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<NewsItem> mNewsList;

    public NewsAdapter(Activity context, ArrayList<NewsItem> newsList) {
        mContext = context;
        mNewsList = newsList;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed in must not be null.
        return mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        NewsItemHolder viewHolder;
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_ts_news, parent, false);
            viewHolder = new NewsItemHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (NewsItemHolder) rowView.getTag();
        }

        NewsItem item = mNewsList.get(position);
        // The layout holds both a news block and an empty-state block; both visibilities are set
        // on every bind so a reused row cannot keep the other state.
        viewHolder.newsView.setVisibility(View.VISIBLE);
        viewHolder.viewEmpty.setVisibility(View.GONE);
        viewHolder.txtTitle.setText(item.getTitle());
        viewHolder.txtLocation.setText(item.getLocation());
        // The ts_news_time string takes the event begin and end as its two format arguments.
        viewHolder.txtTime.setText(mContext.getString(R.string.ts_news_time, item.getEvent_begin(), item.getEvent_end()));
        // getFeatureImage must not return null here. A null or empty url inside it clears the
        // image view, so a reused row drops its old picture.
        ImageHelper.loadImage(mContext, viewHolder.imgNews, item.getFeatureImage().getFeatureImageUrl());
        return rowView;
    }

    /**
     * Holds the row's views so later binds skip findViewById; one is created per inflated row.
     */
    static class NewsItemHolder {
        ImageView imgNews;
        TextView txtTitle;
        TextView txtLocation;
        TextView txtTime;
        LinearLayout newsView;
        LinearLayout viewEmpty;

        NewsItemHolder(View view) {
            imgNews = (ImageView) view.findViewById(R.id.news_img);
            txtTitle = (TextView) view.findViewById(R.id.news_title);
            txtLocation = (TextView) view.findViewById(R.id.news_location);
            txtTime = (TextView) view.findViewById(R.id.news_time);
            newsView = (LinearLayout) view.findViewById(R.id.news_view);
            viewEmpty = (LinearLayout) view.findViewById(R.id.view_empty);
        }
    }
}
