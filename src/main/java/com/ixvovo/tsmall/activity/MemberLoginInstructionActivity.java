/*
 * Offers three member actions, each opening its screen for a result, plus a cancel button that
 * simply finishes. Whichever child screen comes back with RESULT_OK, this screen finishes too, so
 * the member returns to whatever opened it.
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

/**
 * Lets the member choose between signing in, registering and binding an account.
 * Closes itself once any of those screens returns RESULT_OK.
 */
public class MemberLoginInstructionActivity extends AppCompatActivity {

    /**
     * Request codes for the three child screens; onActivityResult never compares them, so they
     * only keep the launches distinct.
     */
    private static int REQ_SIGNIN = 100;
    private static int REQ_REGISTER = 101;
    private static int REQ_BOUND = 102;

    @BindView(R.id.btn_member_register) Button mBtnRegister;
    @BindView(R.id.btn_member_sign_in) Button mBtnSignIn;
    @BindView(R.id.btn_member_bound) Button mBtnBound;
    @BindView(R.id.btn_cancel) Button mBtnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login_instruction);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, once the layout is inflated; the root content view is
        // handed to the edge-to-edge helper.
        UniUtility.applyEdgeToEdge(this,findViewById(android.R.id.content));
    }

    @OnClick(R.id.btn_member_sign_in)
    public void startSignIn(){
        startActivityForResult(new Intent(this, MemberLoginActivity.class),REQ_SIGNIN);
    }

    @OnClick(R.id.btn_member_register)
    public void startRegister(){
        startActivityForResult(new Intent(this, RegisterActivity.class),REQ_REGISTER);
    }

    @OnClick(R.id.btn_member_bound)
    public void startBound(){
        startActivityForResult(new Intent(this, BoundActivity.class),REQ_BOUND);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child reporting RESULT_OK closes this screen whatever its request code; a cancelled
        // child leaves it open for another choice.
        if(resultCode == RESULT_OK) {
            this.finish();
        }
    }
}
