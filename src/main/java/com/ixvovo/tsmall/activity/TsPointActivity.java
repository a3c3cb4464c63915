/*
 * Lists reward events in a paged recycler view and opens TsPointGiftActivity with an event's id
 * when one is tapped. onCreate sets the toolbar title and creates the progress dialog; initView
 * then wires the adapter and load-more listener and sends the first request. Each request carries
 * the member token, device id, channel 1, store id and the current offset. A successful, non-empty
 * response is appended to the adapter, and its next value becomes the offset for the following
 * load-more and decides whether load-more stays on.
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
import com.ixvovo.tsmall.adapter.TsPointAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RewardsItem;
import com.ixvovo.tsmall.network.model.RewardsSearch;
import com.ixvovo.tsmall.network.response.RewardsResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class TsPointActivity extends BaseActivity {
    @BindView(R.id.view_list)
    UltimateRecyclerView view_list;
    @BindView(R.id.view_empty)
    TextView view_empty;

    TsPointAdapter adapter;
    /**
     * Offset sent with the next request: INIT resets it to 0, and the next value of each non-empty
     * page replaces it.
     */
    private Integer currentPage = 0;

    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    /**
     * Holds only the most recent page returned; earlier pages exist only in the adapter.
     */
    private ArrayList<RewardsItem> rewardsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_points_card);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.ts_point_title));
        // The dialog has to exist before initView runs, because loadPointInfoRequest(INIT) shows
        // it at once.
        progressDialog = UniUtility.newCommonProgressDialog(this);

        initView();

    }

    private void initView(){
        adapter = new TsPointAdapter(this);
        adapter.setOnViewClickedListener(new TsPointAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(String id) {
                Intent intent = new Intent(TsPointActivity.this, TsPointGiftActivity.class);
                intent.putExtra(TsPointGiftActivity.ID, id);
                startActivity(intent);
            }
        });
        view_list.setLayoutManager(new LinearLayoutManager(this));
        // The listener asks for the next page with LOAD_MORE, using whatever offset the previous
        // response left in currentPage.
        view_list.setOnLoadMoreListener(loadMoreListener);
        view_list.setAdapter(adapter);


        loadPointInfoRequest(INIT);
    }

    /**
     * for UltimateRecyclerView of load more
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            loadPointInfoRequest(LOAD_MORE);
        }
    };


    /**
     * INIT restarts from offset 0 and shows the progress dialog; LOAD_MORE keeps the offset from
     * the last response. Before an INIT request the empty view is shown and the list hidden, and
     * only a response that has items swaps them back.
     */
    private void loadPointInfoRequest(int requestAct) {
        if (requestAct == INIT) {
            currentPage = 0;
            progressDialog.show();
            view_empty.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }

        RewardsSearch rewardsSearch = new RewardsSearch();
        Credential credential = new Credential(MemberHelper.getUserToken(TsPointActivity.this), Utility.getDeviceID());
        rewardsSearch.credential = credential;
        rewardsSearch.store_id = "0";
        rewardsSearch.offset = currentPage;
        rewardsSearch.channel = 1;
        // This assignment replaces the "0" set above, so the store id from GeneralSetting is the
        // one sent.
        rewardsSearch.store_id = new GeneralSetting(this).getStoreId();

        Base_API.getInstance()
                .getRewards(rewardsSearch, new WMAService<>(this,
                        new WMARequestListener<RewardsResponse>() {
                            @Override
                            public void onRequestSuccess(RewardsResponse response) {
                                // An empty page changes nothing: the adapter, the offset and the
                                // load-more state stay as they were, and after INIT the empty view
                                // stays visible.
                                if (response.getData().size() > 0){
                                    rewardsList = (ArrayList<RewardsItem>)response.getData();
                                    adapter.addAll(rewardsList);
                                   if (adapter.getItemCount() != 0) {
                                        view_empty.setVisibility(View.GONE);
                                        view_list.setVisibility(View.VISIBLE);
                                    }

                                    // Example: a page answered with next 20 sets currentPage to 20
                                    // and keeps load-more on, so scrolling to the end sends offset
                                    // 20; a later answer with next 0 turns load-more off.
                                    currentPage = response.getNext();
                                    if (response.getNext() > 0) {
                                        adapter.enableLoadMore(true);
                                        view_list.reenableLoadmore();
                                    } else {
                                        adapter.enableLoadMore(false);
                                        view_list.disableLoadmore();
                                    }
                                    if (adapter.getItemCount() > 0) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            @Override
                            public void onRequestFailure(boolean b, String errCode, String errMsg) {
                                // A failure only shows the server message; the list and the offset
                                // are left as they were, so a later load-more asks for the same
                                // offset again.
                                Utility.showDialog(TsPointActivity.this, errMsg);
                            }

                            @Override
                            public void onRequestDone(String errMsg) {
                                // Dismisses the dialog that an INIT request opened.
                                progressDialog.dismiss();
                            }
                        }));
    }

}
