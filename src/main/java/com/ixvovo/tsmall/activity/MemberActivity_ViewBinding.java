/*
 * Wires MemberActivity to its layout. Each view the activity needs is looked up by resource id in
 * a source view and stored in the activity's field, and fourteen of those views get a click
 * listener that calls one of the activity's start methods. The constructor does every lookup and
 * sets every listener in one pass. unbind reverses this: it nulls the activity's fields, then
 * removes each listener through the views kept in this object's own fields. A binding can be
 * unbound only once, because a second unbind throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.ui.StarCircleProgressBar;

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null state to detect a repeated call.
   */
  private MemberActivity target;

  /**
   * Each of the ...Click fields keeps the clicked view itself rather than reading it back from the
   * activity, because unbind nulls the activity's fields before it detaches the listeners.
   */
  private View memberCardClick;

  private View walletClick;

  private View bonusClick;

  private View bonusExchangeClick;

  private View purchaseGiftClick;

  private View accountClick;

  private View purchaseHistoryClick;

  private View recommendationClick;

  private View messageClick;

  private View bonusComingExpireClick;

  private View bonusExpireClick;

  private View currentBonusClick;

  private View memberPointsClick;

  private View memberPointsExchangeClick;

  /**
   * Binds against the activity's decor view, so the content layout must already be set, or the
   * required lookups fail.
   */
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException if the id is missing from source, and
   * each castView call throws if the view has another class. In both cases the quoted description
   * names the field in the message.
   */
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the view just found until that view is cast into
    // the activity field, saved for unbind and given its listener.
    View view;
    // A view with no click handler is found and cast in a single call.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.btn_user_membercard, "field 'btnMemberCard' and method 'startMemberCard'");
    target.btnMemberCard = Utils.castView(view, R.id.btn_user_membercard, "field 'btnMemberCard'", Button.class);
    memberCardClick = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // quick double tap does not run the start method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMemberCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_wallet, "field 'btnWallet' and method 'startTicketActivity'");
    target.btnWallet = Utils.castView(view, R.id.btn_user_wallet, "field 'btnWallet'", Button.class);
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTicketActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_bonus, "field 'btnBonus' and method 'startBonusHistory'");
    target.btnBonus = Utils.castView(view, R.id.btn_user_bonus, "field 'btnBonus'", Button.class);
    bonusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_bonus_exchange, "field 'btnBonusExchange' and method 'startBonusExchange'");
    target.btnBonusExchange = Utils.castView(view, R.id.btn_user_bonus_exchange, "field 'btnBonusExchange'", Button.class);
    bonusExchangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_purchase_gift, "field 'btnPurchaseGift' and method 'startPurchaseGift'");
    target.btnPurchaseGift = Utils.castView(view, R.id.btn_user_purchase_gift, "field 'btnPurchaseGift'", Button.class);
    purchaseGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPurchaseGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_info, "field 'btnAccount' and method 'startUserInfoPage'");
    target.btnAccount = Utils.castView(view, R.id.btn_user_info, "field 'btnAccount'", Button.class);
    accountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUserInfoPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_consumption_history, "field 'btnPurchaseHistory' and method 'startPurchaseHistory'");
    target.btnPurchaseHistory = Utils.castView(view, R.id.btn_user_consumption_history, "field 'btnPurchaseHistory'", Button.class);
    purchaseHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPurchaseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_friends_recommendation, "field 'btnRecommendation' and method 'startFriendRecommentation'");
    target.btnRecommendation = Utils.castView(view, R.id.btn_user_friends_recommendation, "field 'btnRecommendation'", Button.class);
    recommendationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFriendRecommentation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_message, "field 'btnMessage' and method 'startMessageInbox'");
    target.btnMessage = Utils.castView(view, R.id.btn_user_message, "field 'btnMessage'", Button.class);
    messageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMessageInbox();
      }
    });
    // Bound as a LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass of it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", LinearLayout.class);
    // The expiry date texts are only displayed, while the label next to each one is clickable.
    target.mTxtBonusComingExpireDate = Utils.findRequiredViewAsType(source, R.id.txt_userbonus_coming_expired_date, "field 'mTxtBonusComingExpireDate'", TextView.class);
    // This label, the next two text views, member_points and the member points image button all
    // call startBonusExchangeActivity, which is a different method from startBonusExchange on the
    // bonus exchange button above.
    view = Utils.findRequiredView(source, R.id.txt_userbonus_coming_expired, "field 'mTxtBonusComingExpire' and method 'startBonusExchangeActivity'");
    target.mTxtBonusComingExpire = Utils.castView(view, R.id.txt_userbonus_coming_expired, "field 'mTxtBonusComingExpire'", TextView.class);
    bonusComingExpireClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchangeActivity();
      }
    });
    target.mTxtBonusExpireDate = Utils.findRequiredViewAsType(source, R.id.txt_userbonus_expired_date, "field 'mTxtBonusExpireDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_userbonus_expired, "field 'mTxtBonusExpire' and method 'startBonusExchangeActivity'");
    target.mTxtBonusExpire = Utils.castView(view, R.id.txt_userbonus_expired, "field 'mTxtBonusExpire'", TextView.class);
    bonusExpireClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchangeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_userbonus_current, "field 'mTxtCurrentBonus' and method 'startBonusExchangeActivity'");
    target.mTxtCurrentBonus = Utils.castView(view, R.id.txt_userbonus_current, "field 'mTxtCurrentBonus'", TextView.class);
    currentBonusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchangeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_points, "field 'mMemberPoints' and method 'startBonusExchangeActivity'");
    target.mMemberPoints = Utils.castView(view, R.id.member_points, "field 'mMemberPoints'", TextView.class);
    memberPointsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchangeActivity();
      }
    });
    // The star level, next level gap, points rule text and circular progress bar are display-only,
    // so they get no listener.
    target.mTxtStarLevel = Utils.findRequiredViewAsType(source, R.id.txt_member_star_level, "field 'mTxtStarLevel'", TextView.class);
    target.mTxtNextLevelGap = Utils.findRequiredViewAsType(source, R.id.txt_next_level_gap, "field 'mTxtNextLevelGap'", TextView.class);
    target.mTxtMemberPointRule = Utils.findRequiredViewAsType(source, R.id.member_points_rule, "field 'mTxtMemberPointRule'", TextView.class);
    target.mStarCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_pg, "field 'mStarCircleProgressBar'", StarCircleProgressBar.class);
    // Bound as an ImageButton, unlike the Button views above, so the castView check expects that
    // class.
    view = Utils.findRequiredView(source, R.id.btn_member_points, "field 'mBtnStartMemberPointExchange' and method 'startBonusExchangeActivity'");
    target.mBtnStartMemberPointExchange = Utils.castView(view, R.id.btn_member_points, "field 'mBtnStartMemberPointExchange'", ImageButton.class);
    memberPointsExchangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBonusExchangeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the lines below still reach the
    // activity after the binding has marked itself cleared.
    MemberActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops every reference this binding gave it, including the display-only views.
    target.navBar = null;
    target.btnMemberCard = null;
    target.btnWallet = null;
    target.btnBonus = null;
    target.btnBonusExchange = null;
    target.btnPurchaseGift = null;
    target.btnAccount = null;
    target.btnPurchaseHistory = null;
    target.btnRecommendation = null;
    target.btnMessage = null;
    target.progressBar = null;
    target.mTxtBonusComingExpireDate = null;
    target.mTxtBonusComingExpire = null;
    target.mTxtBonusExpireDate = null;
    target.mTxtBonusExpire = null;
    target.mTxtCurrentBonus = null;
    target.mMemberPoints = null;
    target.mTxtStarLevel = null;
    target.mTxtNextLevelGap = null;
    target.mTxtMemberPointRule = null;
    target.mStarCircleProgressBar = null;
    target.mBtnStartMemberPointExchange = null;

    // Listeners are removed through this object's saved views, because the activity's fields are
    // already null at this point. Each saved field is then nulled so the binding holds no view.
    memberCardClick.setOnClickListener(null);
    memberCardClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
    bonusClick.setOnClickListener(null);
    bonusClick = null;
    bonusExchangeClick.setOnClickListener(null);
    bonusExchangeClick = null;
    purchaseGiftClick.setOnClickListener(null);
    purchaseGiftClick = null;
    accountClick.setOnClickListener(null);
    accountClick = null;
    purchaseHistoryClick.setOnClickListener(null);
    purchaseHistoryClick = null;
    recommendationClick.setOnClickListener(null);
    recommendationClick = null;
    messageClick.setOnClickListener(null);
    messageClick = null;
    bonusComingExpireClick.setOnClickListener(null);
    bonusComingExpireClick = null;
    bonusExpireClick.setOnClickListener(null);
    bonusExpireClick = null;
    currentBonusClick.setOnClickListener(null);
    currentBonusClick = null;
    memberPointsClick.setOnClickListener(null);
    memberPointsClick = null;
    memberPointsExchangeClick.setOnClickListener(null);
    memberPointsExchangeClick = null;
  }
}
