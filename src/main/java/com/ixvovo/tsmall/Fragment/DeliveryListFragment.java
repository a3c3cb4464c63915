/*
 * Shows an always-empty list page for the delivery tab. newInstance packs the current-or-history
 * flag into the fragment's arguments, and onCreateView inflates the shared list layout. It then
 * binds the views and fills in the empty-view text. onCreateView is the only place the view fields
 * are set.
 */
package com.ixvovo.tsmall.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;

/**
 * The delivery tab of the wallet. No server call lists deliveries, so it always shows its empty
 * view, in current and history mode alike.
 */
public class DeliveryListFragment extends Fragment {

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_no_data)
    TextView mEmptyText;
    @BindView(R.id.img_empty)
    ImageView mImgEmpty;

    private static String ARG_IS_TICKET_HISTORY = "arg_is_ticket_history";

    /**
     * Android recreates fragments through this public no-argument constructor, so any input has to
     * come through the arguments bundle, not constructor parameters.
     */
    public DeliveryListFragment() {
    }

    /**
     * The flag goes into setArguments because the framework keeps and restores that bundle when it
     * recreates the fragment.
     */
    public static Fragment newInstance(boolean isTicketHistory) {
        Fragment fragment = new DeliveryListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_TICKET_HISTORY, isTicketHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding has to happen before showEmptyView, because the @BindView fields stay null until
        // ButterKnife fills them from this view.
        ButterKnife.bind(this, view);
        showEmptyView();
        return view;
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // The record string's format placeholder is filled with the delivery tab label.
        mEmptyText.setText(String.format(getString(R.string.you_dont_have_record), getString(R.string.tab_delivery)));
    }
}
