/*
 * Shows the member's vouchers: current ones grouped by voucher id by default, or redeemed records
 * when created with the history flag. Each onResume empties the loaded rows and makes one request
 * at offset 0. No next offset is kept and no scroll listener is set, so there is no paging. For
 * current vouchers, the success callback groups ticket records by id into VoucherInfo entries,
 * sorts them by date and binds a new adapter; tapping an entry opens the voucher list screen for
 * it. History responses are appended to a shared list and shown through a new adapter each time,
 * with a footer added once.
 */
package com.ixvovo.tsmall.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.MyVoucherListActivity;
import com.ixvovo.tsmall.adapter.VoucherAdapter;
import com.ixvovo.tsmall.adapter.VoucherHistoryAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.TicketHistoryItem;
import com.ixvovo.tsmall.network.model.TicketItem;
import com.ixvovo.tsmall.network.model.VoucherInfo;
import com.ixvovo.tsmall.network.requestbody.TicketQueryBody;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemHistoryBody;
import com.ixvovo.tsmall.network.response.TicketQueryResponse;
import com.ixvovo.tsmall.network.response.TicketRedeemHistoryResponse;
import com.ixvovo.tsmall.ui.ListBottomText;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item-click listener itself so setupItemViews can pass this to the list.
 */
public class VoucherListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = VoucherListFragment.class.getSimpleName();
    /**
     * Sent as the ticket type of both requests. It is public and not final, so a change anywhere
     * affects later requests.
     */
    public static int TICKET_TYPE = 21;
    /**
     * Passed as the first argument of both API calls.
     */
    public static String VOUCHER = "voucher";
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
     * Set while a request runs and cleared in the done callback.
     */
    private boolean isLoading = false;
    private boolean mIsHistory = false;
    private VoucherHistoryAdapter mHistoryAdapter;
    private VoucherAdapter mAdapter;
    /**
     * Redeemed records accumulated from each history response; onResume clears the list in place
     * before reloading.
     */
    private ArrayList<TicketHistoryItem> mTicketHistoryList;
    /**
     * Grouped current vouchers. Each query result replaces the list, and onItemClick reads it by
     * position.
     */
    private List<VoucherInfo> mVoucherInfoList;

    public VoucherListFragment() {
    }

    /**
     * Puts the history flag in the arguments Bundle, so the framework keeps it when it recreates
     * the fragment.
     */
    public static Fragment newInstance(boolean isTicketHistory) {
        Fragment fragment = new VoucherListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_TICKET_HISTORY, isTicketHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsHistory = getArguments().getBoolean(ARG_IS_TICKET_HISTORY, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Clearing first empties the shown list at once, so old entries are not shown while the
        // new request runs.
        if(mVoucherInfoList != null) {
            mVoucherInfoList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // The history list is cleared in place, so the next response is appended to an empty list
        // instead of after old records.
        if(mTicketHistoryList != null) {
            mTicketHistoryList.clear();
            if (mHistoryAdapter != null) {
                mHistoryAdapter.notifyDataSetChanged();
            }
        }

        // Every resume reloads from the start in the mode chosen at creation.
        if (mIsHistory) {
            loadTicketHistory();
        } else {
            loadTicketQuery();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is only set by setupItemViews, so position indexes mVoucherInfoList, the
        // list the adapter shows.
        MyVoucherListActivity.launch(getActivity(), mVoucherInfoList.get(position));
    }

    private void loadTicketHistory() {

        // When offline, no request is made and only a notice is shown.
        if (NetworkManager.isOnline(getActivity())) {

            mProgressBar.setVisibility(View.VISIBLE);
            isLoading = true;

            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            int status = 1;
            // The offset is fixed at 0 and the response's next value is never read, so only the
            // first page is requested.
            TicketRedeemHistoryBody body = new TicketRedeemHistoryBody(credential, TICKET_TYPE, 0, status);
            Base_API.getInstance().getTicketRedeemHistory(VOUCHER, body, new WMAService<>(getActivity(), new WMARequestListener<TicketRedeemHistoryResponse>() {
                @Override
                public void onRequestSuccess(TicketRedeemHistoryResponse ticketRedeemHistoryResponse) {
                    ArrayList<TicketHistoryItem> ticket_history = (ArrayList<TicketHistoryItem>) ticketRedeemHistoryResponse.getData().getTicket_history();
                    setupRecordListView(ticket_history);

                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorMessage, String errorCode) {
                    // A failure only shows the empty view; rows already listed are not removed.
                    showEmptyView();

                }

                @Override
                public void onRequestDone(String message) {
                    // Hides the progress bar and clears isLoading once the request has ended.
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(getContext());
        }

    }

    private void loadTicketQuery() {

        if (NetworkManager.isOnline(getActivity())) {

            mProgressBar.setVisibility(View.VISIBLE);
            isLoading = true;

            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            int status = 1;
            // Same fixed offset 0 as the history request, so this screen shows only what the first
            // response returns.
            TicketQueryBody body = new TicketQueryBody(credential, TICKET_TYPE, 0, status);
            Base_API.getInstance().ticketQuery(VOUCHER, body, new WMAService<>(getActivity(), new WMARequestListener<TicketQueryResponse>() {
                @Override
                public void onRequestSuccess(TicketQueryResponse ticketQueryResponse) {
                    ArrayList<TicketItem> ticket_record = (ArrayList<TicketItem>) ticketQueryResponse.getData().getTicket_record();
                    List<VoucherInfo> voucherInfoList = new ArrayList<>();
                    // Groups records by id in arrival order. Each record scans the groups built so
                    // far and joins the first with an equal id; otherwise it starts a new group
                    // titled and dated from itself. TextUtils.equals counts two null ids as equal.
                    // Example: records with ids A, B, A give two groups, A with two records dated
                    // by the first A, and B with one record.
                    Stream.of(ticket_record)
                            .forEach(item -> {
                                Stream.of(voucherInfoList)
                                        .filter(info -> TextUtils.equals(info.getId(), item.getId()))
                                        .findFirst()
                                        .ifPresentOrElse(info -> info.addTicket_record(item), () -> {
                                            VoucherInfo voucherInfo = new VoucherInfo();
                                            voucherInfo.setId(item.getId());
                                            voucherInfo.setTitle(item.getTitle());
                                            voucherInfo.setSortedDate(item.getRedeem_end_datetime());
                                            voucherInfo.addTicket_record(item);
                                            voucherInfoList.add(voucherInfo);
                                        });
                            });

                    // Orders the groups ascending by getSortedDateTime. Each group's date was set
                    // from its first record's redeem end time.
                    ComparatorCompat<VoucherInfo> comparator = ComparatorCompat
                            .comparing(VoucherInfo::getSortedDateTime);
                    List<VoucherInfo> results = Stream.of(voucherInfoList)
                            .sorted(comparator)
                            .toList();
                    setupItemViews(results);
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
     * Appends one history response and rebinds. A detached fragment drops the data. A null or
     * empty response shows the empty view even when rows are already listed.
     */
    private void setupRecordListView(ArrayList<TicketHistoryItem> data) {

        if (getActivity() == null) return;

        if (data == null || data.size() == 0) {

            showEmptyView();
            return;
        }

        mEmptyView.setVisibility(View.GONE);

        // The first response's list object becomes the shared list that later responses extend.
        if (mTicketHistoryList == null) {
            mTicketHistoryList = data;
        } else {
            mTicketHistoryList.addAll(data);
        }

        // A new adapter over the whole accumulated list replaces the old one on every response,
        // instead of the old one being notified.
        if (mHistoryAdapter != null) {
            mHistoryAdapter = null;
        }

        mHistoryAdapter = new VoucherHistoryAdapter(getActivity(), mTicketHistoryList);
        mListView.setAdapter(mHistoryAdapter);

        // The footer is added only once, on the first non-empty response.
        if (mListView.getFooterViewsCount() == 0) {
            ListBottomText listBottomText = new ListBottomText(getActivity());
            listBottomText.setText(getActivity().getString(R.string.ts_bottom3));
            listBottomText.showStar(false);
            mListView.addFooterView(listBottomText);
        }
    }

    /**
     * Replaces the whole voucher list with the grouped result and binds a new adapter. Only null
     * shows the empty view; an empty result hides it and leaves an empty list.
     */
    private void setupItemViews(List<VoucherInfo> data) {

        if (data == null) {
            showEmptyView();
            return;
        }

        mEmptyView.setVisibility(View.GONE);

        mVoucherInfoList = data;
        mAdapter = new VoucherAdapter(getActivity(), mVoucherInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Returns early when detached, because getString needs an attached context. The message puts
     * the voucher tab name into the no-record format string.
     */
    private void showEmptyView() {
        if (getActivity() == null) return;
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyText.setText(String.format(getString(R.string.you_dont_have_record), getString(R.string.tab_voucher)));
    }

}
