/*
 * Shows a list of search keywords and lets the user narrow it by typing. getView draws each
 * keyword from the current list, and a tap opens the search list screen with that keyword. The
 * filter scans the full list on a worker thread and matches without regard to case. publishResults
 * then swaps the matched list in as the displayed one and asks the list to redraw.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.TsSearchListActivity;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchHistoryAdapter extends BaseAdapter implements Filterable
{
    private Context mContext;
    private List<String> mDataList;
    /**
     * Full list that every filter pass scans. Only mDataList is replaced by filter results; this
     * field is never reassigned here.
     */
    private List<String> mStringFilterList;
    ValueFilter valueFilter;

    public BrandSearchHistoryAdapter(Context c, List<String> dataList)
    {
        mContext = c;
        mDataList = dataList;
        // Both fields start as the caller's same list object. Until a filter publishes, the
        // displayed list and the source list are one, and changes the caller makes to it show in
        // both.
        mStringFilterList = dataList;
    }

    public int getCount()
    {
        return mDataList.size();
    }

    public Object getItem(int position)
    {
        return mDataList.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen only for newly created rows.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
            holder = new BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BrandSearchHistoryAdapter.BrandSearchHistoryItemHolder) convertView.getTag();
        }
        holder.txtTitle.setText(mDataList.get(position));
        // The listener is set again on every bind, so a recycled row opens the keyword for its
        // current position, not the one it was first built for.
        holder.item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read at tap time from whichever list mDataList holds then.
                String keyword = mDataList.get(position);
                Log.d("Search", "searchBrand: keyword " + keyword);
                Intent searchIntent = new Intent(mContext, TsSearchListActivity.class);
                searchIntent.putExtra(TsSearchListActivity.KEYWORD, keyword);
                mContext.startActivity(searchIntent);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if(valueFilter==null) {
            valueFilter=new BrandSearchHistoryAdapter.ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // With no source list or an empty one, results keep count 0 and null values, so
            // publishResults leaves the displayed list unchanged.
            if(mStringFilterList != null && mStringFilterList.size() != 0){
                if(constraint != null && constraint.length()>0) {
                    List<String> filterList = new ArrayList<String>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        String str = (String)mStringFilterList.get(i);
                        // Both the entry and the constraint are upper-cased, so the match ignores
                        // case. For example, "nik" matches both "NIKE" and "Nike".
                        if ((str).toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filterList.add(mStringFilterList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    // A null or empty constraint restores the full list; for example, clearing the
                    // search box shows every keyword again.
                    results.count=mStringFilterList.size();
                    results.values = mStringFilterList;
                }
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Null values come only from the empty-source case, and the redraw below is requested
            // either way.
            if (results.values != null) {
                mDataList = (List<String>) results.values;
            }
            BrandSearchHistoryAdapter.this.notifyDataSetChanged();
        }
    }

    static class BrandSearchHistoryItemHolder
    {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.item_container)
        RelativeLayout item_container;

        BrandSearchHistoryItemHolder(View v)
        {
            ButterKnife.bind(this, v);
        }
    }
}
