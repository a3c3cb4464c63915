/*
 * Loads a store's purchase gifts of one type, online or offline, for one gift event and renders
 * them grouped into sections inside a scroll view. newInstance puts the type and event id in the
 * arguments, onCreate reads them, and every onResume requests the list again. A successful
 * response is kept in mResponse, and setupViews rebuilds the whole layout from it as a header plus
 * a colored card of gift rows per section. isLoading keeps one request in flight at a time, and a
 * row's button hands its gift and the type to the host through OnGiftRedeemListener.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.PurchaseGiftListActivity;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.GiftInfoItem;
import com.ixvovo.tsmall.network.model.GiftSectionItem;
import com.ixvovo.tsmall.network.requestbody.SearchGiftBody;
import com.ixvovo.tsmall.network.response.SearchGiftResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class PurchaseGiftListFragment extends Fragment {
    /**
     * Host callback that receives the tapped gift together with the type, ONLINE or OFFLINE, that
     * this list shows.
     */
    public interface OnGiftRedeemListener {
        void onGiftDetail(GiftInfoItem item, String giftType);
    }

    private static final String TAG = "PurchaseGiftListFragment";
    /**
     * Type values: sent with the request and compared in setupViews to choose the due-date text
     * and the button style.
     */
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";
    private static final String ARG_GIFT_TYPE = "arg_gift_type";

    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.listview)
    LinearLayout mListView;
    @BindView(R.id.txt_total_point)
    TextView txtTotalPoint;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    /**
     * Falls back to ONLINE when the arguments hold no type.
     */
    private String mType;
    /**
     * Next offset from the last response; only the check at the end of setupViews reads it.
     */
    private int mNextOffset;
    private String mGiftEventId = "";
    private OnGiftRedeemListener mListener;
    /**
     * Data of the last successful response; setupViews reads the sections from it.
     */
    private SearchGiftResponse.Results mResponse;
    /**
     * True from sending a request until its done callback, so overlapping calls return early.
     */
    private boolean isLoading;

    public static Fragment newInstance(String giftType, String giftEventId) {
        PurchaseGiftListFragment purchaseGiftListFragment = new PurchaseGiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_GIFT_TYPE, giftType);
        bundle.putString(PurchaseGiftListActivity.ARG_EVENT_ID, giftEventId);
        purchaseGiftListFragment.setArguments(bundle);
        return purchaseGiftListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The cast is tried for any host; a host without the interface only logs, leaving
            // mListener null so button clicks do nothing.
            mListener = (OnGiftRedeemListener) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Activity must implement OnGiftRedeemListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_GIFT_TYPE, ONLINE);
            mGiftEventId = getArguments().getString(PurchaseGiftListActivity.ARG_EVENT_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list each time the fragment is shown again;
        // setupViews removes old rows first, so they are not duplicated.
        loadGiftListRequest(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_list, container, false);
        ButterKnife.bind(this, view);
        tvNoData.setText(getString(R.string.gift_empty));
        // The total-point line of this layout is hidden for the gift list.
        txtTotalPoint.setVisibility(View.GONE);
        return view;
    }

    private void loadGiftListRequest(int nextOffset) {
        // When offline, only a notice is shown and isLoading stays false, so a later call can try
        // again.
        if (!NetworkManager.isOnline(getActivity())) {
            NetworkManager.showNetworkNotAvaliable(getActivity());
            return;
        }
        // a request is already running
        if (isLoading) {
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        isLoading = true;
        // The credential pairs the user token with the device id.
        Credential credential = new Credential(MemberHelper.getUserToken(getActivity()), Utility.getDeviceID());
        // The body holds the credential, the event id, the literal 1 and the store id from
        // settings.
        SearchGiftBody requestBody = new SearchGiftBody(
                credential,
                mGiftEventId,
                1,
                new GeneralSetting(getActivity()).getStoreId()
        );
        Base_API.getInstance().getPurchaseGiftSearchGift(
                mType,
                requestBody,
                new WMAService<>(getActivity(), new WMARequestListener<SearchGiftResponse>() {

                    @Override
                    public void onRequestSuccess(SearchGiftResponse data) {
                        mResponse = data.getData();
                        mNextOffset = data.getData().getNext();
                        setupViews();
                    }

                    @Override
                    public void onRequestFailure(boolean requestCancel, String statusCode, String message) {
                        // A failure only shows the empty view; rows from an earlier load stay in
                        // mListView.
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRequestDone(String dataCacheKey) {
                        // The progress bar and the guard are cleared only in this callback, so a
                        // new request can start only after it has run.
                        mProgressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }
                }));
    }

    private void setupViews() {
        // A response can arrive after the fragment has left its activity; with no activity there
        // is nothing to inflate with, so nothing is drawn.
        if (getActivity() == null) return;
        // A missing or empty section list shows the empty view and leaves earlier rows in place.
        if (mResponse.getGift_section() == null || mResponse.getGift_section().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        // Rows from an earlier load are removed, so each response rebuilds the list from scratch.
        if (mListView.getChildCount() != 0) {
            mListView.removeAllViews();
        }

        for (int i = 0; i < mResponse.getGift_section().size(); i++) {
            GiftSectionItem sectionItem = (GiftSectionItem) mResponse.getGift_section().get(i);
            // inflate single gift list section header
            LinearLayout sectionHeaderInflater = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_bonus_section_header, null);
            TextView tvBonusSectionTitle = (TextView) sectionHeaderInflater.findViewById(R.id.txt_bonus_section_title);
            tvBonusSectionTitle.setText(String.format(getString(R.string.gift_section_title), sectionItem.getSectionTitle()));
            mListView.addView(sectionHeaderInflater);

            /* inflate single gift list section container (all benefits) */
            LinearLayout giftSectionInflater = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.view_white_card_container, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom margin separates each section card from the next header.
            params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.home_page_margin));
            giftSectionInflater.setLayoutParams(params);

            //    color bar
            View colorBar = giftSectionInflater.findViewById(R.id.color_bar);
            colorBar.setVisibility(View.VISIBLE);
            // The bar is 15 pixels wide, since LayoutParams take pixel sizes, and fills the card's
            // height.
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.MATCH_PARENT);
            colorBar.setLayoutParams(lparam);
            // mutate gives this bar its own drawable state, so setting its color does not recolor
            // other views that share the same background.
            GradientDrawable shape = (GradientDrawable) colorBar.getBackground().mutate();

            // Colors repeat every five sections: section 0 and section 5 are pink, and section 7
            // (7 % 5 = 2) is green.
            switch (i % 5) {
                case 0:     // 粉紅色
                    shape.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_pink));
                    break;
                case 1:     // 橙色
                    shape.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_orange));
                    break;
                case 2:     // 緑色
                    shape.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_green));
                    break;
                case 3:     // 藍色
                    shape.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_blue));
                    break;
                case 4:     // 茶色
                    shape.setColor(ContextCompat.getColor(getActivity(), R.color.color_bar_brown));
                    break;
            }

            for (int giftIndex = 0; giftIndex < sectionItem.getGiftInfoList().size(); giftIndex++) {
                GiftInfoItem giftInfo = (GiftInfoItem) sectionItem.getGiftInfoList().get(giftIndex);

                // Each gift in the section becomes one row, inflated from the same layout and
                // added to the section's card.
                RelativeLayout giftItemInflater = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_bonus, null);

                ImageView imgBonusItem = (ImageView) giftItemInflater.findViewById(R.id.img_bonus_item);
                TextView tvBonusItemTitle = (TextView) giftItemInflater.findViewById(R.id.txt_bonus_item_title);
                TextView tvBonusItemDate = (TextView) giftItemInflater.findViewById(R.id.txt_bonus_item_date);
                Button btnRedeem = (Button) giftItemInflater.findViewById(R.id.btn_redeem);

                // An image is requested only when the gift has a non-empty feature image URL.
                if (!TextUtils.isEmpty(giftInfo.getFeatureImage().getFeatureImageUrl()))
                    Picasso.with(getActivity()).load(giftInfo.getFeatureImage().getFeatureImageUrl()).into(imgBonusItem);
                tvBonusItemTitle.setText(giftInfo.getTitle());

                // Online gifts show a fixed usage-limit text, offline gifts show the end datetime
                // on a new line; without an end datetime the date view keeps its layout default.
                if (!TextUtils.isEmpty(giftInfo.getRedeemEndDatetime())) {
                    String exchangeDue;
                    if (TextUtils.equals(mType, ONLINE))
                        exchangeDue = getString(R.string.exchange_due, getString(R.string.purchasegiftlist_usagelimit));
                    else
                        exchangeDue = String.format(getString(R.string.exchange_due), "\n" + giftInfo.getRedeemEndDatetime());
                    tvBonusItemDate.setText(exchangeDue);
                }

                // A switch on a String compares with equals; a type other than these two leaves
                // the button at its layout defaults.
                switch (mType) {
                    case OFFLINE:
                        btnRedeem.setText(getString(R.string.btn_more_info));
                        break;
                    case ONLINE:
                        if (giftInfo.isRedeemButtonEnable()) {
                            btnRedeem.setText(getString(R.string.btn_bonus_redeem));
                        } else {
                            btnRedeem.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_card_light_gray_rounded_sharp));
                            btnRedeem.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray));
                            btnRedeem.setText(giftInfo.getRedeemButtonTitle());
                        }
                        break;
                }
                btnRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // giftInfo is a fresh local on each pass, so each listener keeps its own
                        // gift.
                        onGiftDetailClick(giftInfo);
                    }
                });

                giftSectionInflater.addView(giftItemInflater);
                // Dividers go between rows but not after the last, so a section with 3 gifts gets
                // 2 lines.
                if (giftIndex != sectionItem.getGiftInfoList().size() - 1) {
                    View line = getActivity().getLayoutInflater().inflate(R.layout.view_single_line, null);
                    line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
                    giftSectionInflater.addView(line);
                }
            }

            mListView.addView(giftSectionInflater);
        }

        // After rendering, when the scroll view's bottom edge is above 120 pixels and the server
        // reported a positive next offset, another load is requested; loadGiftListRequest ignores
        // it while isLoading is still set.
        if (scrollView.getBottom() < 120) {
            if (mNextOffset > 0) {
                loadGiftListRequest(mNextOffset);
            }
        }
    }

    private void onGiftDetailClick(GiftInfoItem item) {
        // With no listener attached, a click does nothing.
        if (mListener != null) {
            mListener.onGiftDetail(item, mType);
        }
    }
}
