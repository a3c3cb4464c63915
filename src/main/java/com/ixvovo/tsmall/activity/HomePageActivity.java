package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.BannerPagerAdapter;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.network.model.ConfigInfoItem;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.NewsItem;
import com.ixvovo.tsmall.network.model.NewsSearch;
import com.ixvovo.tsmall.network.model.PushMessageItem;
import com.ixvovo.tsmall.network.model.RecommendInfo;
import com.ixvovo.tsmall.network.model.RewardsHomeBody;
import com.ixvovo.tsmall.network.model.StoreInfo;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.requestbody.PurchaseGiftSearchBody;
import com.ixvovo.tsmall.network.requestbody.PushHistoryBody;
import com.ixvovo.tsmall.network.requestbody.RecommendBody;
import com.ixvovo.tsmall.network.response.BannerResponse;
import com.ixvovo.tsmall.network.response.BonusSummaryResponse;
import com.ixvovo.tsmall.network.response.ConfigResponse;
import com.ixvovo.tsmall.network.response.CoverResponse;
import com.ixvovo.tsmall.network.response.NewsResponse;
import com.ixvovo.tsmall.network.response.PurchaseGiftHomeResponse;
import com.ixvovo.tsmall.network.response.PushMessageHistoryResponse;
import com.ixvovo.tsmall.network.response.RecommendResponse;
import com.ixvovo.tsmall.network.response.RewardsHomeResponse;
import com.ixvovo.tsmall.network.response.StoreResponse;
import com.ixvovo.tsmall.ui.TsViewPager;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.util.CollectionUtils;

public class HomePageActivity extends BaseActivity
        implements BannerPagerAdapter.BannerPagerAdapterListener, View.OnClickListener {

    @BindView(R.id.viewpager_main) TsViewPager mViewPager;

    @BindView(R.id.btn_redeem_point) Button btnRedeemPoint;
    @BindView(R.id.btn_redeem_gift) Button btnRedeemGift;
    @BindView(R.id.btn_myfav) LinearLayout btnMyFav;
    @BindView(R.id.btn_activate) Button btnActivate;

    @BindView(R.id.btn_tabbar_member) Button btnTabbarMember;
    @BindView(R.id.btn_tabbar_news) Button btnTabbarNews;
    @BindView(R.id.btn_tabbar_wallet) Button btnTabbarWallet;
    @BindView(R.id.btn_tabbar_service) Button btnTabbarService;
    @BindView(R.id.btn_tabbar_more) Button btnTabbarMore;

    @BindView(R.id.area_has_login) LinearLayout areaHasLogin;
    @BindView(R.id.area_not_login) LinearLayout areaNotLogin;

    @BindView(R.id.text_redpoint_bottom) TextView txtRedPoint;
    @BindView(R.id.text_payrecord_bottom) TextView txtConsAmount;

    @BindView(R.id.card_collection) RelativeLayout cardCollection;
    @BindView(R.id.card_payrecord) RelativeLayout cardPayRecord;
    @BindView(R.id.text_payrecord_top) TextView txtPayrecordTitle;
    @BindView(R.id.view_item) LinearLayout view_item;

    @BindView(R.id.btn_buy_record) LinearLayout btnBuyRecord;

    private BannerPagerAdapter mPagerAdapter;
    /**
     * While true, the banner timer keeps rescheduling itself. Clearing it ends the timer chain on
     * its next tick.
     */
    private boolean animateBanner;
    /**
     * Non-null only while a banner timer chain is pending; startBannerTimer uses this to avoid
     * starting a second one.
     */
    private Handler handler;

    /**
     * Starts from the saved unread state and is updated as message pages arrive. It is written
     * back to storage when the member tab is tapped.
     */
    private AtomicBoolean hasMessageUnread = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already has this
        // layout's views available.
        setContentView(R.layout.activity_home_page);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before any of the @BindView fields below are used; until then they
        // are null.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.home_page));
        btnToolbarLeft.setVisibility(View.GONE);
        btnToolbarRight.setText(R.string.login_text);
        btnTabbarMember.setOnClickListener(this);
        btnTabbarNews.setOnClickListener(this);
        btnTabbarWallet.setOnClickListener(this);
        btnTabbarService.setOnClickListener(this);
        btnTabbarMore.setOnClickListener(this);
        btnRedeemPoint.setOnClickListener(this);
        btnRedeemGift.setOnClickListener(this);
        btnMyFav.setOnClickListener(this);
        btnActivate.setOnClickListener(this);

        hasMessageUnread.set(MemberHelper.getMessageUnread(this));
        GeneralSetting setting = new GeneralSetting(this);
        String storeID = setting.getStoreId();
        // The store ID is fetched only when none has been saved yet. The fetch is asynchronous, so
        // requests made soon after may still read an empty store ID.
        if (storeID == null || storeID.equals("")) {
            loadStoreRequestInBackground();
        }
        // Both cards show the "unknown" text until the background requests in onResume replace it.
        setupBonusView(getString(R.string.main_unknow));
        setupConsAmountView(getString(R.string.main_unknow));
        // Only news is started here; loadRecommendAPI follows from its completion.
        loadNewsSearchAPI();
        loadCoverADImages();

    }


    private void loadCoverADImages() {
        if (NetworkManager.isOnline(this)) {
            Bcgms_API.getInstance().getCoverAD(new WMAService<CoverResponse>(this,
                    new WMARequestListener<CoverResponse>() {
                        @Override
                        public void onRequestSuccess(CoverResponse response) {
                            if (!CollectionUtils.isEmpty(response.getData())) {
                                // CollectionUtils.isEmpty also treats a null list as empty, so the
                                // cover screen opens only when there is at least one item. The
                                // saved JSON is stored before the activity starts.
                                MemberHelper.saveCoverJson(mContext, response.getCoverBannerList());
                                startActivity(new Intent(mContext, CoverADActivity.class));
                            }
                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                            Utility.showDialog(mContext, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String apiName) {

                        }
                    }));
        }

    }


    private void loadRewardsAPI() {
        // The dialog is dismissed in onRequestDone, which runs for both success and failure.
        progressDialog.show();

        RewardsHomeBody rewardsBody = new RewardsHomeBody();
        rewardsBody.credential = new Credential(MemberHelper.getUserToken(HomePageActivity.this), Utility.getDeviceID());
        rewardsBody.channel = 1;
        // If the store request from onCreate has not returned yet, this reads whatever store ID is
        // saved at this moment.
        rewardsBody.store_id = new GeneralSetting(this).getStoreId();
        Base_API.getInstance().getRewardsHome(rewardsBody, new WMAService<RewardsHomeResponse>(this,
                new WMARequestListener<RewardsHomeResponse>() {
                    @Override
                    public void onRequestSuccess(RewardsHomeResponse response) {
                        // The collection card is shown only while the server reports an active
                        // event.
                        if (response.getData().isHasEvent) {
                            //有活動
                            cardCollection.setVisibility(View.VISIBLE); //有活動 顯示
                        } else {
                            cardCollection.setVisibility(View.GONE);//無活動 隱藏
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        Utility.showDialog(HomePageActivity.this, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String apiName) {
                        progressDialog.dismiss();
                    }
                }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This closes any progress dialog still showing from before the screen was paused.
        progressDialog.dismiss();
        setLoginView();

        // Config and the device token are refreshed on every resume, whether or not a member is
        // logged in.
        loadConfig();
        String token = FirebaseInstanceId.getInstance().getToken();
        mSetting.saveDeviceToken(token);
        // ------ login  才使用 ------------------
        if (!TextUtils.isEmpty(MemberHelper.getUserToken(this))) {
            hasMessageUnread.set(false);
            loadBonusSummaryBackground();
            loadPrivateMessageRequest(0);

            loadPublicMessageRequest(0);

            loadRewardsAPI();
            loadPurchaseGiftHomeBackground();
        }

        // Offline, the banners are rebuilt from the copy saved by the last successful fetch.
        if (NetworkManager.isOnline(this)) {
            loadBannerImages();
        } else {
            setupViews(MemberHelper.getBannerImages(this));
        }


    }

    @Override
    protected void onPause() {
        // Stopping the timer before super.onPause keeps the pager from advancing while the screen
        // is not visible.
        stopBannerTimer();

        super.onPause();
    }


    private void loadStoreRequestInBackground() {
        if (NetworkManager.isOnline(this)) {
            CMS_API.getInstance().getStore(new WMAService<StoreResponse>(this,
                    new WMARequestListener<StoreResponse>() {
                        @Override
                        public void onRequestSuccess(StoreResponse response) {
                            StoreInfo storeInfo = response.getData();
                            new GeneralSetting(HomePageActivity.this).saveStoreID(String.valueOf(storeInfo.id));
                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                            Utility.showDialog(HomePageActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String apiName) {
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    private void loadBonusSummaryBackground() {
        if (NetworkManager.isOnline(this)) {
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Channel 1 is the same channel value the rewards request sends.
            CredentialAndChannelBody body = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().getBonusSummary(body, new WMAService<BonusSummaryResponse>(this,
                    new WMARequestListener<BonusSummaryResponse>() {
                        @Override
                        public void onRequestSuccess(BonusSummaryResponse response) {
                            setupBonusView(response.getData().getTotal_points());
                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        }

                        @Override
                        public void onRequestDone(String apiName) {
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void loadPurchaseGiftHomeBackground() {
        if (NetworkManager.isOnline(this)) {
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // The request asks for page 0 with one item per page.
            PurchaseGiftSearchBody body = new PurchaseGiftSearchBody(credential, 0, 1);
            Base_API.getInstance().getPurchaseGiftHome(body, new WMAService<PurchaseGiftHomeResponse>(this,
                    new WMARequestListener<PurchaseGiftHomeResponse>() {
                        @Override
                        public void onRequestSuccess(PurchaseGiftHomeResponse response) {
                            // When there is no event, the card is hidden and the amount keeps its
                            // previous text.
                            if (response.getData().isHasEvent()) {
                                //有活動
                                cardPayRecord.setVisibility(View.VISIBLE);
                                txtPayrecordTitle.setText(response.getData().getTitle());
                                setupConsAmountView(response.getData().getMoney());
                            } else {
                                cardPayRecord.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        }

                        @Override
                        public void onRequestDone(String apiName) {
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    private void loadConfig() {
        if (NetworkManager.isOnline(this)) {
            Bcgms_API.getInstance().getConfig(new WMAService<ConfigResponse>(this,
                    new WMARequestListener<ConfigResponse>() {
                        @Override
                        public void onRequestSuccess(ConfigResponse response) {
                            // The cast requires getData to return an ArrayList instance; any other
                            // List type would throw ClassCastException here.
                            ArrayList<ConfigInfoItem> dataList = (ArrayList<ConfigInfoItem>) response.getData();
                            GeneralSetting setting = new GeneralSetting(HomePageActivity.this);
                            setting.updateWithoutUpdateHint(dataList);
                            setting.updateConfig(dataList);
                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {

                            Utility.showDialog(HomePageActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String apiName) {
                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /*
     *  Get images
     */
    private void loadBannerImages() {
        if (NetworkManager.isOnline(this)) {
            CMS_API.getInstance().getBanners(new WMAService<BannerResponse>(this,
                    new WMARequestListener<BannerResponse>() {
                        @Override
                        public void onRequestSuccess(BannerResponse response) {
                            // The list is saved before it is shown, so the offline path in
                            // onResume can show the same banners.
                            MemberHelper.saveBannerJson(HomePageActivity.this, response.getBannerList());
                            setupViews(response.getBannerList());

                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                            Utility.showDialog(HomePageActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String apiName) {

                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    /**
     * The parameter is passed as the page index of the push history, starting at 0. The token is
     * checked here as well as in onResume because this method calls itself for every following
     * page.
     */
    private void loadPrivateMessageRequest(int type) {
        if (NetworkManager.isOnline(this)) {
            if (TextUtils.isEmpty(MemberHelper.getUserToken(this)))
                return;

            Bcgms_API.getInstance().getPushHistory(new PushHistoryBody(
                            MemberHelper.getUserToken(this),
                            new GeneralSetting(this).getDeviceToken(), type),
                    new WMAService<PushMessageHistoryResponse>(this, new WMARequestListener<PushMessageHistoryResponse>() {
                        @Override
                        public void onRequestSuccess(PushMessageHistoryResponse response) {
                            // "next" is the index of the following page; 0 or less means there are
                            // no more pages. The next page is requested before this page is
                            // checked. Each page runs checkRead on its own, and any unread item
                            // on any page sets the unread flag.
                            if (response.getNext() > 0) {
                                //next 是 index
                                loadPrivateMessageRequest(response.getNext());
                            }


                            ArrayList<PushMessageItem> dataList = (ArrayList<PushMessageItem>) response.getData();
                            checkRead(dataList);


                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                            Utility.showDialog(HomePageActivity.this, errorMessage);

                        }

                        @Override
                        public void onRequestDone(String apiName) {

                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void loadPublicMessageRequest(int type) {

        if (NetworkManager.isOnline(this)) {
            if (TextUtils.isEmpty(MemberHelper.getUserToken(this)))
                return;
            Bcgms_API.getInstance().getPublicPushHistory(new PushHistoryBody(
                            MemberHelper.getUserToken(this),
                            new GeneralSetting(this).getDeviceToken(), type),
                    new WMAService<PushMessageHistoryResponse>(this, new WMARequestListener<PushMessageHistoryResponse>() {
                        @Override
                        public void onRequestSuccess(PushMessageHistoryResponse response) {
                            // Same paging as the private messages: a positive "next" fetches the
                            // page at that index, and this page's items are still checked.
                            if (response.getNext() > 0) {
                                //next 是 index
                                loadPublicMessageRequest(response.getNext());
                            }

                            ArrayList<PushMessageItem> dataList = (ArrayList<PushMessageItem>) response.getData();
                            checkRead(dataList);
                        }

                        @Override
                        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                            Utility.showDialog(HomePageActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String apiName) {

                        }
                    }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    /**
     * Swaps between the text login button and the member-card image button. The click listener is
     * replaced on every call, so it always matches the current login state.
     */
    private void setLoginView() {
        if (TextUtils.isEmpty(MemberHelper.getUserToken(this))) {

            btnBuyRecord.setVisibility(View.GONE);
            areaNotLogin.setVisibility(View.VISIBLE);
            areaHasLogin.setVisibility(View.GONE);

            btnImgToolbarRight.setVisibility(View.GONE);
            btnToolbarRight.setVisibility(View.VISIBLE);
            btnToolbarRight.setText(getString(R.string.login_text));
            btnToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomePageActivity.this, MemberLoginActivity.class));
                }
            });
        } else {
            btnBuyRecord.setVisibility(View.VISIBLE);
            areaNotLogin.setVisibility(View.GONE);
            areaHasLogin.setVisibility(View.VISIBLE);

            btnToolbarRight.setVisibility(View.GONE);
            btnImgToolbarRight.setVisibility(View.VISIBLE);
            btnImgToolbarRight.setImageDrawable(getResources().getDrawable(R.drawable.btn_nav_membercard));
            btnImgToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomePageActivity.this, MemberCardActivity.class));
                }
            });
        }
    }


    @OnClick(R.id.btn_buy_record)
    void buyRecord() {
        startActivity(new Intent(this, ConsumptionHistoryActivity.class));
    }


    @OnClick(R.id.btn_points_card)
    void pointsCard() {
        startActivity(new Intent(this, TsPointActivity.class));
    }


    /**
     * The span covers characters 0 to point.length(), so the size and colour only land on the
     * number if main_text_point starts with the placeholder. For example, "120" styles characters
     * 0 to 3. The point value must not be null.
     */
    private void setupBonusView(String point) {
        String pointText = String.format(getString(R.string.main_text_point), point);
        SpannableString title = new SpannableString(pointText);
        title.setSpan(new RelativeSizeSpan(1.5f), 0, point.length(), 0);
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlack)), 0,
                point.length(), 0);
        txtRedPoint.setText(title);
    }

    /**
     * Same rule as setupBonusView: main_text_coin must start with the placeholder for the styling
     * to land on the amount, and the amount must not be null.
     */
    private void setupConsAmountView(String amount) {
        String amountText = String.format(getString(R.string.main_text_coin), amount);
        SpannableString title = new SpannableString(amountText);
        title.setSpan(new RelativeSizeSpan(1.5f), 0, amount.length(), 0);
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlack)), 0,
                amount.length(), 0);
        txtConsAmount.setText(title);
    }



    /**
     * A new adapter is built for every list, including the cached list. The timer starts only when
     * there is more than one banner to rotate.
     */
    private void setupViews(List<BannerItem> banner) {
        if (mPagerAdapter != null) {
            mPagerAdapter = null;
        }
        mPagerAdapter = new BannerPagerAdapter(this, banner);
        mViewPager.setAdapter(mPagerAdapter);

        if (mPagerAdapter.getCount() > 1) {
            animateBanner = true;
            startBannerTimer();
        }
    }

    /**
     * Only one timer chain runs at a time: while a handler exists, further calls do nothing. If
     * the screen resumes before the pending tick, that tick sees animateBanner set to true again
     * and keeps going without a new chain being started.
     */
    private void startBannerTimer() {
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The count is checked again on every tick, so the chain also ends by itself
                    // when fewer than two banners remain.
                    if (mPagerAdapter.getCount() < 2) {
                        animateBanner = false;
                    }

                    if (animateBanner) {
                        int index = mViewPager.getCurrentItem();
                        // The banner advances one page every 5000 ms and wraps after the last
                        // page. For example, with 3 banners, index 0 goes to 1, 1 goes to 2, and 2
                        // goes back to 0.
                        if (index < mPagerAdapter.getCount() - 1) {
                            mViewPager.setCurrentItem(++index);
                        } else {
                            mViewPager.setCurrentItem(0);
                        }
                        handler.postDelayed(this, 5000);
                    } else {
                        // Dropping the handler here is what lets a later startBannerTimer call
                        // build a fresh chain.
                        handler.removeCallbacks(this);
                        handler = null;
                    }
                }
            }, 5000);
        }
    }

    /**
     * This only clears the flag. The pending runnable still fires once, up to 5000 ms later, and
     * then removes itself and clears the handler.
     */
    private void stopBannerTimer() {
        animateBanner = false;
    }

    @Override
    public void onBannerClick(boolean isExternal, String url) {
        // External banners open their URL with ACTION_VIEW; all other banners go to the news page.
        if (isExternal) {
            // 顯示外部連結
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // 顯示消息頁面
            startActivity(new Intent(this, NewsActivity.class));
        }
    }



    /**
     * Any unread item sets the shared flag; onResume clears it before the pages are requested.
     */
    private void checkRead(ArrayList<PushMessageItem> data) {
        for (PushMessageItem item : data) {
            if (!item.isRead()) {
                hasMessageUnread.set(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most tab buttons open PopupMenuActivity and differ only in the "from" extra. Redeem,
        // wallet and activate build their own intents instead.
        Intent intent = new Intent();
        intent.setClass(this, PopupMenuActivity.class);
        switch (v.getId()) {
            // 點數兌換
            case R.id.btn_redeem_point:
                Intent bonusIntent = new Intent(mContext, BonusActivity.class);
                // With SINGLE_TOP, tapping again while BonusActivity is already on top reuses that
                // instance instead of stacking another one.
                bonusIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(bonusIntent);
                break;
            // 禮品兌換
            case R.id.btn_redeem_gift:
                Intent giftIntent = new Intent(mContext, PurchaseGiftListActivity.class);
                giftIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(giftIntent);
                break;
            // 我的最愛
            case R.id.btn_myfav:
                intent.putExtra("from", "fav");
                startActivity(intent);
                break;

            case R.id.btn_tabbar_member:
                intent.putExtra("from", "member");
                // The unread flag is saved before the menu opens, so the new screen can read the
                // latest value from storage.
                MemberHelper.saveMessageUnread(this, hasMessageUnread.get());
                startActivity(intent);
                break;
            case R.id.btn_tabbar_news:
                intent.putExtra("from", "news");
                startActivity(intent);

                break;
            case R.id.btn_tabbar_wallet:
                Intent card = new Intent(this, MyTicketsActivity.class);
                startActivity(card);
                break;
            case R.id.btn_tabbar_service:
                intent.putExtra("from", "service");
                startActivity(intent);

                break;
            case R.id.btn_tabbar_more:
                intent.putExtra("from", "more");
                startActivity(intent);
                break;

            case R.id.btn_activate:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }


    private void loadNewsSearchAPI() {
        progressDialog.show();
        CMS_API.getInstance().getNews(new NewsSearch(null, false, 0), new WMAService<NewsResponse>(this,
                new WMARequestListener<NewsResponse>() {
                    @Override
                    public void onRequestSuccess(NewsResponse response) {
                        // At most the first two news items are shown. With only one item, the
                        // second slot and its divider are hidden.
                        if (response.isEmpty() == false && response.getData() != null && response.getData().size() > 0) {
                            NewsItem data1 = response.getData().get(0);
                            View view = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.item_ts_more, null);
                            LinearLayout item_View = view.findViewById(R.id.item_view);
                            UniUtility.setColor(HomePageActivity.this, item_View, 0);
                            TextView txt_title = view.findViewById(R.id.txt_title);
                            txt_title.setText(getString(R.string.ts_home_news));
                            TextView txt_more = view.findViewById(R.id.txt_more);
                            txt_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(HomePageActivity.this, TsNewsActivity.class));
                                }
                            });
                            ImageView img1 = view.findViewById(R.id.img1);
                            if (data1.getFeatureImage() != null) {
                                ImageHelper.loadImage(mContext, img1, data1.getFeatureImage().getUrl());
                            }
                            TextView txtName1 = view.findViewById(R.id.txtName1);
                            txtName1.setText("" + data1.getTitle());
                            String id1 = data1.getId();
                            img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, TsNewsDetailActivity.class);
                                    intent.putExtra(TsNewsDetailActivity.ID, id1);
                                    startActivity(intent);
                                }
                            });


                            if (response.getData().size() > 1) {
                                NewsItem data2 = response.getData().get(1);
                                ImageView img2 = view.findViewById(R.id.img2);
                                if (data2.getFeatureImage() != null) {
                                    ImageHelper.loadImage(mContext, img2, data2.getFeatureImage().getUrl());
                                }
                                TextView txtName2 = view.findViewById(R.id.txtName2);
                                txtName2.setText("" + data2.getTitle());
                                String id2 = data2.getId();
                                img2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(HomePageActivity.this, TsNewsDetailActivity.class);
                                        intent.putExtra(TsNewsDetailActivity.ID, id2);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                View view_line = view.findViewById(R.id.view_line);
                                View view2 = view.findViewById(R.id.view2);
                                view_line.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            }
                            view_item.addView(view);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        Utility.showDialog(HomePageActivity.this, errorMessage);
                    }

                    // The recommend request is chained from onRequestDone, so it runs whether the
                    // news request succeeded or failed. Because of this, the news block is always
                    // added to view_item before the recommend block.
                    @Override
                    public void onRequestDone(String apiName) {
                        progressDialog.dismiss();
                        loadRecommendAPI();
                    }
                }));
    }

    private void loadRecommendAPI() {
        progressDialog.show();
        Bcgms_API.getInstance().getRecommend(new RecommendBody(null, false, 0), new WMAService<RecommendResponse>(this,
                new WMARequestListener<RecommendResponse>() {
                    @Override
                    public void onRequestSuccess(RecommendResponse response) {
                        // Only the first two recommendations are shown, in the same layout as the
                        // news block.
                        if (response.isEmpty() == false) {
                            RecommendInfo recommendInfo = response.getData().get(0);
                            View view = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.item_ts_more, null);
                            LinearLayout item_View = view.findViewById(R.id.item_view);
                            UniUtility.setColor(HomePageActivity.this, item_View, 1);
                            TextView txt_title = view.findViewById(R.id.txt_title);
                            txt_title.setText(getString(R.string.ts_home_recommend));
                            TextView txt_more = view.findViewById(R.id.txt_more);
                            txt_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(HomePageActivity.this, TsRecommendActivity.class));
                                }
                            });
                            ImageView img1 = view.findViewById(R.id.img1);
                            if (recommendInfo.getFeature_image() != null) {
                                img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageHelper.loadImage(mContext, img1, recommendInfo.getFeature_image().getUrl());
                            }
                            TextView txtName1 = view.findViewById(R.id.txtName1);
                            txtName1.setText("" + recommendInfo.getTitle());
                            String id1 = recommendInfo.getId();
                            img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, TsRecommendDetailActivity.class);
                                    intent.putExtra(TsRecommendDetailActivity.ID, id1);
                                    startActivity(intent);
                                }
                            });


                            if (response.getData().size() > 1) {
                                RecommendInfo recommendInfo2 = response.getData().get(1);
                                ImageView img2 = view.findViewById(R.id.img2);
                                if (recommendInfo2.getFeature_image() != null) {
                                    img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageHelper.loadImage(mContext, img2, recommendInfo2.getFeature_image().getUrl());
                                }
                                TextView txtName2 = view.findViewById(R.id.txtName2);
                                txtName2.setText("" + recommendInfo2.getTitle());
                                String id2 = recommendInfo2.getId();
                                img2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(HomePageActivity.this, TsRecommendDetailActivity.class);
                                        intent.putExtra(TsRecommendDetailActivity.ID, id2);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                View view_line = view.findViewById(R.id.view_line);
                                View view2 = view.findViewById(R.id.view2);
                                view_line.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            }

                            view_item.addView(view);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        Utility.showDialog(HomePageActivity.this, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String apiName) {
                        progressDialog.dismiss();
                    }
                }));
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing home page
        // and reuses that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }


}
