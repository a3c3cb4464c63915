/*
 * Shows the brands that match the keyword in the launching intent as a paged list, fetched from
 * the CMS brand-search API. onCreate wires the adapter and the load-more listener, then
 * performListRequest(INIT) resets the page and calls search. Each successful response appends its
 * brands to the adapter, stores the server's next page in currentPage and turns load-more on or
 * off. Scrolling to the end then triggers LOAD_MORE requests for the following page. Tapping a
 * brand opens its detail screen with that brand's id.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TsBrandAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.BrandInfo;
import com.ixvovo.tsmall.network.requestbody.BrandSearchBody;
import com.ixvovo.tsmall.network.requestbody.BrandSearchResponse;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.List;

public class TsSearchListActivity extends BaseActivity{

    /**
     * Intent extra key for the search keyword; it is read for the toolbar title and again on every
     * search request.
     */
    public static String KEYWORD = "keyword";
    TsBrandAdapter adapter;
    List<BrandInfo> brandInfoList;
    @BindView(R.id.view_list)
    UltimateRecyclerView view_list;
    @BindView(R.id.view_empty)
    TextView view_empty;
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    /**
     * Page number sent with the next search; set to 0 on INIT and overwritten by each successful
     * response's next value.
     */
    private Integer currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_search_list);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getIntent().getStringExtra(KEYWORD));
        progressDialog = Utility.newCommonProgressDialog(this);
        adapter = new TsBrandAdapter(this);
        adapter.setOnViewClickedListener(new TsBrandAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(String id) {
                Intent intent = new Intent(TsSearchListActivity.this, TsBrandDetailActivity.class);
                intent.putExtra(TsBrandDetailActivity.ID, id);
                startActivity(intent);
            }
        });
        view_list.setLayoutManager(new LinearLayoutManager(this));
        view_list.setAdapter(adapter);
        view_list.setOnLoadMoreListener(loadMoreListener);
        // The first page loads as soon as the list is wired, so the adapter and listener must be
        // set before this call.
        performListRequest(INIT);
    }


    /**
     * Requests the page in currentPage for the intent keyword and shows the progress dialog until
     * the request finishes either way.
     */
    public void search()
    {
        progressDialog.show();
        CMS_API.getInstance().getBrandSearch(new BrandSearchBody(getIntent().getStringExtra(KEYWORD), false, currentPage), new WMAService<>(this, new WMARequestListener<BrandSearchResponse>() {
            @Override
            public void onRequestSuccess(BrandSearchResponse brandResponse) {
                brandInfoList = brandResponse.getData();
                // Results are appended rather than replacing the list, so successive pages
                // accumulate in the adapter.
                adapter.addAll(brandInfoList);
                // The empty placeholder shows only when the adapter holds no items after
                // appending, for example when the first page returns zero brands.
                if(adapter.getItemCount() == 0){
                    view_empty.setVisibility(View.VISIBLE);
                    view_list.setVisibility(View.GONE);
                }else{
                    view_empty.setVisibility(View.GONE);
                    view_list.setVisibility(View.VISIBLE);
                }

                // A positive next means another page exists. For example, next = 2 enables
                // load-more, and the following scroll requests page 2. A value of 0 or less
                // disables load-more.
                currentPage = brandResponse.getNext();
                if(brandResponse.getNext() > 0){
                    adapter.enableLoadMore(true);
                    view_list.reenableLoadmore();
                }else{
                    adapter.enableLoadMore(false);
                    view_list.disableLoadmore();
                }

                if (adapter.getItemCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFailure(boolean isError, String tag, String errorMsg) {
                // On failure currentPage and the list are left unchanged, so a later request asks
                // for the same page again.
                Utility.showDialog(TsSearchListActivity.this, errorMsg);
            }

            @Override
            public void onRequestDone(String tag) {
                // Runs after success or failure, so the dialog shown in search is always
                // dismissed.
                progressDialog.dismiss();
            }
        }));
    }
    /**
     * Scroll-end callback; it ignores the counts it receives and relies on currentPage from the
     * last response.
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            performListRequest(LOAD_MORE);
        }
    };
    /**
     * Only INIT resets paging to 0; any other type goes straight to search with the current page.
     */
    private void performListRequest(int type) {
        if (type == INIT) {
            currentPage =0;
            progressDialog.show();
        }
        search();
    }
}
