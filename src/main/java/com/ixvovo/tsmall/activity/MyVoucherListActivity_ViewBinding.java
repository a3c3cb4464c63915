/*
 * Butter Knife view binding for MyVoucherListActivity. The constructors find every required view
 * of the list and detail panes in the given root, by default the decor view, and store them in the
 * activity's fields. Only btn_ticketdetail gets a click listener here, a debounced one that calls
 * btnTicketDetail; the radio group, detail button and list item listeners are set by the activity
 * itself. unbind clears every field it set, detaches that one listener and then lets the base
 * class release its own bindings. Calling it twice throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MyVoucherListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is what the already-cleared check tests.
   */
  private MyVoucherListActivity target;

  /**
   * Keeps the btn_ticketdetail view so that unbind can remove its listener.
   */
  private View view7f0900d9;

  public MyVoucherListActivity_ViewBinding(MyVoucherListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyVoucherListActivity_ViewBinding(final MyVoucherListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type stops binding with an error that
    // names the quoted field.
    target.rgTickets = Utils.findRequiredViewAsType(source, R.id.rg_tickets, "field 'rgTickets'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", ScrollView.class);
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btn_list, "field 'btnList'", RadioButton.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", RadioButton.class);
    target.viewCost = Utils.findRequiredViewAsType(source, R.id.view_cost, "field 'viewCost'", LinearLayout.class);
    target.viewTicketDetail = Utils.findRequiredViewAsType(source, R.id.view_ticketdetail, "field 'viewTicketDetail'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_ticket_item, "field 'img'", ImageView.class);
    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_activity, "field 'txtActivity'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_title, "field 'txtTitle'", TextView.class);
    target.viewUseDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_usedate, "field 'viewUseDate'", TextView.class);
    target.viewGetDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_getdate, "field 'viewGetDate'", TextView.class);
    // item and colorBar stay plain Views because the activity only uses their height and
    // background.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.viewDollar = Utils.findRequiredViewAsType(source, R.id.view_dollar, "field 'viewDollar'", TextView.class);
    target.viewQty = Utils.findRequiredViewAsType(source, R.id.view_qty, "field 'viewQty'", TextView.class);
    target.colorBar = Utils.findRequiredView(source, R.id.color_bar, "field 'colorBar'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more_detail, "field 'imgMore'", ImageView.class);
    // btn_ticketdetail is only a click target and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_ticketdetail, "method 'btnTicketDetail'");
    view7f0900d9 = view;
    // The debouncing listener filters rapid repeated taps, so at most one detail screen is
    // launched per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTicketDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTickets = null;
    target.mListView = null;
    target.viewDetail = null;
    target.btnList = null;
    target.btnDetail = null;
    target.viewCost = null;
    target.viewTicketDetail = null;
    target.img = null;
    target.txtActivity = null;
    target.txtTitle = null;
    target.viewUseDate = null;
    target.viewGetDate = null;
    target.item = null;
    target.viewDollar = null;
    target.viewQty = null;
    target.colorBar = null;
    target.imgMore = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;

    // The base class then releases the bindings it made.
    super.unbind();
  }
}
