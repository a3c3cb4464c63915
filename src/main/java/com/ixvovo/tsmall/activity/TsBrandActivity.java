/*
 * Shows a store's brands grouped by floor or by type, and a separate facility list, switching
 * between them through a dialog opened from the toolbar. onCreate wires the two adapters and
 * lists, then loadGetStoreRequest fetches the store; on success intiView builds one tab per
 * non-empty floor group and clicks the first tab. A tab click stores its id in index and calls
 * performListRequest(INIT), which sends a paged brand search filtered by tour and index; scrolling
 * to the end of view_list calls it again with LOAD_MORE. The fields index, tour, currentPage and
 * click carry the selection and paging state between these calls.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.TsBrandAdapter;
import com.ixvovo.tsmall.adapter.TsFacilityAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.BrandInfo;
import com.ixvovo.tsmall.network.model.FacilityInfo;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.requestbody.BrandSearchBody;
import com.ixvovo.tsmall.network.requestbody.BrandSearchResponse;
import com.ixvovo.tsmall.network.response.CMSFacilityResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.ui.TsListBar;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class TsBrandActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tabview)
    LinearLayout tabview;
    @BindView(R.id.view_list)
    UltimateRecyclerView view_list;
    @BindView(R.id.view_list2)
    UltimateRecyclerView view_list2;
    @BindView(R.id.tablscroll)
    HorizontalScrollView tablscroll;
    @BindView(R.id.view_empty)
    TextView view_empty;
    /**
     * adapter feeds view_list (brands) and adapter2 feeds view_list2 (facilities); only one of the
     * two lists is visible at a time.
     */
    TsBrandAdapter adapter;
    List<BrandInfo> brandInfoList;
    TsFacilityAdapter adapter2;
    List<FacilityInfo> facilityInfoList;

    /**
     * Page number sent with the next brand search: INIT resets it to 0, and each non-empty
     * response replaces it with getNext(), which a later LOAD_MORE then requests.
     */
    private Integer currentPage = 0;
    /**
     * Modes for performListRequest; INIT and LOAD_MORE are the ones that change state there.
     */
    private static final int INIT=1;
    private static final int REFRESH=2;
    private static final int RESET=3;
    private static final int LOAD_MORE=4;
    /**
     * The two values tour can take; performListRequest compares tour against them to decide
     * whether index goes into the floor filter or the type filter.
     */
    private String FLOOR = "floor";
    private String TYPE = "type";
    /**
     * index is the id of the selected tab and tour is the grouping the tabs come from; intiView
     * and its tab listeners set them, and performListRequest reads them.
     */
    private String index,tour;
    /**
     * True for a first-page (INIT) request and false for LOAD_MORE; the response handler uses it
     * to choose between replacing the list and appending to it.
     */
    boolean click;

    /**
     * Holds the floor and type group lists; it stays null until loadGetStoreRequest succeeds.
     */
    private StoreInfo mStoreInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_brand);
        super.onCreate(savedInstanceState);
        progressDialog = Utility.newCommonProgressDialog(this);
        // The tab strip stays hidden until intiView has at least one group to show.
        tablscroll.setVisibility(View.INVISIBLE);

        adapter = new TsBrandAdapter(TsBrandActivity.this);
        adapter.setOnViewClickedListener(new TsBrandAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(String id) {
                Intent it = new Intent(TsBrandActivity.this, TsBrandDetailActivity.class);
                it.putExtra(TsBrandDetailActivity.ID, id);
                startActivity(it);
            }
        });

        adapter2 = new TsFacilityAdapter(TsBrandActivity.this);
        adapter2.setOnViewClickedListener(new TsFacilityAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(FacilityInfo facilityInfo) {
                Intent it = new Intent(TsBrandActivity.this, TsFacilityDetailActivity.class);
                // The whole facility is serialized to JSON with Gson and passed under DETAIL,
                // rather than passing an id.
                it.putExtra(TsFacilityDetailActivity.DETAIL,new Gson().toJson(facilityInfo));
                startActivity(it);
            }
        });

        view_list.setLayoutManager(new LinearLayoutManager(this));
        view_list.setAdapter(adapter);

        view_list2.setLayoutManager(new LinearLayoutManager(this));
        view_list2.setAdapter(adapter2);

        // Only the brand list pages; view_list2 gets no load-more listener, so facilities arrive
        // in a single request.
        view_list.setOnLoadMoreListener(loadMoreListener);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser's entries are matched by position in onClick: 0 is floor, 1 is type,
                // 2 is facilities.
                List<String> abcd = new ArrayList<String>();
                abcd.add(getString(R.string.ts_brand_floor_title));
                abcd.add(getString(R.string.ts_brand_type_title));
                abcd.add(getString(R.string.ts_brand_inside_title));
                AlertDialog.Builder option = new AlertDialog.Builder(TsBrandActivity.this)
                        .setItems(abcd.toArray(new String[abcd.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Floor and type need mStoreInfo, so before the store request
                                // succeeds those two choices do nothing, while the facility choice
                                // works at any time.
                                if (which < 2 && mStoreInfo == null) {
                                    return;
                                }
                                if (which == 0) {
                                    intiView(getString(R.string.ts_brand_floor_title), mStoreInfo.getBrandFloorList());
                                    tabview.setVisibility(View.VISIBLE);
                                    view_list.setVisibility(View.VISIBLE);
                                    view_list2.setVisibility(View.GONE);
                                } else if (which == 1) {
                                    intiView(getString(R.string.ts_brand_type_title), mStoreInfo.getBrandTypeList());
                                    tabview.setVisibility(View.VISIBLE);
                                    view_list.setVisibility(View.VISIBLE);
                                    view_list2.setVisibility(View.GONE);
                                } else {
                                    // Facility mode hides the tab row and the brand list;
                                    // loadFacility fills view_list2 and sets view_empty.
                                    tabview.setVisibility(View.GONE);
                                    loadFacility();
                                    view_list.setVisibility(View.GONE);
                                    view_list2.setVisibility(View.VISIBLE);
                                    setToolbarTitle(getString(R.string.ts_brand_inside_title));
                                }
                            }
                        });
                option.show();
            }
        });

        // The right toolbar button opens the search screen.
        addToolbarRight.setVisibility(View.VISIBLE);
        addToolbarRight.setImageResource(R.drawable.btn_nav_search_n);
        addToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TsBrandActivity.this, TsSearchActivity.class);
                startActivity(it);

            }
        });

        loadGetStoreRequest();
    }

    /**
     * Fetches the facility list and replaces the contents of adapter2; an empty response, or a
     * refill that leaves no items, shows view_empty in place of view_list2.
     */
    private void loadFacility(){
        progressDialog.show();
        CMS_API.getInstance().getFacility(new WMAService<>(this, new WMARequestListener<CMSFacilityResponse>() {
            @Override
            public void onRequestSuccess(CMSFacilityResponse cmsFacilityResponse) {
                if(!cmsFacilityResponse.isEmpty()){
                    facilityInfoList=cmsFacilityResponse.getData();
                    adapter2.clear();
                    adapter2.addAll(facilityInfoList);
                    if (adapter2.getItemCount()==0) {
                        view_empty.setVisibility(View.VISIBLE);
                        view_list2.setVisibility(View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                        view_list2.setVisibility(View.VISIBLE);
                    }
                    // notifyDataSetChanged runs only when there are items; with none, the list is
                    // hidden anyway.
                    if (adapter2.getItemCount() > 0) {
                        adapter2.notifyDataSetChanged();
                    }
                }else{
                    view_empty.setVisibility(View.VISIBLE);
                    view_list2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFailure(boolean b, String s, String s1) {
                Utility.showDialog(TsBrandActivity.this, s1);
            }

            @Override
            public void onRequestDone(String s) {
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Fetches the store once at start-up, keeps it in mStoreInfo and opens on the floor grouping;
     * it also puts the arrow drawable at the right of toolbarTitle with 25 px of padding.
     */
    private void loadGetStoreRequest() {
        progressDialog.show();
        CMS_API.getInstance().getStore(new WMAService<>(this, new WMARequestListener<StoreResponse>() {
            @Override
            public void onRequestSuccess(StoreResponse response) {
                mStoreInfo = response.getData();
                intiView(getString(R.string.ts_brand_floor_title), mStoreInfo.getBrandFloorList());
                view_list.setVisibility(View.VISIBLE);
                view_list2.setVisibility(View.GONE);
                toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow2, 0);
                toolbarTitle.setCompoundDrawablePadding(25);
            }

            @Override
            public void onRequestFailure(boolean isNoNetwork, String code, String message) {
                Utility.showDialog(TsBrandActivity.this, message);
            }

            @Override
            public void onRequestDone(String responseString) {
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Sets the title, derives tour from that title and rebuilds the tab strip from select. Only
     * the floor or type title strings set tour; any other text leaves the previous value.
     */
    private void intiView(String text, ArrayList<BrandInfo> select){
        setToolbarTitle(text);
        if(TextUtils.equals(text, getString(R.string.ts_brand_floor_title))){
            tour = FLOOR;
        }else if(TextUtils.equals(text, getString(R.string.ts_brand_type_title))){
            tour = TYPE;
        }

        // A null or empty list removes the previous tabs and hides tablscroll.
        if((select != null) && (select.size() > 0)) {
            // Groups flagged isContentEmpty get no tab, so tab positions index validList, not
            // select: for select [A, B(empty), C], A is tab 0 and C is tab 1.
            final ArrayList<BrandInfo> validList = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                if (!select.get(i).isContentEmpty) {
                    validList.add(select.get(i));
                }
            }
            tablscroll.setVisibility(View.VISIBLE);
            // Old tabs are removed first, so tabview's children match validList one to one; the
            // highlight loop below depends on that.
            tabview.removeAllViews();
            for (int i = 0; i < validList.size(); i++) {
                TextView a = TsListBar.getView(TsBrandActivity.this);
                a.setText("" + validList.get(i).title);
                // Each listener captures its own position and id; clicking tab 1 highlights child
                // 1 and searches with that group's id.
                final int position = i;
                String id = validList.get(i).id;
                final String brandId = id;
                a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = brandId;
                        // The clicked tab gets news_click with white text and every other tab
                        // news_not_click with black text.
                        for (int j = 0; j < validList.size(); j++) {
                            TextView tv_item = (TextView) tabview.getChildAt(j);
                            if (j == position) {
                                tv_item.setBackgroundResource(R.drawable.news_click);
                                tv_item.setTextColor(Color.WHITE);
                            } else {
                                tv_item.setBackgroundResource(R.drawable.news_not_click);
                                tv_item.setTextColor(Color.BLACK);
                            }
                        }
                        performListRequest(INIT);
                    }
                });
                tabview.addView(a);
            }
        } else {
            tabview.removeAllViews();
            tablscroll.setVisibility(View.INVISIBLE);
        }
        // Clicking the first tab loads its brands straight away. With no tabs, the brand list is
        // cleared instead, and index keeps its old value.
        if (tabview.getChildCount() > 0) {
            ((TextView) tabview.getChildAt(0)).callOnClick();
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when view_list reaches its end; asks for the page stored in currentPage.
     */
    private UltimateRecyclerView.OnLoadMoreListener loadMoreListener = new UltimateRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            performListRequest(LOAD_MORE);
        }
    };

    /**
     * Sends one brand search page. The body carries index in exactly one of the type or floor
     * lists, the other empty; with tour FLOOR and index "x" that is type [] and floor ["x"], plus
     * false and currentPage.
     */
    private void performListRequest(int rest_state) {
        switch (rest_state) {
            case INIT:
                currentPage = 0;
                progressDialog.show();
                click = true;
                break;
            case RESET:
                break;
            case REFRESH:
                break;
            case LOAD_MORE:
                click = false;
                break;
        }
        ArrayList<String> type = new ArrayList<>();
        ArrayList<String> floor = new ArrayList<>();
        if(TextUtils.equals(tour, TYPE)){
            type.add(index);
        }else if(TextUtils.equals(tour,FLOOR)){
            floor.add(index);
        }
        BrandSearchBody body = new BrandSearchBody(type, floor, false,currentPage);
        // Captures the tab id at send time; the handler compares it with index when the response
        // arrives.
        final String requestIndex = index;
        progressDialog.show();
        CMS_API.getInstance().getBrandSearch(body, new WMAService<>(this, new WMARequestListener<BrandSearchResponse>() {
            @Override
            public void onRequestSuccess(BrandSearchResponse brandSearchResponse) {
                // A response for a floor or type that is no longer selected is ignored.
                if (!TextUtils.equals(requestIndex, index)) return;
                if (!brandSearchResponse.isEmpty()) {
                    brandInfoList = brandSearchResponse.getData();
                    // A first page replaces the list; a load-more page is appended to what is
                    // already shown.
                    if (click) {
                        adapter.clear();
                    }

                    adapter.addAll(brandInfoList);
                    if (adapter.getItemCount() == 0) {
                        view_empty.setVisibility(View.VISIBLE);
                        view_list.setVisibility(View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                        view_list.setVisibility(View.VISIBLE);
                    }
                    // With getNext() 2, the next LOAD_MORE asks for page 2; a value of 0 or less
                    // also turns load-more off below.
                    currentPage = brandSearchResponse.getNext();
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyDataSetChanged();

                        if (click) {
                            // Only a first page scrolls back to the top, so appending a page keeps
                            // the current scroll position.
                            view_list.scrollVerticallyTo(0);
                        }
                    }
                    if (brandSearchResponse.getNext() > 0) {
                        adapter.enableLoadMore(true);
                        view_list.reenableLoadmore();
                    } else {
                        adapter.enableLoadMore(false);
                        view_list.disableLoadmore();
                    }

                } else {
                    // An empty first page shows view_empty. An empty load-more page keeps the
                    // loaded items and turns load-more off.
                    if (click) {
                        view_empty.setVisibility(View.VISIBLE);
                        view_list.setVisibility(View.GONE);
                    } else {
                        adapter.enableLoadMore(false);
                        view_list.disableLoadmore();
                    }
                }
            }
            @Override
            public void onRequestFailure(boolean b, String s, String s1) {
                // On failure the list is left as it is and currentPage is unchanged, so the next
                // load-more asks for the same page again.
                Utility.showDialog(TsBrandActivity.this, s1);
            }

            @Override
            public void onRequestDone(String s) {
                progressDialog.dismiss();

            }
        }));
    }
}
