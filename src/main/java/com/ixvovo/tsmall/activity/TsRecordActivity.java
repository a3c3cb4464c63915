/*
 * Shows a points-history list for the reward event whose id arrives in the launching intent, with
 * two radio buttons switching between rewards type 1 and rewards type 2. Each button press, the
 * initial load and every scroll-triggered load go through loadHistoryInfoRequest. It sends the
 * shared currentPage as the offset and stores the server's next offset back into it when the
 * response arrives. The field who remembers the selected type, so later pages keep asking for the
 * same type.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TsRewardsHistoryAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RewardsHistory;
import com.ixvovo.tsmall.network.requestbody.RewardsHistoryBody;
import com.ixvovo.tsmall.network.response.RewardsHistoryResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class TsRecordActivity extends BaseActivity {


    /**
     * Intent extra key under which the caller passes the reward event id; the value is sent as
     * reward_event_id on every request.
     */
    public static String ID = "id";

    TsRewardsHistoryAdapter adapter;

    /**
     * Action codes for loadHistoryInfoRequest; only INIT resets the paging and the views before
     * the request is sent.
     */
    private static final int INIT = 1;
    private static final int REFRESH = 2;
    private static final int RESET = 3;
    private static final int LOAD_MORE = 4;

    @BindView(R.id.bt1)
    RadioButton bt1;

    @BindView(R.id.bt2)
    RadioButton bt2;

    @BindView(R.id.view_list)
    UltimateRecyclerView view_list;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;
    String id;

    /**
     * Offset sent with the next request: 0 for a fresh load, then whatever getNext returned in the
     * last response.
     */
    private Integer currentPage = 0;

    ArrayList<RewardsHistory> rewardsHistoryList = new ArrayList();
    /**
     * Rewards type of the selected button (1 or 2), reused by the load-more listener so further
     * pages match the visible tab.
     */
    private int who = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_record);
        super.onCreate(savedInstanceState);


        setToolbarTitle(getString(R.string.ts_point_record_title));
        id = getIntent().getStringExtra(ID);

        bt1.setText("" + (getString(R.string.ts_point_record_get)));
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing INIT clears the list and restarts at offset 0, so switching tabs never
                // mixes the two types.
                loadHistoryInfoRequest(INIT, 1);
                who=1;
            }
        });

        bt2.setText("" + (getString(R.string.ts_point_record_use)));
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistoryInfoRequest(INIT, 2);
                who=2;
            }
        });

        progressDialog = Utility.newCommonProgressDialog(this);

        adapter = new TsRewardsHistoryAdapter(this);
        view_list.setOnLoadMoreListener(loadMoreListener);
        view_list.setLayoutManager(new LinearLayoutManager(this));
        view_list.setAdapter(adapter);

        loadHistoryInfoRequest(INIT, 1);
        who = 1;
    }


    /**
     * 載入或更新歷史點數資訊
     */
    private void loadHistoryInfoRequest(int actionType,int rewards_type) {

        // INIT shows the empty view and hides the list until a non-empty response adds rows.
        // LOAD_MORE skips this, keeping the current rows and offset.
        if(actionType == INIT) {
            // 首次載入, 設定offset && 顯示讀取畫面 && 清除訊息
            currentPage = 0;
            progressDialog.show();
            adapter.clear();
            view_empty.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }

        RewardsHistoryBody historyBody = new RewardsHistoryBody();
        // Every request carries the member token and device id together with the event, store,
        // type and offset.
        Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());

        historyBody.reward_event_id=id;
        historyBody.credential = credential;
        historyBody.store_id = new GeneralSetting(this).getStoreId();
        historyBody.rewards_type=rewards_type;
        historyBody.offset = currentPage;
        historyBody.channel = 1;

        Base_API.getInstance().getRewardsHistory(historyBody, new WMAService<>(this, new WMARequestListener<RewardsHistoryResponse>() {
            @Override
            public void onRequestSuccess(RewardsHistoryResponse rewardsHistoryResponse) {

                // An empty response changes nothing, so after INIT the empty view stays visible.
                if (!rewardsHistoryResponse.isEmpty()) {
                    // 更新歷史列表
                    rewardsHistoryList = rewardsHistoryResponse.getData();
                    adapter.addAll(rewardsHistoryList);

                    // Rows are appended, not replaced, so a LOAD_MORE response extends the
                    // existing list.
                    if (adapter.getItemCount() != 0) {
                        view_empty.setVisibility(View.GONE);
                        view_list.setVisibility(View.VISIBLE);
                    }

                    //判断是否还有资源可以加载
                    // next　是否大于０ ? 可以继续读取下一笔 : 已到末尾
                    currentPage = rewardsHistoryResponse.getNext();
                    // Example: the first request sends offset 0, and a reply with next 20 makes
                    // the next scroll send offset 20. A reply with next 0 ends paging.
                    if (rewardsHistoryResponse.getNext() > 0) {
                        adapter.enableLoadMore(true);
                        view_list.reenableLoadmore();
                    } else {
                        // On the last page an otherwise empty RewardsHistory with rewards type 0
                        // is appended after the real rows, and load-more is switched off on both
                        // the adapter and the list.
                        RewardsHistory rewardsHistory = new RewardsHistory();
                        rewardsHistory.setRewards_type(0);
                        adapter.add(rewardsHistory);
                        adapter.enableLoadMore(false);

                        view_list.disableLoadmore();
                    }

                    if (adapter.getItemCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String resultCode, String message) {
                Utility.showDialog(TsRecordActivity.this, message);
            }

            @Override
            public void onRequestDone(String tag) {
                // Closes the progress dialog opened by an INIT load; the failure path above only
                // shows the server message.
                progressDialog.dismiss();
            }
        }));

    }

    /**
     * 向下滑動超過,loadMore設定的數量后觸發
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            // Fetches the next page at currentPage for the currently selected type.
            loadHistoryInfoRequest(LOAD_MORE,who);
        }
    };


}
