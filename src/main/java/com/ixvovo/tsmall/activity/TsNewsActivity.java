/*
 * Shows news articles in category tabs. It first requests store data, keeps the news categories
 * not flagged as empty, and builds one tab per category in a horizontal strip. Selecting a tab
 * stores its id in index and requests the first page; the list's load-more callback then requests
 * later pages, using the page number the server returned. The tab listeners, the load-more
 * listener and the response callbacks share index, currentPage and click, and a response is
 * applied only while its category is still selected. Tapping an item opens TsNewsDetailActivity
 * with that item's id.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TsNewsAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.NewsCategory;
import com.ixvovo.tsmall.network.model.NewsItem;
import com.ixvovo.tsmall.network.model.NewsSearch;
import com.ixvovo.tsmall.network.response.NewsResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.ui.TsListBar;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class TsNewsActivity extends BaseActivity {
    @BindView(R.id.tabview)
    LinearLayout tabview;
    @BindView(R.id.view_list)
    UltimateRecyclerView view_list;
    @BindView(R.id.tablscroll)
    HorizontalScrollView tablscroll;
    @BindView(R.id.view_empty)
    TextView view_empty;
    /**
     * Page to request next. It is reset to 0 when a tab is selected and replaced by the server's
     * next value after each response; a value above zero means more pages exist.
     */
    private Integer currentPage = 0;
    private ArrayList<NewsCategory> newsBarList;
    private ArrayList<NewsItem> newsList;
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;
    TsNewsAdapter adapter;
    /**
     * Id of the selected category. It is sent with every news request and compared with the id
     * captured when a request started.
     */
    private String index;
    private ProgressDialog progressDialog;
    /**
     * True after a tab selection, so the next successful response clears the adapter first.
     * Load-more sets it false, so pages are appended.
     */
    boolean click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_news);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_news_title));
        progressDialog = Utility.newCommonProgressDialog(this);
        // The tab strip stays hidden until categories arrive, and becomes visible only when at
        // least one tab was built.
        tablscroll.setVisibility(View.INVISIBLE);
        loadStoreInfoRequest();

    }

    private void loadStoreInfoRequest() {
        progressDialog.show();
        CMS_API.getInstance()
                .getStore(
                        new WMAService<>(
                                this,
                                new WMARequestListener<StoreResponse>() {
                                    @Override
                                    public void onRequestSuccess(StoreResponse response) {
                                        newsBarList = new ArrayList<>();
                                        // Only categories whose isContentEmpty is false become
                                        // tabs. For example, three categories with the middle one
                                        // flagged empty give two tabs.
                                        for (int i = 0; i < response.getData().getNewsCategory().size(); i++) {
                                            if (!response.getData().getNewsCategory().get(i).isContentEmpty)
                                                newsBarList.add(response.getData().getNewsCategory().get(i));
                                        }
                                        // Views are set up only here, because building the tabs
                                        // needs newsBarList filled by this response.
                                        intiView();
                                    }

                                    @Override
                                    public void onRequestFailure(boolean isConnectionFail, String errorCode, String message) {
                                        Utility.showDialog(TsNewsActivity.this, message);
                                    }

                                    @Override
                                    public void onRequestDone(String rawResponse) {
                                        progressDialog.dismiss();
                                    }
                                }));
    }

    private void intiView() {
        adapter = new TsNewsAdapter(this);
        adapter.setOnViewClickedListener(new TsNewsAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(String view) {
                // The string passed to the listener is forwarded as the ID extra that
                // TsNewsDetailActivity reads to fetch the article.
                Intent intent = new Intent(TsNewsActivity.this, TsNewsDetailActivity.class);
                intent.putExtra(TsNewsDetailActivity.ID, view);
                startActivity(intent);
            }
        });
        view_list.setOnLoadMoreListener(loadMoreListener);
        view_list.setLayoutManager(new LinearLayoutManager(this));
        view_list.setAdapter(adapter);
        if (newsBarList.size() > 0) {

            for (int i = 0; i < newsBarList.size(); i++) {
                TextView textView = TsListBar.getView(this);
                textView.setText("" + newsBarList.get(i).title);
                // Copied into final locals on each iteration, so each tab's listener keeps its own
                // id and position.
                final String id = newsBarList.get(i).id;
                final int tabPosition = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv;
                        // Setting index before the request makes performListRequest query this
                        // category, and makes responses still pending for an earlier tab be
                        // discarded.
                        index = id;
                        // Children of tabview are looked up with the same index as newsBarList,
                        // because the tabs were added in list order. Only the tapped tab gets the
                        // selected style.
                        for (int j = 0; j < newsBarList.size(); j++) {
                            tv = (TextView) tabview.getChildAt(j);
                            if (j == tabPosition) {
                                tv.setBackgroundResource(R.drawable.news_click);
                                tv.setTextColor(Color.WHITE);
                            } else {
                                tv.setBackgroundResource(R.drawable.news_not_click);
                                tv.setTextColor(Color.BLACK);
                            }
                        }

                        performListRequest(INIT);
                    }
                });
                tabview.addView(textView);
            }
            tablscroll.setVisibility(View.VISIBLE);
            // Clicking the first tab programmatically highlights it and issues the first INIT
            // request, so the list opens on the first category.
            index = newsBarList.get(0).id;
            ((TextView) tabview.getChildAt(0)).callOnClick();
        }
    }

    /**
     * Adjusts shared state for the mode, then requests page currentPage of the selected category.
     * INIT restarts at page 0 and shows the progress dialog and the empty view until data arrives.
     * LOAD_MORE keeps the page from the last response and appends to the list. Any other mode only
     * sends the request with the current state.
     */
    private void performListRequest(int mode) {
        switch (mode) {
            case INIT:
                //init
                currentPage = 0;
                progressDialog.show();
                click = true;
                view_empty.setVisibility(View.VISIBLE);
                view_list.setVisibility(View.GONE);
                break;
            case LOAD_MORE:
                //load more

                click = false;
                break;
        }

        // Captured so the callback can tell whether the selection changed meanwhile. For example,
        // if the user taps tab A and then tab B before A's reply returns, A's reply compares A
        // with B and is dropped.
        final String requestIndex = index;

        CMS_API.getInstance()
                .getNews(
                        new NewsSearch(index, false, currentPage),
                        new WMAService<>(
                                this,
                                new WMARequestListener<NewsResponse>() {

                                    @Override
                                    public void onRequestSuccess(NewsResponse response) {
                                        // A response for a category that is no longer selected
                                        // is ignored.
                                        if (!requestIndex.equals(index)) return;
                                        // An empty response leaves the adapter untouched, so after
                                        // a tab change the empty view stays shown.
                                        if (!response.isEmpty()) {
                                            // newsList holds only the latest page; the accumulated
                                            // items live in the adapter.
                                            newsList = (ArrayList<NewsItem>) response.getData();
                                            if (click) adapter.clear();
                                            adapter.addAll(newsList);
                                            // The list replaces the empty view only once the
                                            // adapter holds items.
                                            if (adapter.getItemCount() != 0) {
                                                view_empty.setVisibility(View.GONE);
                                                view_list.setVisibility(View.VISIBLE);
                                            }
                                            // The server's next value becomes the page for the
                                            // following load-more. For example, next = 2 makes the
                                            // next load-more request page 2, while 0 or less turns
                                            // load-more off in both the adapter and the list.
                                            currentPage = response.getNext();
                                            if (response.getNext() > 0) {
                                                adapter.enableLoadMore(true);
                                                view_list.reenableLoadmore();
                                            } else {
                                                adapter.enableLoadMore(false);
                                                view_list.disableLoadmore();
                                            }
                                            if (adapter.getItemCount() > 0)
                                                adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(boolean isConnectionFail, String errorCode, String message) {
                                        Utility.showDialog(TsNewsActivity.this, message);
                                    }

                                    @Override
                                    public void onRequestDone(String rawResponse) {
                                        progressDialog.dismiss();
                                    }
                                }));
    }

    /**
     * UltimateRecyclerView calls this when it wants more items. The counts it passes are ignored;
     * the page comes from currentPage.
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {

            performListRequest(LOAD_MORE);
        }
    };
}
