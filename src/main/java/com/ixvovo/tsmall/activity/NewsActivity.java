/*
 * Lists news articles by category. Each resume fetches the store info, and its news categories
 * become the tabs. Picking a tab fetches the first page of that category's news into a
 * single-column grid. The tab index, the category list and the news list are shared by the
 * callbacks, and a category's id is found by the selected tab's position. A response that arrives
 * after the user has switched tabs is dropped by comparing it with the tab index saved when the
 * request was made.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.NewsAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.NewsCategory;
import com.ixvovo.tsmall.network.model.NewsItem;
import com.ixvovo.tsmall.network.model.NewsSearch;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.response.NewsResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.ui.TabBar;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity implements TabBar.OnTabChangeListener {
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.tabbar)
    TabBar tabBar;
    @BindView(R.id.listview)
    GridView newsListView;
    @BindView(R.id.big_progress_bar)
    LinearLayout progressBar;

    private StoreInfo mStoreInfo;
    private ArrayList<NewsCategory> categoryArrayList;
    private ArrayList<NewsItem> newsList;

    /**
     * Stays at -1 until the tab bar reports a selection; loadNewsList uses it as an index into
     * categoryArrayList, so it runs only from onTabChanged.
     */
    private int currentTabIndex = -1;
    private String currentTabTag;
    private NewsAdapter newsAdapter;
    private List<TabBar.TabData> tabDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbar);
        ButterKnife.bind(this);

        navBar.setTitle(R.string.title_news);
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the categories and tabs are rebuilt each time the screen comes
        // back to the foreground.
        loadStoreInfoRequest();
    }

    /**
     * Loads the store info, which holds the news categories for the tabs.
     */
    private void loadStoreInfoRequest() {
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            CMS_API.getInstance().getStore(new WMAService<>(this, new WMARequestListener<StoreResponse>() {
                @Override
                public void onRequestSuccess(StoreResponse data) {
                    mStoreInfo = data.getData();
                    setupViews();
                }

                @Override
                public void onRequestFailure(boolean isAPILayerError, String statusCode, String message) {
                    Utility.showDialog(NewsActivity.this, message);
                }

                @Override
                public void onRequestDone(String errorCode) {
                    // Called after either outcome, so the spinner is hidden whether the request
                    // succeeded or failed.
                    progressBar.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setupViews() {
        if (mStoreInfo == null) {
            return;
        }

        // Registered before initTabBar calls setTabs, so any selection the tab bar reports while
        // installing tabs reaches onTabChanged.
        tabBar.setOnTabChangedListener(this);

        if (categoryArrayList != null) {
            categoryArrayList.clear();
            categoryArrayList = null;
        }
        categoryArrayList = mStoreInfo.getNewsCategory();
        initTabBar();
    }

    private void initTabBar() {
        if (tabDataList != null) {
            tabDataList.clear();
        }

        // Each tab has the category title as its label and the category id as its tag, in category
        // order, so a tab's index matches its position in categoryArrayList.
        tabDataList = new ArrayList<>();
        for (NewsCategory newsCategory : categoryArrayList) {
            tabDataList.add(new TabBar.TabData(newsCategory.title, String.valueOf(newsCategory.id)));
        }
        // Old tabs are removed before the new set is added, so repeated resumes don't pile up
        // duplicate tabs.
        tabBar.clearTabs();
        tabBar.setTabs(tabDataList);
    }

    private void loadNewsList() {
        // The category id is found by the selected tab's position, so a tab must already be
        // selected.
        String id = this.categoryArrayList.get(currentTabIndex).id;
        // Saved so the callback can tell whether the user has moved to another tab since the
        // request was made.
        final int requestTabIndex = currentTabIndex;
        // Always asks for unpinned items and page 0, so only the first page is ever loaded.
        boolean pinned = false;
        int page = 0;
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            CMS_API.getInstance().getNews(new NewsSearch(id, pinned, page), new WMAService<>(NewsActivity.this, new WMARequestListener<NewsResponse>() {
                @Override
                public void onRequestSuccess(NewsResponse data) {
                    // A response for a tab that is no longer selected is ignored.
                    if (requestTabIndex != currentTabIndex) {
                        return;
                    }
                    // An empty response leaves the list as onTabChanged cleared it.
                    if (!data.isEmpty()) {
                        newsList = (ArrayList<NewsItem>) data.getData();
                        initListView();
                    }
                }

                @Override
                public void onRequestFailure(boolean isAPILayerError, String statusCode, String message) {
                    Utility.showDialog(NewsActivity.this, message);
                }

                @Override
                public void onRequestDone(String errorCode) {
                    progressBar.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setNoDataUI() {
        Toast.makeText(this, "no result", Toast.LENGTH_SHORT).show();
    }

    /**
     * A new adapter is built for each response; a single column makes the grid behave as a
     * vertical list.
     */
    private void initListView() {
        newsAdapter = new NewsAdapter(this, newsList);
        newsListView.setNumColumns(1);
        newsListView.setAdapter(newsAdapter);
    }

    private void updateListView(int pos) {
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabChanged(String tabId, int tabIndex) {
        Logger.e("onTabChanged " + tabId + " " + tabIndex);
        this.currentTabIndex = tabIndex;
        this.currentTabTag = tabId;
        // Clearing the old items empties the grid while the new category loads; newsAdapter always
        // exists when newsList does, because the success path sets both together.
        if (newsList != null) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
        }
        loadNewsList();
    }

    @OnItemClick(R.id.listview)
    public void getNewsDetail(int pos) {
        Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
        // The detail screen expects the id as a string extra under its ARG_NEWS_ID key.
        intent.putExtra(NewsDetailActivity.ARG_NEWS_ID, String.valueOf(newsList.get(pos).getId()));
        startActivity(intent);
    }
}
