/*
 * Binds TicketDetailActivity's views and its redeem click handler, and undoes both. The base
 * binding runs first, so inherited fields are set before this class's own. The redeem view is
 * found once, cast into btnRedeem and kept in a field so unbind can detach its listener. unbind
 * clears this class's references and then calls the base unbind last.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TicketDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TicketDetailActivity target;

  /**
   * Holds the redeem view from binding until unbind; without it, the listener could not be
   * removed.
   */
  private View view2131297208;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imgBonus = Utils.findRequiredViewAsType(source, R.id.img_ticket_item, "field 'imgBonus'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_date, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_title, "field 'txtTitle'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_redeem_info, "field 'layoutInfo'", LinearLayout.class);
    target.txtContentWeb = Utils.findRequiredViewAsType(source, R.id.txt_ticket_content_web, "field 'txtContentWeb'", WebView.class);
    view2131297208 = Utils.findRequiredView(source, R.id.txt_redeem, "field 'btnRedeem' and method 'onRedeem'");
    target.btnRedeem = Utils.castView(view2131297208, R.id.txt_redeem, "field 'btnRedeem'", TextView.class);
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has cleared, so a quick double tap calls onRedeem once.
    view2131297208.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRedeem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    // A repeat call throws here, before super.unbind, so the base bindings are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBonus = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.layoutInfo = null;
    target.txtContentWeb = null;
    target.btnRedeem = null;

    view2131297208.setOnClickListener(null);
    view2131297208 = null;

    super.unbind();
  }
}
