/*
 * Shows the logged-in member's star level, bonus points and expiring bonuses, and opens the member
 * sub-screens. Each time the screen resumes it sends two requests through Base_API, both carrying
 * the stored user token and device ID. The bonus summary's success callback fills the data fields
 * and then calls setupViews to render them. The member info result is only saved through
 * MemberHelper. A RightNavView added to the nav bar opens a logout confirmation, and confirming
 * sends a logout request, clears local login state and closes the screen once the server accepts.
 * The annotated views exist only after ButterKnife.bind in onCreate.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.BonusSummary;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.response.BonusSummaryResponse;
import com.ixvovo.tsmall.network.response.GetMemberInfoResponse;
import com.ixvovo.tsmall.network.response.LogoutResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.ui.StarCircleProgressBar;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.List;

public class MemberActivity extends AppCompatActivity {
    //view
    @BindView(R.id.navbar)
    NavBar navBar;
    /**
     * Shown when the bonus summary or logout request starts and hidden in that request's
     * onRequestDone.
     */
    @BindView(R.id.big_progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.txt_member_star_level)
    TextView mTxtStarLevel;
    @BindView(R.id.txt_next_level_gap)
    TextView mTxtNextLevelGap;
    @BindView(R.id.txt_userbonus_current)
    TextView mTxtCurrentBonus;
    @BindView(R.id.txt_userbonus_coming_expired)
    TextView mTxtBonusComingExpire;
    @BindView(R.id.txt_userbonus_expired)
    TextView mTxtBonusExpire;
    @BindView(R.id.txt_userbonus_coming_expired_date)
    TextView mTxtBonusComingExpireDate;
    @BindView(R.id.txt_userbonus_expired_date)
    TextView mTxtBonusExpireDate;
    @BindView(R.id.member_points_rule)
    TextView mTxtMemberPointRule;
    @BindView(R.id.btn_member_points)
    ImageButton mBtnStartMemberPointExchange;
    @BindView(R.id.member_points)
    TextView mMemberPoints;
    @BindView(R.id.circle_pg)
    StarCircleProgressBar mStarCircleProgressBar;
    //data
    private List<BonusSummary> mBonusSummaryList;
    /**
     * Filled from the bonus summary response just before setupViews reads them. A level of 5 fills
     * the progress ring completely.
     */
    private int mCurrentMemberLevel, mNextLevelGap;
    /**
     * Holds the raw integer string from the response until setupViews overwrites it with its
     * formatted form.
     */
    private String mCurrentPoints;
    private String mCanGetGiftPoints;
    private boolean mIsCanGetPoints;
    /**
     * Created on the first render only, so later renders on each resume don't add a second button
     * to the nav bar.
     */
    private RightNavView rightNavView;

    @BindView(R.id.btn_user_bonus)
    Button btnBonus;
    @BindView(R.id.btn_user_wallet)
    Button btnWallet;
    @BindView(R.id.btn_user_consumption_history)
    Button btnPurchaseHistory;
    @BindView(R.id.btn_user_purchase_gift)
    Button btnPurchaseGift;
    @BindView(R.id.btn_user_membercard)
    Button btnMemberCard;
    @BindView(R.id.btn_user_info)
    Button btnAccount;
    @BindView(R.id.btn_user_bonus_exchange)
    Button btnBonusExchange;
    @BindView(R.id.btn_user_friends_recommendation)
    Button btnRecommendation;
    @BindView(R.id.btn_user_message)
    Button btnMessage;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Must follow setContentView, because the bound ids are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        navBar.setTitle(R.string.title_member);
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
    }


    /**
     * Runs on every resume, including returns from the sub-screens opened below, so level and
     * points are fetched again each time.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        loadMemberBonusSummary();
        loadMemberInfoInBackground();
    }
    /**
     * Refreshes stored member data without touching any view. When offline it does nothing,
     * success only saves the data, and failure shows the server's error message in a dialog.
     */
    private void loadMemberInfoInBackground() {
        if (NetworkManager.isOnline(this)) {

            final Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Every request in this class uses the same body: the token, the device ID and the
            // channel value 1.
            final CredentialAndChannelBody credentialAndChannelBody = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().getMemberInfo(credentialAndChannelBody, new WMAService<>(this, new WMARequestListener<GetMemberInfoResponse>() {
                @Override
                public void onRequestSuccess(GetMemberInfoResponse response) {
                    MemberHelper.saveUserInfo(MemberActivity.this, response.getData());
                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorCode, String errorMsg) {
                    Utility.showDialog(MemberActivity.this, errorMsg);
                }

                // Nothing to hide here, because this request never shows the loading indicator.
                @Override
                public void onRequestDone(String responseCode) {
                }

            }));
        }
    }

    /**
     * Loads the member's bonus summary and then sets up the views.
     */
    private void loadMemberBonusSummary() {

        // When offline, a notice is shown and the values already on screen stay as they are.
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            final Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            final CredentialAndChannelBody credentialAndChannelBody = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().getBonusSummary(credentialAndChannelBody, new WMAService<>(this, new WMARequestListener<BonusSummaryResponse>() {

                @Override
                public void onRequestSuccess(BonusSummaryResponse response) {
                    // All fields are assigned before setupViews runs, since it reads them rather
                    // than the response.
                    mBonusSummaryList = response.getData().getBonus_summary();
                    mCurrentMemberLevel = response.getData().getCurrent_member_level();
                    mNextLevelGap = response.getData().getNext_level_gap();
                    mCurrentPoints = response.getData().getTotal_points();
                    mCanGetGiftPoints = response.getData().getGet_gift_points();
                    mIsCanGetPoints = response.getData().isCanGetGift();
                    // Integer.valueOf throws NumberFormatException unless total_points is a plain
                    // integer string.
                    MemberHelper.saveCurrentBonus(MemberActivity.this,UniUtility.getDollarStringWithComma(Integer.valueOf(mCurrentPoints)));
                    MemberHelper.saveNextLevelGap(MemberActivity.this,UniUtility.getDollarStringWithComma(mNextLevelGap));
                    setupViews();

                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorCode, String errorMsg) {
                    Utility.showDialog(MemberActivity.this, errorMsg);

                }

                @Override
                public void onRequestDone(String responseCode) {
                    // Hides the indicator that was shown when this request started.
                    progressBar.setVisibility(View.GONE);

                }
            }));

        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Asks for confirmation first. Nothing is sent unless the dialog's listener fires.
     */
    private void logout() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                // loadLogoutRequest reads the stored token synchronously while building its body,
                // so the token is captured before setLogout runs. setLogout runs whether the
                // request is sent, skipped because the device is offline, or fails.
                loadLogoutRequest();
                MemberHelper.setLogout(MemberActivity.this);
            }
        };
        UniUtility.showCommonDialogWithNagtiveBtn(this, getString(R.string.member_logout_title), listener);
    }

    private void loadLogoutRequest() {
        if (NetworkManager.isOnline(this)) {
            progressBar.setVisibility(View.VISIBLE);
            final Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            final CredentialAndChannelBody credentialAndChannelBody = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().logout(credentialAndChannelBody, new WMAService<>(this, new WMARequestListener<LogoutResponse>() {

                @Override
                public void onRequestSuccess(LogoutResponse response) {
                    Toast.makeText(MemberActivity.this, getText(R.string.logout_success), Toast.LENGTH_SHORT).show();
                    // The screen closes only after the server accepts the logout. On failure the
                    // error dialog shows and the screen stays open.
                    finish();
                }

                @Override
                public void onRequestFailure(boolean isCancelled, String errorCode, String errorMsg) {
                    Utility.showDialog(MemberActivity.this, errorMsg);
                }

                @Override
                public void onRequestDone(String responseCode) {
                    progressBar.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    /**
     * Renders every member section from the fields set by the bonus summary callback. It replaces
     * mCurrentPoints and mCanGetGiftPoints with formatted text, so each call depends on the
     * callback having refilled them with raw integers first.
     */
    private void setupViews() {
        if (rightNavView == null) {
            rightNavView = new RightNavView();
            navBar.addViewToRight(rightNavView.view);
        }
        //star
        mStarCircleProgressBar.setProgress(mCurrentMemberLevel * 100 / 5);
        String strStar = String.valueOf(mCurrentMemberLevel);
        Spannable spannableStar = new SpannableString(String.format(getString(R.string.user_star_point), strStar));
        // Colors and enlarges the first strStar.length() characters, which cover the level number
        // only if the formatted text begins with it.
        spannableStar.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.member_star)), 0, strStar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStar.setSpan(new RelativeSizeSpan(1.2f), 0, strStar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtStarLevel.setText(spannableStar);

        //next level
        String strDollar = UniUtility.getDollarStringWithComma(mNextLevelGap);
        String strNextLevel = String.format(getString(R.string.memeber_next_level_dollar), strDollar);
        Spannable spannableNext = new SpannableString(strNextLevel);
        // Shrinks only the last character. For a 20-character string, the span covers indexes 19
        // to 20.
        spannableNext.setSpan(new RelativeSizeSpan(0.6f), strNextLevel.length() - 1, strNextLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtNextLevelGap.setText(spannableNext);

        //member point rule
        GeneralSetting setting = new GeneralSetting(this);
        String memberBonusBuy = setting.getValueByKey("member_bonus_buy");
        String memberBonusPoint = setting.getValueByKey("member_bonus_point");
        String memberBonusValue = setting.getValueByKey("member_bonus_value");

        Spannable spannableRule = new SpannableString(String.format(getString(R.string.user_points_rule)
                , memberBonusBuy, memberBonusPoint, memberBonusValue));
        // The offsets assume fixed-length text in the user_points_rule string. The first value
        // starts at index 3. Worked example: with buy "100", point "1" and value "10", the spans
        // are 3..6, then startBonusPoint = 3+8 = 11 gives 11..12, then startBonusValue = 1+11+8 =
        // 20 gives 20..22.
        int startBonusPoint = memberBonusBuy.length() + 8;
        int startBonusValue = memberBonusPoint.length() + startBonusPoint + 8;
        spannableRule.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color_text)), 3, 3 + memberBonusBuy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRule.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color_text)), startBonusPoint, startBonusPoint + memberBonusPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRule.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.member_star)), startBonusValue, startBonusValue + memberBonusValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtMemberPointRule.setText(spannableRule);

        //bonus expire col
        if (mBonusSummaryList != null && !mBonusSummaryList.isEmpty()) {
            mTxtBonusComingExpireDate.setText(String.format(getString(R.string.user_bonus_expired_date), mBonusSummaryList.get(0).end_date));

            // getBonus must be a plain integer string, or Integer.valueOf throws.
            mTxtBonusComingExpire.setText(UniUtility.getDollarStringWithComma(Integer.valueOf(mBonusSummaryList.get(0).getBonus())));
            if (mBonusSummaryList.size() > 1) {
                mTxtBonusExpireDate.setText(String.format(getString(R.string.user_bonus_expired_date), mBonusSummaryList.get(1).end_date));

                mTxtBonusExpire.setText(UniUtility.getDollarStringWithComma(Integer.valueOf(mBonusSummaryList.get(1).getBonus())));
            }
        }

        // From here on, both fields hold display text rather than parseable numbers.
        mCurrentPoints = UniUtility.getDollarStringWithComma(Integer.valueOf(mCurrentPoints));
        mCanGetGiftPoints = UniUtility.getDollarStringWithComma(Integer.valueOf(mCanGetGiftPoints));
        mTxtCurrentBonus.setText(mCurrentPoints);

        Spannable spannablePoints = new SpannableString(String.format(getString(R.string.user_points)
                , mCurrentPoints, mCanGetGiftPoints));
        // This reduces to mCurrentPoints.length() + 12, which assumes fixed text around the two
        // values in the user_points string. Worked example: if the formatted current points are 5
        // characters long, the first span covers 5..10 and startGetPoints is 17.
        int startGetPoints = 3 + 2 + mCurrentPoints.length() + 7;
        spannablePoints.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color_text)), 5, 5 + mCurrentPoints.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePoints.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.member_star)), startGetPoints, startGetPoints + mCanGetGiftPoints.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMemberPoints.setText(spannablePoints);

    }

    @OnClick(R.id.btn_user_bonus)
    public void startBonusHistory() {
        startActivity(new Intent(this, BonusHistoryActivity.class));
    }

    @OnClick(R.id.btn_user_bonus_exchange)
    public void startBonusExchange() {
        startActivity(new Intent(this, BonusActivity.class));
    }

    @OnClick(R.id.btn_user_purchase_gift)
    public void startPurchaseGift() {
        startActivity(new Intent(this, PurchaseGiftListActivity.class));
    }

    @OnClick(R.id.btn_user_membercard)
    public void startMemberCard() {
        startActivity(new Intent(this, MemberCardActivity.class));
    }

    @OnClick(R.id.btn_user_info)
    public void startUserInfoPage() {
        startActivity(new Intent(this, MemberInfoActivity.class));
    }

    @OnClick(R.id.btn_user_friends_recommendation)
    public void startFriendRecommentation() {
        startActivity(new Intent(this, RecommendFriendActivity.class));
    }


    @OnClick(R.id.btn_user_message)
    public void startMessageInbox() {
        startActivity(new Intent(this, MessageInboxActivity.class));
    }

    @OnClick(R.id.btn_user_wallet)
    public void startTicketActivity() {
        startActivity(new Intent(this, MyTicketsActivity.class));
    }
    @OnClick(R.id.btn_user_consumption_history)
    public void startPurchaseHistory() {
        startActivity(new Intent(this, ConsumptionHistoryActivity.class));
    }
    /**
     * Tapping any of the listed ids opens the same exchange screen as startBonusExchange.
     */
    @OnClick({2131296441, 2131297231, 2131297230, 2131296838, 2131297228})
    public void startBonusExchangeActivity() {
        startActivity(new Intent(this, BonusActivity.class));
    }

    /**
     * Supplies the logout button placed on the right of the nav bar. Its fields are bound by the
     * generated MemberActivity$RightNavView_ViewBinding.
     */
    public class RightNavView {
        public View view;
        @BindView(R.id.btn_nav_text)
        TextView tvLogin;

        public RightNavView() {
            // Inflated without a parent, so the layout's root layout params are not applied until
            // setupViews adds view to the nav bar.
            view = LayoutInflater.from(MemberActivity.this).inflate(R.layout.view_nav_login, null);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btn_nav_text)
        public void confirmLogout() {
            logout();
        }
    }
}
