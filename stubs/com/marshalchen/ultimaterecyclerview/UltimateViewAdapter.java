// Stand-in for UltimateViewAdapter of the UltimateRecyclerView library (not served): the members its subclasses use.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are exactly the subclass's items: position n is item n, every row is of
 * type VIEW_TYPES.NORMAL, and no header or footer row is added.
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class VIEW_TYPES {
        public static final int NORMAL = 0;
    }

    private boolean loadMoreEnabled;

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder newFooterHolder(View view);

    public abstract RecyclerView.ViewHolder newHeaderHolder(View view);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPES.NORMAL;
    }

    /**
     * Whether more pages exist; UltimateRecyclerView asks for the next page only while this is on.
     */
    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
