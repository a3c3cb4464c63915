/*
 * Shows the tickets of one voucher grouped by the date they were obtained, with a list pane and a
 * detail pane switched by a radio group. initData rebuilds the VoucherInfo that launch passed as
 * JSON and groups its ticket records into new VoucherInfo entries, newest first. initView then
 * hands that list to the adapter. Tapping a row fills the detail pane from the group's first
 * record and all of its invoices, then switches panes. The detail radio button cannot open the
 * pane by itself and sends the user back to the list.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.VoucherAdapter;
import com.ixvovo.tsmall.network.model.GetInfo;
import com.ixvovo.tsmall.network.model.VoucherInfo;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherListActivity extends BaseActivity {

  /**
   * Extra key for the JSON form of the voucher that launch writes.
   */
  public static final String DATA = "data";

  @BindView(R.id.rg_tickets)
  RadioGroup rgTickets;
  @BindView(R.id.listview)
  ListView mListView;
  @BindView(R.id.view_detail)
  ScrollView viewDetail;
  @BindView(R.id.btn_list)
  RadioButton btnList;
  @BindView(R.id.btn_detail)
  RadioButton btnDetail;
  @BindView(R.id.view_cost)
  LinearLayout viewCost;
  @BindView(R.id.view_ticketdetail)
  RelativeLayout viewTicketDetail;
  @BindView(R.id.img_ticket_item)
  ImageView img;
  @BindView(R.id.txt_ticket_item_activity)
  TextView txtActivity;
  @BindView(R.id.txt_ticket_item_title)
  TextView txtTitle;
  @BindView(R.id.txt_ticket_item_usedate)
  TextView viewUseDate;
  @BindView(R.id.txt_ticket_item_getdate)
  TextView viewGetDate;
  @BindView(R.id.item)
  View item;
  @BindView(R.id.view_dollar)
  TextView viewDollar;
  @BindView(R.id.view_qty)
  TextView viewQty;
  @BindView(R.id.color_bar)
  View colorBar;
  @BindView(R.id.img_more_detail)
  ImageView imgMore;

  private String title;

  private String id;
  /**
   * initData replaces this with a sorted copy before the adapter receives it. The item click
   * handler reads positions from this field, which match the adapter only because the field is not
   * reassigned later.
   */
  private List<VoucherInfo> list = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_voucher_list);
    super.onCreate(savedInstanceState);
    initData();
    initView();
  }

  private void initData() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      // Without extras, title and id stay null and the list stays empty.
      VoucherInfo voucherItem = new Gson().fromJson(bundle.getString(DATA), VoucherInfo.class);
      title = voucherItem.getTitle();
      id = voucherItem.getId();

      // Each record joins the first entry with the same get_datetime (TextUtils.equals, so two
      // nulls also match); otherwise a new entry is created from that record's id and date. Dates
      // D1, D2, D1 give two entries, D1 with two records and D2 with one. Every entry therefore
      // holds at least one record, which showDetailView relies on.
      Stream.of(voucherItem.getTicket_record()).forEach(item -> Stream.of(list).filter(info ->
          TextUtils.equals(info.getDate(), item.getGet_datetime())).findFirst()
          .ifPresentOrElse(info -> info.addTicket_record(item), () -> {
                    VoucherInfo info = new VoucherInfo();
                    info.setId(item.getId());
                    info.setDate(item.getGet_datetime());
                    info.setSortedDate(item.getGet_datetime());
                    info.addTicket_record(item);
                    list.add(info);
                  }
      ));

      // Reversed order on the sorted date time puts the newest group first.
      list = Stream.of(list).sorted(ComparatorCompat.comparing(VoucherInfo::getSortedDateTime)
          .reversed()).toList();

    }
  }

  private void initView() {
    setToolbarTitle(title);


    // Only selecting the list button switches panes here; the detail pane is shown by
    // showDetailView.
    rgTickets.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.btn_list) {
        viewDetail.setVisibility(View.GONE);
        viewTicketDetail.setVisibility(View.VISIBLE);
      }
    });

    // A manual tap on the detail button shows a hint and re-checks the list button, which returns
    // to the list pane through the listener above.
    btnDetail.setOnClickListener(v -> {
      UniUtility.showCommonDialog(mContext, getString(R.string.hint), getString(R.string
          .voucherlist_a_select));
      btnList.setChecked(true);
    });

    // The adapter is built after initData, so it receives the final sorted list.
    VoucherAdapter adapter = new VoucherAdapter(mContext, list);
    mListView.setOnItemClickListener((parent, view, position, id) ->
        showDetailView(list.get(position), position));
    mListView.setAdapter(adapter);
    // The screen starts in list mode.
    viewDetail.setVisibility(View.GONE);
    viewTicketDetail.setVisibility(View.VISIBLE);
  }

  private void showDetailView(VoucherInfo item, int position) {
    colorBar.setVisibility(View.VISIBLE);
    item(position);
    // Header fields come from the group's first record, which the grouping in initData guarantees.
    txtActivity.setText(item.getTicket_record().get(0).getActive_name());
    txtTitle.setText(item.getTicket_record().get(0).getTitle());
    viewUseDate.setText(mContext.getString(R.string.voucheritem_usedate, UniUtility
        .getYearAndMonthString(item.getTicket_record().get(0).getRedeem_start_datetime()),
        UniUtility.getYearAndMonthString(item
            .getTicket_record().get(0).getRedeem_end_datetime())));
    viewDollar.setText(mContext.getString(R.string.voucheritem_dollar, item.getTotalDollar()));
    viewQty.setText(mContext.getString(R.string.voucheritem_qty, String.valueOf(item.getQty())));
    // The obtained-date line is hidden when the group has no date.
    if (!TextUtils.isEmpty(item.getDate())) {
      viewGetDate.setText(mContext.getString(R.string.voucheritem_getdate, item.getDate()));
      viewGetDate.setVisibility(View.VISIBLE);
    } else {
      viewGetDate.setVisibility(View.GONE);
    }

    // The image is loaded only when the URL is non-empty; otherwise img keeps whatever it showed
    // before.
    if (!TextUtils.isEmpty(item.getTicket_record().get(0).getFeature_image()
        .getFeatureImageUrl())) {
      Picasso.with(mContext).load(item.getTicket_record().get(0).getFeature_image()
          .getFeatureImageUrl()).into(img);
    }

    // Invoices from all records in the group are flattened in record order.
    List<GetInfo> invoiceList = Stream.of(item.getTicket_record()).flatMap(ticketItem -> Stream
        .of(ticketItem.getGet_info())).toList();
    // Rows from the previously shown group are cleared, so rows do not pile up across taps.
    viewCost.removeAllViewsInLayout();
    // Each invoice adds two rows: the store name, then the invoice number and amount, with bottom
    // padding that separates invoices.
    Stream.of(invoiceList).forEach(invoice -> {
      TextView store_name = new TextView(mContext);
      store_name.setText(invoice.getStore_name());
      store_name.setTextColor(getResources().getColor(R.color.colorBlack));
      viewCost.addView(store_name);
      TextView store_no = new TextView(mContext);
      store_no.setText(getString(R.string.voucherlist_number, invoice.getInvoice_no(),
          String.valueOf(invoice.getInvoice_amount())));
      store_no.setTextColor(getResources().getColor(R.color.colorBlack));
      store_no.setPadding(0,0,0, mContext.getResources().getDimensionPixelOffset(R
          .dimen.common_padding));
      viewCost.addView(store_no);
    });

    imgMore.setVisibility(View.INVISIBLE);
    viewDetail.setVisibility(View.VISIBLE);
    viewTicketDetail.setVisibility(View.GONE);
    // setChecked does not fire the button's click listener, and the radio listener acts only on
    // the list button, so the detail pane stays shown.
    btnDetail.setChecked(true);

  }

  /**
   * Adds a layout listener that waits until item has a measured height before sizing and tinting
   * the colour bar.
   */
  private void item(int position) {
    item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
        .OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The bar is 15 pixels wide and as tall as the item.
        RelativeLayout.LayoutParams params = new RelativeLayout
            .LayoutParams(15, item.getHeight());
        colorBar.setLayoutParams(params);

        GradientDrawable bgShape = (GradientDrawable) colorBar.getBackground();

        // Colours cycle every five positions; for example, position 7 gives 2, which is green.
        switch (position % 5) {
          case 0:
            bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_pink));
            break;
          case 1:
            bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_orange));
            break;
          case 2:
            bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_green));
            break;
          case 3:
            bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_blue));
            break;
          case 4:
            bgShape.setColor(ContextCompat.getColor(mContext, R.color.color_bar_brown));
            break;
        }
        // The listener removes itself, so it runs once for each call.
        item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
  }

  @OnClick(R.id.btn_ticketdetail)
  void btnTicketDetail() {
    // Opens the detail screen for the voucher id read in initData, not for the group selected in
    // the list.
    MyVoucherDetailActivity.launch(mContext, id);
  }

  /**
   * Serialized with Gson; initData deserializes the same JSON.
   */
  public static void launch(Activity activity, VoucherInfo voucherItem) {
    Intent intent = new Intent(activity, MyVoucherListActivity.class);
    intent.putExtra(DATA, new Gson().toJson(voucherItem));
    activity.startActivity(intent);
  }
}
