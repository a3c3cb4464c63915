/*
 * Confirms that verification succeeded and offers two exits, home or parking payment; each starts
 * its activity with clear-top and single-top flags and then finishes this screen.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.UniUtility;

public class MemberValidateSuccessActivity extends AppCompatActivity {
    @BindView(R.id.btn_back_to_home) Button btnBackToMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_validate_success);
        ButterKnife.bind(this);
        UniUtility.applyEdgeToEdge(this,findViewById(android.R.id.content));
    }

    @OnClick(R.id.btn_back_to_home)
    public void backToHome(){
        Intent intent = new Intent(this, HomePageActivity.class);
        // With these flags an existing HomePageActivity in the task is brought forward, activities
        // above it are removed, and it gets the intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.btn_park_pay)
    public void parkPay(){
        Intent intent = new Intent(this, TsParkPayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
