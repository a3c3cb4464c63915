/*
 * Screen shown after a password-reset email has been sent, offering to go back to login or to
 * resend. The account id arrives as an intent extra and is kept in mId. reSend posts the
 * retrieve-password request again with that id and reports the result by toast or dialog. reLogin
 * opens the login screen and finishes with RESULT_OK.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.requestbody.RetrievePasswordBody;
import com.ixvovo.tsmall.network.response.RetrievePasswordResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class ForgotPasswordEmailSentActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value becomes mId.
     */
    public static String ARG_FORGOT_PW_EMAIL_SENT_ID = "arg_forgot_pw_sent_id";

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_resend)
    Button btnResend;

    /**
     * Stays null when the extra is missing, which makes resend do nothing beyond showing its
     * toast.
     */
    private String mId;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_sent);
        ButterKnife.bind(this);

        progressDialog = UniUtility.newCommonProgressDialog(this);
        navBar.setTitle(getString(R.string.forgot_password));
        // Both the intent and the extra are checked before reading, so a missing id leaves mId
        // null.
        if (getIntent() != null && getIntent().getStringExtra(ARG_FORGOT_PW_EMAIL_SENT_ID) != null) {
            mId = getIntent().getStringExtra(ARG_FORGOT_PW_EMAIL_SENT_ID);
        }

        // Pads the content root for the bottom system inset.
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));

    }



    @OnClick(R.id.btn_login)
    public void reLogin() {
        // Starts login and reports RESULT_OK to the caller before closing this screen.
        startActivity(new Intent(this, MemberLoginActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_resend)
    public void reSend() {
        // This toast shows on every tap, even when no request follows.
        Toast.makeText(this, "send email", Toast.LENGTH_SHORT).show();
        if (mId != null) {
            performRetrievePasswordRequest(mId);
        }
    }

    private void performRetrievePasswordRequest(String identifier) {
        if (NetworkManager.isOnline(ForgotPasswordEmailSentActivity.this)) {
            // The progress dialog is dismissed again in onRequestDone.
            progressDialog.show();
            RetrievePasswordBody bodyParams = new RetrievePasswordBody(identifier, 1);
            Base_API.getInstance().retrievePassword(bodyParams,
                    new WMAService<>(ForgotPasswordEmailSentActivity.this, new WMARequestListener<RetrievePasswordResponse>() {

                        @Override
                        public void onRequestSuccess(RetrievePasswordResponse body) {
                            Toast.makeText(ForgotPasswordEmailSentActivity.this, getString(R.string.retrieve_password_email_sent), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRequestFailure(boolean isWmaError, String errorCode, String errorMessage) {
                            Utility.showDialog(ForgotPasswordEmailSentActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String tag) {
                            progressDialog.dismiss();
                        }
                    }));

        } else {
            // When offline, nothing is sent and the shared offline notice is shown instead.
            NetworkManager.showNetworkNotAvaliable(ForgotPasswordEmailSentActivity.this);
        }
    }
}
