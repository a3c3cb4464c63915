package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovo.tsmall.GlobalConstant;

/**
 * The launcher, and the screen a push notification without a deeplink opens. It opens the home
 * page and closes itself. When opened from a notification, the notification's extras (including
 * the Batch data) are handed on to the home page, whose BaseActivity passes them to Batch.
 */
public class SplashPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomePageActivity.class);
        // Same flags as HomePageActivity.launch: an existing home page is reused instead of a
        // second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (getIntent().getBooleanExtra(GlobalConstant.FROM_NOTIFICATION, false)) {
            intent.putExtras(getIntent());
        }
        startActivity(intent);
        finish();
    }
}
