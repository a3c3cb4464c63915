/*
 * Shows the details of an invoice just added by ReceiptScanActivity and offers three ways out. The
 * Invoice arrives as a serializable intent extra and is stored in onCreate. setupView then writes
 * it into five labelled text views, each as the localized label, a full-width colon and the field
 * value. Every button finishes this screen, two of them after starting another one, so it never
 * stays underneath the next page.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.Invoice;
import com.ixvovo.tsmall.utilities.UniUtility;

/**
 * 掃描發票成功介面
 */
public class ReceiptScanSuccessActivity extends AppCompatActivity {

  @BindView(R.id.btn_scan) Button btnScan;
  @BindView(R.id.btn_home) Button btnHome;
  @BindView(R.id.btn_cons_history) Button btnConsHis;

  @BindView(R.id.txt_receipt_number)
  TextView txtReceiptNumber;
  @BindView(R.id.txt_receipt_date)
  TextView txtReceiptDate;
  @BindView(R.id.txt_receipt_amount)
  TextView txtReceiptAmount;
  @BindView(R.id.txt_rand_number)
  TextView txtRandNumber;
  @BindView(R.id.txt_seller)
  TextView txtSeller;

  /**
   * Extra key shared with ReceiptScanActivity, which puts the invoice from the add response under
   * it.
   */
  public static String INVOICE_INFO = "invoice_info";
  private Invoice invoiceInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receipt_scan_success);
    ButterKnife.bind(this);
    UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));

    if (getIntent().getExtras() != null) {
      invoiceInfo = (Invoice) getIntent().getSerializableExtra(INVOICE_INFO);
    }
    // Must follow ButterKnife.bind and the extra read, since setupView uses both the bound views
    // and invoiceInfo.
    setupView();
  }

  private void setupView() {
    // 繼續掃描
    btnScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This intent carries no NEED_SUCCESS_PAGE extra, so the next scan ends with a toast
        // instead of this page.
        Intent intent = new Intent(ReceiptScanSuccessActivity.this,
          ReceiptScanActivity.class);
        startActivity(intent);

        // 跳至繼續掃描後，須將此頁面finish掉
        finish();
      }
    });
    // 回首頁
    btnHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 返回首頁
        finish();
      }
    });
    // 消費記錄
    btnConsHis.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ReceiptScanSuccessActivity.this, ConsumptionHistoryActivity.class);
        startActivity(intent);

        // 跳至消費記錄後，須將此頁面finish掉
        finish();
      }
    });
    // 資料
    txtReceiptNumber.setText(getString(R.string.receipt_number) + "：" + invoiceInfo.receipt_number);
    txtReceiptDate.setText(getString(R.string.receipt_date) + "：" + invoiceInfo.transaction_datetime);
    txtReceiptAmount.setText(getString(R.string.receipt_amount) + "：" + invoiceInfo.amount);
    txtRandNumber.setText(getString(R.string.receipt_random_code) + "：" + invoiceInfo.rand_code);
    txtSeller.setText(getString(R.string.receipt_seller) + "：" + invoiceInfo.seller);
  }
}
