/*
 * Signs a member in with account and password. login rejects an empty field, then
 * performLoginRequest posts both values. On success it stores account, token, user ID and card
 * number through MemberHelper, sends the push token from GeneralSetting to a second service, and
 * closes with RESULT_OK. On the unverified code it logs out; it stores credentials and moves to
 * mobile validation only if the user confirms the dialog and the response carries a token and
 * mobile number. Failures show the server message; the done callback dismisses the progress
 * dialog.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.requestbody.AddMemberTokenBody;
import com.ixvovo.tsmall.network.response.AddMemberTokenResponse;
import com.ixvovo.tsmall.network.response.LoginResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class MemberLoginActivity extends BaseActivity {

    /**
     * Intent extra key under which launch passes its shouldFinish flag.
     */
    public static final String FINISH = "finish";

    @BindView(R.id.txt_forget_password)
    TextView txtForgetPassword;
    @BindView(R.id.editxt_account)
    EditText editAccount;
    @BindView(R.id.editxt_password)
    EditText editPassword;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_login);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        progressDialog = UniUtility.newCommonProgressDialog(this);
        setupToolbar();
    }

    private void setupToolbar() {
        setToolbarTitle(getString(R.string.title_sign_in));
        // The base toolbar's right-hand button is hidden on this screen.
        btnToolbarRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_login)
    public void startLogin() {
        login();
    }

    private void login() {
        final String account = editAccount.getEditableText().toString();
        final String password = editPassword.getEditableText().toString();

        // The account is checked before the password, so at most one alert shows per tap. Each
        // message fills the alert_validate_empty template with that field's label; a false result
        // stops the login.
        if (!ValidateHelper.validateEmpty(
                this,
                account,
                String.format(getString(R.string.alert_validate_empty), getString(R.string.account)))) {
            return;
        }
        if (!ValidateHelper.validateEmpty(
                this,
                password,
                String.format(getString(R.string.alert_validate_empty), getString(R.string.password)))) {
            return;
        }

        performLoginRequest(account, password);
    }

    private void performLoginRequest(final String account, final String password) {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();

            Base_API.getInstance().login("1", account, password,
                    "1",
                    new WMAService<>(this, new WMARequestListener<LoginResponse>() {
                        @Override
                        public void onRequestSuccess(LoginResponse response) {
                            switch (String.valueOf(response.getRC())) {
                                case "1":
                                    // Kept in a local so the same token is both stored and passed
                                    // on for push-token registration.
                                    final String userToken = response.getData().getUser_access_token();
                                    MemberHelper.saveUserAccount(account);
                                    MemberHelper.saveUserToken(userToken);
                                    MemberHelper.saveUserId(response.getData().getUser_id());
                                    MemberHelper.saveCardNumber(response.getData().getCard_no());

                                    // The push token is read from GeneralSetting and registered
                                    // before finish(). Its outcome does not affect the login
                                    // result, because that request's callbacks are empty.
                                    GeneralSetting generalSetting = new GeneralSetting(MemberLoginActivity.this);
                                    String deviceToken = generalSetting.getDeviceToken();
                                    loadAddMemberTokenRequest(userToken, deviceToken);
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                case "-401.0004":
                                    // The session is cleared first; credentials are stored again
                                    // only from the confirm callback below.
                                    MemberHelper.setLogout(mContext);
                                    UniUtility.showCommonDialogWithNagtiveBtn(
                                            mContext,
                                            getString(R.string.not_verified_yet),
                                            (dialog, which) -> {
                                                // If either the token or the user's mobile number is
                                                // missing, confirming only closes the dialog, and
                                                // the user stays on this screen logged out.
                                                if (response.getData().getUser_access_token() != null &&
                                                        response.getData().getUser_info().getMobile() != null) {
                                                    MemberHelper.saveUserToken(response.getData().getUser_access_token());
                                                    MemberHelper.saveUserId(response.getData().getUser_id());
                                                    MemberHelper.saveUserAccount(account);
                                                    startMobileCodeValidate(response.getData().getUser_info().getMobile());
                                                }
                                            }
                                    );
                                    break;
                            }
                        }

                        @Override
                        public void onRequestFailure(boolean forceLogout, String statusCode, String message) {
                            Utility.showDialog(MemberLoginActivity.this, message);
                        }

                        @Override
                        public void onRequestDone(String tag) {
                            // Runs as the request's final callback to close the dialog shown
                            // before the request.
                            progressDialog.dismiss();

                        }
                    })
            );
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    @OnClick({R.id.txt_forget_password})
    public void startForgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * Asks the validation screen to resend the code to this number, then closes this screen with
     * RESULT_OK.
     */
    private void startMobileCodeValidate(String mobileNumber) {
        Intent intent = new Intent(this, MemberValidateActivity.class);
        intent.putExtra(MemberValidateActivity.ARG_MOBILE_NUMBER, mobileNumber);
        intent.putExtra(MemberValidateActivity.ARG_NEED_TRIGGER_RESEND, true);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 更新推播token
     */
    private void loadAddMemberTokenRequest(final String userToken, final String deviceToken) {
        // When offline, the push-token update is skipped without a notice.
        if (NetworkManager.isOnline(this)) {
            // This checks the stored token, not the userToken argument; an empty stored token logs
            // out and sends the user to the home page instead of sending the request.
            if (TextUtils.isEmpty(MemberHelper.getUserToken(this))) {
                MemberHelper.setLogout(this);
                HomePageActivity.launch(this);
                return;
            }
            AddMemberTokenBody requestBody = new AddMemberTokenBody(userToken, deviceToken);
            // The callbacks are empty: success, failure and completion of this request are all
            // ignored.
            Bcgms_API.getInstance().addMemberToken(requestBody, new WMAService<>(this, new WMARequestListener<AddMemberTokenResponse>() {

                @Override
                public void onRequestSuccess(AddMemberTokenResponse response) {

                }

                @Override
                public void onRequestFailure(boolean forceLogout, String statusCode, String message) {
                }

                @Override
                public void onRequestDone(String tag) {
                }
            }));
        }
    }

    /**
     * Starts the login screen with startActivity and puts shouldFinish in the intent under FINISH.
     */
    public static void launch(Activity activity, boolean shouldFinish) {
        Intent intent = new Intent(activity, MemberLoginActivity.class);
        intent.putExtra(FINISH, shouldFinish);
        activity.startActivity(intent);
    }
}
