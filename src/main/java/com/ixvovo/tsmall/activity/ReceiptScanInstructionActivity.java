/*
 * Shows the receipt scanning instructions over ReceiptScanActivity, which launches this screen
 * while MemberHelper's show-instruction flag is set. Both buttons close this screen to reveal the
 * scanner underneath.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;

/**
    掃描發票說明介面
 */
public class ReceiptScanInstructionActivity extends AppCompatActivity {

  @BindView(R.id.txt_scan) TextView txtScan;
  @BindView(R.id.txt_not_remind) TextView txtNotRemind;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receipt_scan_instruction);
    ButterKnife.bind(this);

    // Applied after binding so the content root already holds the inflated layout.
    UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));
    // 關閉說明，開始掃描
    txtScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // 此訊息不再顯示
    txtNotRemind.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Saved before finish so the flag is already false when ReceiptScanActivity next reads it
        // in onCreate.
        MemberHelper.saveShowScanInstruction(
            ReceiptScanInstructionActivity.this, false);
        finish();
      }
    });
  }
}
