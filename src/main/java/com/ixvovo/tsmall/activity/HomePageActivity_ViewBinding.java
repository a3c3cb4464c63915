/*
 * Binds HomePageActivity to its layout on top of the toolbar binding from
 * BaseActivity_ViewBinding. The constructor first lets the superclass bind, then sets every
 * home-page field and attaches debounced click listeners that call buyRecord and pointsCard.
 * unbind nulls each field, detaches both listeners and finally calls super.unbind, so teardown
 * mirrors setup. Every view here is required, so a layout without any one of these ids fails at
 * bind time.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.TsViewPager;

/**
 * Binds HomePageActivity's fields after BaseActivity_ViewBinding has bound the toolbar, and routes
 * clicks on the buy-record row and the points card to their methods.
 */
public class HomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomePageActivity target;

  private View viewBuyRecord;
  private View viewPointsCard;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    // Base fields are bound first, so the toolbar is set before any home-page field.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws naming the quoted field if the id is absent or its view is of
    // another class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'mViewPager'", TsViewPager.class);
    target.btnRedeemPoint = Utils.findRequiredViewAsType(source, R.id.btn_redeem_point, "field 'btnRedeemPoint'", Button.class);
    target.btnRedeemGift = Utils.findRequiredViewAsType(source, R.id.btn_redeem_gift, "field 'btnRedeemGift'", Button.class);
    target.btnMyFav = Utils.findRequiredViewAsType(source, R.id.btn_myfav, "field 'btnMyFav'", LinearLayout.class);
    target.btnActivate = Utils.findRequiredViewAsType(source, R.id.btn_activate, "field 'btnActivate'", Button.class);
    target.btnTabbarMember = Utils.findRequiredViewAsType(source, R.id.btn_tabbar_member, "field 'btnTabbarMember'", Button.class);
    target.btnTabbarNews = Utils.findRequiredViewAsType(source, R.id.btn_tabbar_news, "field 'btnTabbarNews'", Button.class);
    target.btnTabbarWallet = Utils.findRequiredViewAsType(source, R.id.btn_tabbar_wallet, "field 'btnTabbarWallet'", Button.class);
    target.btnTabbarService = Utils.findRequiredViewAsType(source, R.id.btn_tabbar_service, "field 'btnTabbarService'", Button.class);
    target.btnTabbarMore = Utils.findRequiredViewAsType(source, R.id.btn_tabbar_more, "field 'btnTabbarMore'", Button.class);
    target.areaHasLogin = Utils.findRequiredViewAsType(source, R.id.area_has_login, "field 'areaHasLogin'", LinearLayout.class);
    target.areaNotLogin = Utils.findRequiredViewAsType(source, R.id.area_not_login, "field 'areaNotLogin'", LinearLayout.class);
    target.txtRedPoint = Utils.findRequiredViewAsType(source, R.id.text_redpoint_bottom, "field 'txtRedPoint'", TextView.class);
    target.txtConsAmount = Utils.findRequiredViewAsType(source, R.id.text_payrecord_bottom, "field 'txtConsAmount'", TextView.class);
    target.cardCollection = Utils.findRequiredViewAsType(source, R.id.card_collection, "field 'cardCollection'", RelativeLayout.class);
    target.cardPayRecord = Utils.findRequiredViewAsType(source, R.id.card_payrecord, "field 'cardPayRecord'", RelativeLayout.class);
    target.txtPayrecordTitle = Utils.findRequiredViewAsType(source, R.id.text_payrecord_top, "field 'txtPayrecordTitle'", TextView.class);
    target.view_item = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'view_item'", LinearLayout.class);
    // This row is both a field and a click target, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_record, "field 'btnBuyRecord' and method 'buyRecord'");
    // The row is typed as a LinearLayout, so a different container under this id fails the cast.
    target.btnBuyRecord = Utils.castView(view, R.id.btn_buy_record, "field 'btnBuyRecord'", LinearLayout.class);
    viewBuyRecord = view;
    // The debouncing listener keeps rapid repeat taps from opening the buy record more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyRecord();
      }
    });
    // The points card has only a click handler and no field; its view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_points_card, "method 'pointsCard'");
    // The points card view is remembered only for unbind.
    viewPointsCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointsCard();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // The null check makes a second unbind throw before any field or listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnRedeemPoint = null;
    target.btnRedeemGift = null;
    target.btnMyFav = null;
    target.btnActivate = null;
    target.btnTabbarMember = null;
    target.btnTabbarNews = null;
    target.btnTabbarWallet = null;
    target.btnTabbarService = null;
    target.btnTabbarMore = null;
    target.areaHasLogin = null;
    target.areaNotLogin = null;
    target.txtRedPoint = null;
    target.txtConsAmount = null;
    target.cardCollection = null;
    target.cardPayRecord = null;
    target.txtPayrecordTitle = null;
    target.view_item = null;
    // btnBuyRecord is nulled here, but its view stays reachable through viewBuyRecord for the
    // listener removal below.
    target.btnBuyRecord = null;

    // Removing the listeners breaks the references their anonymous classes hold to the activity.
    viewBuyRecord.setOnClickListener(null);
    viewBuyRecord = null;
    viewPointsCard.setOnClickListener(null);
    viewPointsCard = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
