// Stand-in for UltimateRecyclerView of the UltimateRecyclerView library (not served): the members the app calls.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A RecyclerView in a FrameLayout that asks its OnLoadMoreListener for the next page when the list
 * shows its last item, while load-more is on in both this view and the adapter.
 */
public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;

    private UltimateViewAdapter adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    /**
     * Item count at the last load-more call, so one page is asked for once.
     */
    private int loadMoreItemCount = -1;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        this.adapter = adapter;
        loadMoreItemCount = -1;
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        loadMoreEnabled = true;
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
    }

    public void reenableLoadmore() {
        loadMoreEnabled = true;
        loadMoreItemCount = -1;
    }

    /**
     * Scrolls the list so that its vertical scroll offset becomes y pixels.
     */
    public void scrollVerticallyTo(int y) {
        mRecyclerView.scrollBy(0, y - mRecyclerView.computeVerticalScrollOffset());
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || !loadMoreEnabled || adapter == null || !adapter.isLoadMoreEnabled()) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastVisible = lastVisiblePosition();
        if (itemCount > 0 && lastVisible == itemCount - 1 && itemCount != loadMoreItemCount) {
            loadMoreItemCount = itemCount;
            onLoadMoreListener.loadMore(itemCount, lastVisible);
        }
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
