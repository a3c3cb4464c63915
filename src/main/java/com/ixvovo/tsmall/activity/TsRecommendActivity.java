/*
 * Shows recommended items in a two-column grid, one category at a time. The categories are loaded
 * first. If any come back, the first one becomes the toolbar title and its items load. Tapping the
 * toolbar opens a picker to switch category. loadRecommendAPI serves both a fresh load (INIT
 * resets page and clears the adapter) and paging (LOAD_MORE keeps both and asks for the page the
 * server gave last). clickId holds the selected category and is used to drop responses that arrive
 * for an earlier choice.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TsRecommendAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.CategoryTitle;
import com.ixvovo.tsmall.network.requestbody.CategoryBody;
import com.ixvovo.tsmall.network.requestbody.RecommendBody;
import com.ixvovo.tsmall.network.response.CategoryResponse;
import com.ixvovo.tsmall.network.response.RecommendResponse;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class TsRecommendActivity extends BaseActivity {
    /**
     * Mode flags for loadRecommendAPI. Only the check against INIT matters, so any other value
     * acts as load-more.
     */
    private static final int INIT = 1;
    private static final int LOAD_MORE = 4;

    /**
     * The page number sent with the next request. It is set to 0 on INIT and set from the
     * response's next value afterwards.
     */
    Integer page;
    @BindView(R.id.view_list)
    UltimateRecyclerView viewList;
    @BindView(R.id.view_empty)
    TextView viewEmpty;
    private List<CategoryTitle> dataList;
    /**
     * Id of the category the user has selected now. Load-more requests use it, and responses for
     * other ids are ignored.
     */
    private String clickId;

    TsRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_recommend);
        // Views are bound before super.onCreate and before the adapter and listeners below use
        // them.
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        progressDialog = Utility.newCommonProgressDialog(this);

        adapter = new TsRecommendAdapter();
        viewList.setAdapter(adapter);
        // Two columns of variable-height cells, scrolling vertically.
        viewList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        viewList.setOnLoadMoreListener(loadMoreListener);

        loadCategoryAPI();
    }

    private void loadCategoryAPI() {
        progressDialog.show();
        Bcgms_API.getInstance().getCategory(new CategoryBody(), new WMAService<>(this, new WMARequestListener<CategoryResponse>() {
            @Override
            public void onRequestSuccess(CategoryResponse response) {
                dataList = response.getData();
                // With an empty category list setView never runs, so the toolbar gets no title or
                // picker and no items load.
                if (dataList.size() > 0) setView();
            }
            @Override
            public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                Utility.showDialog(TsRecommendActivity.this, errMsg);
            }
            @Override
            public void onRequestDone(String requestTag) {
                progressDialog.dismiss();
            }
        }));
    }

    private void setView() {
        // The first category is selected by default. The arrow drawable on the title shows that
        // the toolbar can be tapped.
        setToolbarTitle(dataList.get(0).getTitle());

        toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow2, 0);
        toolbarTitle.setCompoundDrawablePadding(25);

        clickId = dataList.get(0).getId();
        loadRecommendAPI(clickId, INIT);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker labels follow dataList order, so the index `which` picks the matching
                // category.
                List<String> stringArray = new ArrayList<String>();
                for (int i = 0 ; i < dataList.size() ; i++) {
                    stringArray.add(dataList.get(i).getTitle());
                }

                new AlertDialog.Builder(TsRecommendActivity.this).setItems(
                        stringArray.toArray(new String[stringArray.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setToolbarTitle(dataList.get(which).getTitle());
                                clickId = dataList.get(which).getId();
                                // Changing category restarts from page 0 with an empty adapter.
                                // clickId is updated before the request, so late responses for the
                                // old category are dropped.
                                loadRecommendAPI(clickId, INIT);
                            }
                        }).show();
            }
        });
    }

    private void loadRecommendAPI(String category_id, final int initOrLoadMore) {
        // Only INIT resets paging and clears shown items. LOAD_MORE keeps both and adds the next
        // page.
        if (initOrLoadMore == INIT) {
            page = 0;
            progressDialog.show();
            adapter.clear();
        }
        progressDialog.show();
        ArrayList<String> category_id_list = new ArrayList<>();
        category_id_list.add(category_id);
        // The request carries a list holding only the one selected category id, along with the
        // current page.
        Bcgms_API.getInstance().getRecommend(new RecommendBody(category_id_list, false, page),
                new WMAService<>(this, new WMARequestListener<RecommendResponse>() {
                    @Override
                    public void onRequestSuccess(RecommendResponse response) {
                        // A response for a category that is no longer selected is ignored.
                        if (!category_id.equals(clickId)) return;
                        // An empty first page shows the empty view in place of the list and leaves
                        // the load-more state as it was.
                        if (!response.getData().isEmpty()) {
                            adapter.add(response.getData());

                            if (adapter.getItemCount() != 0) {
                                viewEmpty.setVisibility(View.GONE);
                                viewList.setVisibility(View.VISIBLE);
                            }

                            // A positive next value is stored as the page for the next load-more
                            // and keeps paging on. Example: next = 3 means the next scroll to the
                            // end asks for page 3. Zero or a negative value turns paging off for
                            // this category.
                            if (response.getNext() > 0) {
                                page = response.getNext();
                                adapter.enableLoadMore(true);
                                viewList.reenableLoadmore();
                            } else {
                                adapter.enableLoadMore(false);
                                viewList.disableLoadmore();
                            }

                            if (adapter.getItemCount() > 0) adapter.notifyDataSetChanged();
                        } else if (initOrLoadMore == INIT) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            viewList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                        Utility.showDialog(TsRecommendActivity.this, errMsg);
                    }

                    @Override
                    public void onRequestDone(String requestTag) {
                        progressDialog.dismiss();
                    }
                }));
    }

    /**
     * Scrolling to the end of the list asks for the next page of the category that is selected
     * now.
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int i, int i1) {
            loadRecommendAPI(clickId, LOAD_MORE);
        }
    };

}
