/*
 * Shows the member's bonuses of one type as section headers and white cards of items, loading
 * server results page by page. onResume starts at offset 0. loadBonusSearchRequest stores each
 * page in mResponse and its next offset in mNextOffset, then setupViews draws the rows and may
 * request the following page at once. After each search completes, loadBonusSummaryBackground
 * fetches the point total for the header text. A redeem tap hands its item and this fragment's
 * type to the host activity through OnBonusRedeemListener.
 */
package com.ixvovo.tsmall.Fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.BonusInfoItem;
import com.ixvovo.tsmall.network.model.BonusSectionItem;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.BonusSearchBody;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.response.BonusSearchResponse;
import com.ixvovo.tsmall.network.response.BonusSummaryResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BonusListFragment.OnBonusRedeemListener} interface
 * to handle interaction events.
 */
public class BonusListFragment extends Fragment {

    private static final String TAG = "BonusListFragment";
    /**
     * Type values passed to newInstance; COUPON is also the fallback when the arguments lack the
     * type key.
     */
    public static String COUPON = "coupon";
    public static String VOUCHER = "voucher";

    private static String ARG_BONUS_TYPE = "arg_bonus_type";

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.listview)
    LinearLayout mListView;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.txt_total_point)
    TextView txtTotalPoint;

    /**
     * Next page offset reported by the last successful search; setupViews loads further pages only
     * while it is above zero.
     */
    private int mNextOffset;
    private String mType;
    private OnBonusRedeemListener mListener;
    /**
     * Holds only the latest page; rows of earlier pages exist only as views in mListView.
     */
    private BonusSearchResponse.Results mResponse;

    public BonusListFragment() {
    }


    /**
     * The type is kept in the arguments Bundle, so it survives re-creation of the fragment;
     * onCreate reads it back.
     */
    public static Fragment newInstance(String type) {
        BonusListFragment fragment = new BonusListFragment();
        Bundle arg = new Bundle();
        arg.putString(ARG_BONUS_TYPE, type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host that does not implement the interface is only logged; mListener stays null and
        // redeem taps do nothing.
        try {
            mListener = (OnBonusRedeemListener) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Activity must implement OnBonusRedeemListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // COUPON is used only when arguments exist without the key; with no arguments at all,
            // mType stays null.
            mType = getArguments().getString(ARG_BONUS_TYPE, COUPON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning to the screen rebuilds the list
        // through setupViews' offset-0 path.
        loadBonusSearchRequest(0);
    }

    private void loadBonusSearchRequest(final int offset) {
        // When offline nothing is requested and the rows already shown stay.
        if (NetworkManager.isOnline(getActivity())) {
            mProgressBar.setVisibility(View.VISIBLE);
            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            // The credential pairs the stored user token with the device ID; the search is for
            // mType starting at the given offset.
            BonusSearchBody bonusSearchBody = new BonusSearchBody(credential, mType, "0", offset, 1);
            Base_API.getInstance().searchBonusCoupon(mType, bonusSearchBody, new WMAService<>(getActivity(), new WMARequestListener<BonusSearchResponse>() {
                @Override
                public void onRequestSuccess(BonusSearchResponse response) {
                    // Replaces the held page; setupViews adds its rows below those of earlier
                    // offsets.
                    mResponse = response.getData();
                    mNextOffset = response.getData().getNextOffset();
                    // The callback captured this request's own offset, so setupViews can tell a
                    // first page (clear, then draw) from a later one (append).
                    setupViews(offset);
                }

                @Override
                public void onRequestFailure(boolean isInternet, String code, String message) {
                    // A failed search shows the empty view but leaves any rows already drawn in
                    // place.
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRequestDone(final String jsonObj) {
                    mProgressBar.setVisibility(View.GONE);
                    // Stops if the fragment is detached; otherwise the point total is fetched
                    // again after every search, including each later page.
                    if (getActivity() == null) return;
                    loadBonusSummaryBackground();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(getContext());
        }
    }

    /**
     * Writes the member's point total from a separate summary request into the same txtTotalPoint
     * that setupViews fills from the search page.
     */
    private void loadBonusSummaryBackground() {
        if (NetworkManager.isOnline(getActivity())) {
            Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
            CredentialAndChannelBody body = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().getBonusSummary(body, new WMAService<>(getActivity(), new WMARequestListener<BonusSummaryResponse>() {
                @Override
                public void onRequestSuccess(BonusSummaryResponse response) {
                    // The reply can arrive after the fragment is detached; getActivity() is then
                    // null and the result is dropped.
                    if (getActivity() == null) return;
                    txtTotalPoint.setVisibility(View.VISIBLE);
                    txtTotalPoint.setText(String.format(getActivity().getString(R.string.bonus_current_total), response.getData().getTotal_points()));
                }

                @Override
                public void onRequestFailure(boolean isInternet, String code, String message) {
                    // Summary errors appear as a dialog with the server message, while search
                    // errors show the empty view.
                    Utility.showDialog(getActivity(), message);
                }

                @Override
                public void onRequestDone(String jsonObj) {

                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(getActivity());
        }
    }

    /**
     * Builds the rows of mResponse, replacing the list for offset 0 and adding below it for a later
     * page. A null or empty section list shows the empty view and returns before the old rows are
     * cleared and before paging is checked.
     */
    private void setupViews(int offset) {
        if (getActivity() == null) return;
        if (mResponse.getBonusSectionList() == null || mResponse.getBonusSectionList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mEmptyView.setVisibility(View.GONE);
        txtTotalPoint.setVisibility(View.VISIBLE);
        txtTotalPoint.setText(String.format(getActivity().getString(R.string.bonus_current_total), mResponse.getTotalPoints()));

        // A first page replaces the rows shown; a later page keeps the earlier pages' rows.
        if (offset == 0 && mListView.getChildCount() != 0) mListView.removeAllViews();

        for (int i = 0; i < mResponse.getBonusSectionList().size(); i++) {
            final BonusSectionItem bonusSectionItem = mResponse.getBonusSectionList().get(i);
            // Each section adds a title header, then one white card that holds all of its items
            // and has a bottom margin of home_page_margin.
            LinearLayout headerLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_bonus_section_header, null);
            TextView txtTitle = headerLayout.findViewById(R.id.txt_bonus_section_title);
            txtTitle.setText(String.format(getString(R.string.bonus_section_title), bonusSectionItem.getSectionTitle()));
            mListView.addView(headerLayout);

            LinearLayout containerLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.view_white_card_container, null);
            LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            containerLp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.home_page_margin));
            containerLayout.setLayoutParams(containerLp);

            // The color bar is 15 px wide and as tall as the card. Its background is mutated
            // before recoloring, so bars inflated from the same drawable resource do not all take
            // the last color set.
            View colorBarView = containerLayout.findViewById(R.id.color_bar);
            colorBarView.setVisibility(View.VISIBLE);
            colorBarView.setLayoutParams(new LinearLayout.LayoutParams(15, LinearLayout.LayoutParams.MATCH_PARENT));

            // 設定顏色bar的color
            GradientDrawable drawable = (GradientDrawable) colorBarView.getBackground().mutate();
            // Colors cycle by section index within this page: 0 pink, 1 orange, 2 green, 3 blue, 4
            // brown, then repeat. For example, i = 6 gives 1, orange. The index starts again at 0
            // on each loaded page.
            switch (i % 5) {
                case 0:
                    drawable.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_pink));
                    break;
                case 1:
                    drawable.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_orange));
                    break;
                case 2:
                    drawable.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_green));
                    break;
                case 3:
                    drawable.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_blue));
                    break;
                case 4:
                    drawable.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_brown));
                    break;
            }

            for (int j = 0; j < bonusSectionItem.getBonusInfoList().size(); j++) {
                final BonusInfoItem bonusInfoItem = bonusSectionItem.getBonusInfoList().get(j);
                RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_bonus, null);
                ImageView imgBonus = relativeLayout.findViewById(R.id.img_bonus_item);
                TextView txtBonusTitle = relativeLayout.findViewById(R.id.txt_bonus_item_title);
                TextView txtRedeemDate = relativeLayout.findViewById(R.id.txt_bonus_item_date);
                Button btnRedeem = relativeLayout.findViewById(R.id.btn_redeem);


                // The feature image is loaded only for a non-empty URL; otherwise the layout's
                // default image stays.
                if (!TextUtils.isEmpty(bonusInfoItem.getFeatureImage().getFeatureImageUrl())) {
                    Picasso.with(getActivity()).load(bonusInfoItem.getFeatureImage().getFeatureImageUrl()).into(imgBonus);
                }
                txtBonusTitle.setText(bonusInfoItem.getTitle());
                txtRedeemDate.setText(String.format(getString(R.string.exchange_due), UniUtility.getYearAndMonthString(bonusInfoItem.getRedeemEndDatetime())));

                // Enabled items keep the layout's button look. Others get a light gray background,
                // dark gray text and the can't-redeem label, and are disabled, so they deliver no
                // clicks even though the listener below is set on them too.
                if (bonusInfoItem.isRedeemButtonEnable()) {
                    btnRedeem.setText(getString(R.string.btn_bonus_redeem));
                } else {
                    btnRedeem.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_card_light_gray_rounded_sharp));
                    btnRedeem.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray));
                    btnRedeem.setText(getString(R.string.btn_bonus_cant_redeem));
                    btnRedeem.setEnabled(false);
                }
                btnRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBonusDetailClick(bonusInfoItem);
                    }
                });

                containerLayout.addView(relativeLayout);

                // Dividers go between items, not after the last one; three items get two lines.
                if (j != bonusSectionItem.getBonusInfoList().size() - 1) {
                    View singleLine = getActivity().getLayoutInflater().inflate(R.layout.view_single_line, null);
                    singleLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
                    containerLayout.addView(singleLine);
                }
            }

            mListView.addView(containerLayout);
        }

        // The next page is requested straight away only when scrollView.getBottom() is below 120
        // and the server gave a positive next offset; otherwise loading stops here.
        if (scrollView.getBottom() < 120 && mNextOffset > 0) {
            loadBonusSearchRequest(mNextOffset);
        }
    }

    /**
     * Forwards the tapped item together with this fragment's type; without a listener the tap is
     * ignored.
     */
    private void onBonusDetailClick(BonusInfoItem bonusInfoItem) {
        if (mListener != null) {
            mListener.onBonusDetail(bonusInfoItem, mType);
        }
    }

    /**
     * Implemented by the host activity to open an item's details; usageType is the type this
     * fragment was created with.
     */
    public interface OnBonusRedeemListener {

        void onBonusDetail(BonusInfoItem bonusInfoItem, String usageType);
    }
}
