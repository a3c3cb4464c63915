/*
 * Shows the member's coupon tickets in one list: current tickets by default, or redeemed ones when
 * created with the history flag. Each onResume empties the loaded rows and requests offset 0. On
 * success, the callback stores the server's next offset and passes the page to a setup method.
 * That method appends the page to a shared list, binds or refreshes the adapter, and installs a
 * scroll listener that requests the stored offset near the end of the list. Scroll-triggered loads
 * are skipped while isLoading is set. Failures show the empty view, and the done callback hides
 * the progress bar and clears isLoading.
 */
package com.ixvovo.tsmall.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.RedeemTicketActivity;
import com.ixvovo.tsmall.activity.TicketDetailActivity;
import com.ixvovo.tsmall.adapter.TicketAdapter;
import com.ixvovo.tsmall.adapter.TicketHistoryAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.TicketHistoryItem;
import com.ixvovo.tsmall.network.model.TicketItem;
import com.ixvovo.tsmall.network.requestbody.TicketQueryBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemHistoryBody;
import com.ixvovo.tsmall.network.response.TicketQueryResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemHistoryResponse;
import com.ixvovo.tsmall.ui.EndlessScrollListener;
import com.ixvovo.tsmall.ui.ListBottomText;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

/**
 * Implements the item-click listener itself so setupItemViews can pass this to the list.
 */
public class TicketListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = TicketListFragment.class.getSimpleName();
    /**
     * Sent as the ticket type in every query and history request. It is public and not final, so
     * an assignment anywhere changes later requests from every instance.
     */
    public static int TICKET_TYPE = 12;
    /**
     * Used as the first argument of each API call and as the ticket-type extra for the detail
     * screen.
     */
    public static String COUPON = "coupon";
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_no_data)
    TextView mEmptyText;

    /**
     * Bundle key that newInstance writes the history flag under and onCreate reads it from.
     */
    private static String ARG_IS_TICKET_HISTORY = "arg_is_ticket_history";
    /**
     * Current tickets accumulated across pages. The first page's list object becomes this list,
     * later pages are appended, and both the adapter and onItemClick read it.
     */
    private ArrayList<TicketItem> mTicketItemList;
    /**
     * Offset the server returned for the next current-ticket page. A value of 0 or less stops the
     * scroll listener from loading more.
     */
    private int mNextOffset = 0;
    /**
     * True while a request is in flight; the scroll listeners skip loading while it is set.
     */
    private boolean isLoading = false;
    private boolean mIsHistory = false;
    /**
     * Plays the role of mNextOffset for the history pages.
     */
    private int mNextHistoryOffset = 0;
    private TicketHistoryAdapter mHistoryAdapter;
    private TicketAdapter mAdapter;
    private ArrayList<TicketHistoryItem> mTicketHistoryList;

    public TicketListFragment() {
    }

    /**
     * Puts the history flag in the arguments Bundle, so the framework keeps it when it recreates
     * the fragment.
     */
    public static Fragment newInstance(boolean isTicketHistory) {
        Fragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_TICKET_HISTORY, isTicketHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when built through the empty constructor, the fragment shows
        // current tickets.
        if (getArguments() != null) {
            mIsHistory = getArguments().getBoolean(ARG_IS_TICKET_HISTORY, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills the @BindView fields from the inflated layout; every load and setup method relies
        // on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Emptying the list in place keeps the adapter's reference valid. The next page is then
        // appended to an empty list instead of after rows from before the pause.
        if(mTicketItemList != null) {
            mTicketItemList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        if(mTicketHistoryList != null) {
            mTicketHistoryList.clear();
            if (mHistoryAdapter != null) {
                mHistoryAdapter.notifyDataSetChanged();
            }
        }

        // Every resume reloads from offset 0, so returning from the detail screen shows fresh
        // data.
        if (mIsHistory) {
            loadTicketHistory(0);
        } else {
            loadTicketQuery(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
        // The click listener is only installed by setupItemViews, so position indexes
        // mTicketItemList, the list the adapter shows.
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_ITEM, mTicketItemList.get(
                position));
        intent.putExtra(RedeemTicketActivity.ARG_TICKET_TYPE, COUPON);
        startActivity(intent);

    }

    private void loadTicketHistory(int offset) {

        // When offline, no request is made and isLoading is left as it was; only a notice is
        // shown.
        if (NetworkManager.isOnline(getActivity())) {

            mProgressBar.setVisibility(View.VISIBLE);
            isLoading = true;

            // Each request carries the stored user token and the device id.
            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            int status = 1;
            TicketRedeemHistoryBody body = new TicketRedeemHistoryBody(credential, TICKET_TYPE, offset, status);
            Base_API.getInstance().getTicketRedeemHistory(COUPON, body, new WMAService<>(getActivity(), new WMARequestListener<TicketRedeemHistoryResponse>() {
                @Override
                public void onRequestSuccess(TicketRedeemHistoryResponse ticketRedeemHistoryResponse) {
                    // Stored before the rows are shown, so the scroll listener installed next
                    // reads the offset of the following page.
                    mNextHistoryOffset = ticketRedeemHistoryResponse.getData().getNext();
                    ArrayList<TicketHistoryItem> ticket_history = (ArrayList<TicketHistoryItem>) ticketRedeemHistoryResponse.getData().getTicket_history();
                    setupRecordListView(ticket_history);


                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorMessage, String errorCode) {
                    // A failure only shows the empty view; rows already loaded stay in the list.
                    showEmptyView();

                }

                @Override
                public void onRequestDone(String message) {
                    // Clearing isLoading here lets the scroll listener request another page once
                    // this request has ended.
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(getContext());
        }

    }

    /**
     * Same flow as loadTicketHistory but for current tickets. The response's next value goes to
     * mNextOffset and the rows go to setupItemViews.
     */
    private void loadTicketQuery(int offset) {

        if (NetworkManager.isOnline(getActivity())) {

            mProgressBar.setVisibility(View.VISIBLE);
            isLoading = true;

            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            int status = 1;
            TicketQueryBody body = new TicketQueryBody(credential, TICKET_TYPE, offset, status);
            Base_API.getInstance().ticketQuery(COUPON, body, new WMAService<>(getActivity(), new WMARequestListener<TicketQueryResponse>() {
                @Override
                public void onRequestSuccess(TicketQueryResponse ticketQueryResponse) {
                    mNextOffset = ticketQueryResponse.getData().getNext();
                    ArrayList<TicketItem> ticket_record = (ArrayList<TicketItem>) ticketQueryResponse.getData().getTicket_record();
                    setupItemViews(ticket_record);

                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorMessage, String errorCode) {
                    showEmptyView();
                }

                @Override
                public void onRequestDone(String message) {
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(getContext());
        }

    }

    /**
     * A null or empty page returns before the adapter is touched, and shows the empty-view text
     * only when no rows are loaded. Rows from earlier pages stay in the list.
     */
    private void setupRecordListView(ArrayList<TicketHistoryItem> data) {

        // getActivity() is null once the fragment is detached, so a late response is dropped
        // before any view is touched.
        if (getActivity() == null) return;

        if (data == null || data.size() == 0) {

            if (mTicketHistoryList == null || mTicketHistoryList.isEmpty()) {
                showEmptyView();
            }
            return;
        }

        mEmptyView.setVisibility(View.GONE);

        if (mTicketHistoryList == null) {
            mTicketHistoryList = data;
        } else {
            mTicketHistoryList.addAll(data);
        }

        if (mHistoryAdapter != null) {
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            // An adapter over the whole accumulated list is set once and notified on later pages.
            mHistoryAdapter = new TicketHistoryAdapter(getActivity(), mTicketHistoryList);
            mListView.setAdapter(mHistoryAdapter);
        }

        // A new listener replaces the previous one on every page. It reads the fields at scroll
        // time, so it sees the latest offset and loading state.
        mListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {

                // Example: a response with next 20 lets the next scroll load offset 20; a response
                // with next 0 leaves the list at its current length.
                if (mNextHistoryOffset > 0 && !isLoading) {
                    loadTicketHistory(mNextHistoryOffset);

                }
                return false;
            }
        });

        // The footer text is added on the first non-empty page only; later pages find one footer
        // and skip this.
        if (mListView.getFooterViewsCount() == 0) {
            ListBottomText listBottomText = new ListBottomText(getActivity());
            listBottomText.setText(getActivity().getString(R.string.ts_bottom3));
            listBottomText.showStar(false);
            mListView.addFooterView(listBottomText);
        }
    }

    /**
     * Appends one page of current tickets and binds or refreshes the adapter. Only a null page
     * shows the empty view; an empty page hides it and appends nothing.
     */
    private void setupItemViews(ArrayList<TicketItem> data) {

        if (data == null) {
            showEmptyView();
            return;
        }

        mEmptyView.setVisibility(View.GONE);

        // The first page's list object becomes the shared list, so the adapter and onItemClick
        // read the same instance that later pages extend.
        if (mTicketItemList == null) {
            mTicketItemList = data;
        } else {
            mTicketItemList.addAll(data);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new TicketAdapter(getActivity(), mTicketItemList);
            mListView.setAdapter(mAdapter);
        }
        // Set only in current-ticket mode, so only current tickets open the detail screen.
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {

                // Requests the stored offset only when the server gave a positive next value and
                // no request is running.
                if (mNextOffset > 0 && !isLoading) {
                    loadTicketQuery(mNextOffset);

                }
                return false;
            }
        });

    }

    /**
     * Returns early when detached, because getString needs an attached context. The message puts
     * the coupon tab name into the no-record format string.
     */
    private void showEmptyView() {
        if (getActivity() == null) return;
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyText.setText(String.format(getString(R.string.you_dont_have_record), getString(R.string.tab_coupon)));
    }

}
