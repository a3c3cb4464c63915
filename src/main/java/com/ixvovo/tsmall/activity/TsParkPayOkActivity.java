/*
 * Shows the park-payment success screen, passes its content view to UniUtility.applyEdgeToEdge,
 * and sends the user back to the home screen from its back button.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.UniUtility;

public class TsParkPayOkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_park_pay_ok);
        UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TsParkPayOkActivity.this, HomePageActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing HomePageActivity in the task and
                // removes the screens above it instead of stacking a new copy; finish then closes
                // this screen too.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
