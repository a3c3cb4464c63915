/*
 * Shows the member's bonus points: a summary with the current total and up to two expiry lines,
 * and a paged list of bonus history. onCreate styles the toolbar and status bar black, then starts
 * two independent requests, one for the summary and one for the first history page at offset 0.
 * The summary result feeds setupSummaryViews. Each history page feeds setupListViews, which
 * appends it to one growing list and installs an endless-scroll listener that requests the next
 * page from the offset the server returned. The isLoading flag is set while a page request is in
 * flight and keeps scrolling from firing overlapping requests.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.BonusHistoryAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.BonusHistoryInfo;
import com.ixvovo.tsmall.network.model.BonusSummary;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.BonusHistoryQueryBody;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.response.BonusHistoryQueryResponse;
import com.ixvovo.tsmall.network.response.BonusSummaryResponse;
import com.ixvovo.tsmall.ui.EndlessScrollListener;
import com.ixvovo.tsmall.ui.ListBottomText;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class BonusHistoryActivity extends BaseActivity {
    private static final String TAG = "BonusHistoryActivity";

    /**
     * Filter codes for the history query; this screen sends ALL in every page request.
     */
    private static int ALL = 0;
    private static int OBTAINED = 1;
    private static int USED = 2;

    @BindView(R.id.txt_total_point)
    TextView txtTotalPoint;
    @BindView(R.id.end_date_1)
    TextView txtEndDate1;
    @BindView(R.id.end_date_2)
    TextView txtEndDate2;
    @BindView(R.id.btn_question)
    Button btnHowToGetPoint;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    /**
     * Summary entries from the server; only the first two reach the screen.
     */
    private List<BonusSummary> mBonusSummaryList;
    private String mCurrentPoints;

    /**
     * Offset of the next history page, as returned with the last page; a value of 0 or less stops
     * further loading.
     */
    private int mNextOffset;
    private ArrayList<BonusHistoryInfo> mBonusHistoryList;
    private BonusHistoryAdapter mAdapter;
    /**
     * True from the start of a page request until its onRequestDone callback, and read by the
     * scroll listener.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate. toolbar, btnToolbarLeft and
        // progressDialog are not declared in this class, so they come from BaseActivity.
        setContentView(R.layout.activity_bonus);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        btnToolbarLeft.setImageResource(R.drawable.btn_nav_backwhite);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clear the light status bar flag so icons stay visible on the black bar.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }

        // Both requests start at once and complete independently, so the summary and the list may
        // fill in either order.
        loadMemberBonusSummary();
        loadBonusHistoryRequest(0);
    }

    @OnClick(R.id.btn_question)
    public void questionRelated() {
        startActivity(new Intent(this, QuestionRelatedActivity.class));
    }

    private void loadMemberBonusSummary() {
        // When offline, only a network message is shown and the summary labels keep their layout
        // text.
        if (NetworkManager.isOnline(BonusHistoryActivity.this)) {
            progressDialog.show();
            Credential credential = new Credential(MemberHelper.getUserToken(BonusHistoryActivity.this),
                    Utility.getDeviceID());
            CredentialAndChannelBody baseBody = new CredentialAndChannelBody(credential, 1);

            // The progress dialog shown above is dismissed in onRequestDone rather than in either
            // result branch.
            Base_API.getInstance().getBonusSummary(baseBody,
                    new WMAService<>(BonusHistoryActivity.this, new WMARequestListener<BonusSummaryResponse>() {
                        @Override
                        public void onRequestSuccess(BonusSummaryResponse bonusSummaryResponse) {
                            mBonusSummaryList = bonusSummaryResponse.getData().getBonus_summary();
                            mCurrentPoints = bonusSummaryResponse.getData().getTotal_points();
                            setupSummaryViews();
                        }

                        @Override
                        public void onRequestFailure(boolean serverError, String errCode, String errMsg) {
                            Utility.showDialog(BonusHistoryActivity.this, errMsg);
                        }

                        @Override
                        public void onRequestDone(String apiCode) {
                            progressDialog.dismiss();
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(BonusHistoryActivity.this);
        }
    }

    /**
     * Loads one page of the whole bonus history, starting at the given offset.
     */
    private void loadBonusHistoryRequest(final int offset) {
        // isLoading is raised before the request, so a scroll event during the call cannot start a
        // second request for the same offset.
        if (NetworkManager.isOnline(this)) {
            isLoading = true;
            mProgressBar.setVisibility(View.VISIBLE);
            Credential credential = new Credential(MemberHelper.getUserToken(BonusHistoryActivity.this),
                    Utility.getDeviceID());
            BonusHistoryQueryBody body = new BonusHistoryQueryBody(credential,
                    new GeneralSetting(this).getStoreId(), ALL, offset, 1);

            Base_API.getInstance().bonusHistoryQuery(body,
                    new WMAService<>(this, new WMARequestListener<BonusHistoryQueryResponse>() {
                        @Override
                        public void onRequestSuccess(BonusHistoryQueryResponse bonusHistoryQueryResponse) {
                            ArrayList<BonusHistoryInfo> list = (ArrayList) bonusHistoryQueryResponse.
                                    getData().getBonus_history();
                            // The offset is stored before setupListViews, so the scroll listener
                            // installed there reads the offset of the following page.
                            mNextOffset = bonusHistoryQueryResponse.getData().getNext();
                            setupListViews(list);
                        }

                        @Override
                        public void onRequestFailure(boolean serverError, String errCode, String errMsg) {
                            // Any failed page, including a later one, shows the empty view; a list
                            // that is already loaded is not removed.
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onRequestDone(String apiCode) {
                            mProgressBar.setVisibility(View.GONE);
                            isLoading = false;
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(BonusHistoryActivity.this);
        }
    }

    private void setupSummaryViews() {
        String point = String.valueOf(mCurrentPoints);
        String pointRes = String.format(getString(R.string.total_point), point);
        SpannableString spannableString = new SpannableString(pointRes);

        // For example, with point "120" the span runs from index 3 up to index 7 exclusive,
        // enlarging characters 3 through 6 of the formatted text by 1.2 times.
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 3, point.length() + 4, 0);
        txtTotalPoint.setText(spannableString);

        // Only indexes 0 and 1 update a label. With a single entry the second label keeps its
        // layout text, and any entries past the second are ignored.
        for (int i = 0; i < mBonusSummaryList.size(); i++) {
            if (i == 0) {
                txtEndDate1.setText(String.format(getString(R.string.point_end_date),
                        mBonusSummaryList.get(i).getBonus(), mBonusSummaryList.get(i).getEnd_date()));
            }
            if (i == 1) {
                txtEndDate2.setText(String.format(getString(R.string.point_end_date),
                        mBonusSummaryList.get(i).getBonus(), mBonusSummaryList.get(i).getEnd_date()));
            }
        }
    }

    private void setupListViews(ArrayList<BonusHistoryInfo> list) {
        // A null page, or an empty first page, shows the empty view and leaves any list already
        // shown untouched.
        if (list == null || (list.isEmpty() && mBonusHistoryList == null)) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        // The first non-empty page becomes the backing list itself, and later pages are appended
        // to it, so the list holds every page loaded so far.
        if (mBonusHistoryList == null) {
            mBonusHistoryList = list;
        } else {
            mBonusHistoryList.addAll(list);
        }

        // The adapter is created only once. Later pages hand it the same list again and ask it to
        // redraw, instead of calling setAdapter again.
        if (mAdapter == null) {
            mAdapter = new BonusHistoryAdapter(this, mBonusHistoryList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.resetData(mBonusHistoryList);
            mAdapter.notifyDataSetChanged();
        }

        // A new listener replaces the previous one on every page. onLoadMore returns true only
        // when it actually starts a request, which needs a positive next offset and no page
        // already in flight.
        mListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (mNextOffset > 0 && !isLoading) {
                    loadBonusHistoryRequest(mNextOffset);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The footer text is added only once; later pages find it already present.
        if (mListView.getFooterViewsCount() == 0) {
            ListBottomText bottomText = new ListBottomText(this);
            bottomText.showStar(false);
            bottomText.setText(getString(R.string.ts_bottom4));
            mListView.addFooterView(bottomText);
        }
    }
}
