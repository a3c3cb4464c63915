/*
 * Asks the member to enter the verification code sent by SMS to the number passed in the intent,
 * with back navigation disabled. Submitting a non-empty code calls verifyCode; on success the flow
 * continues to addMemberToken, which registers the stored device token for the user and then
 * replaces this screen with the success screen. Resend calls resendVerifyCode on tap, on open when
 * the caller sets the resend flag, or after the member changes the number in
 * MemberEditMobileActivity. Resend and verify share one progress dialog, shown before each request
 * and dismissed in its done callback, and every request first checks connectivity.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.AddMemberTokenBody;
import com.ixvovo.tsmall.network.requestbody.ResendVerifyCodeBody;
import com.ixvovo.tsmall.network.requestbody.VerifyBody;
import com.ixvovo.tsmall.network.response.AddMemberTokenResponse;
import com.ixvovo.tsmall.network.response.ResendVerifyCodeResponse;
import com.ixvovo.tsmall.network.response.VerifyResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class MemberValidateActivity extends BaseActivity {
    /**
     * Intent extra keys: the mobile number and resend flag come in with the launch intent, while
     * ARG_NEW_MOBILE_NUMBER is read from the result intent of the number editor.
     */
    public static String ARG_MOBILE_NUMBER = "arg_mobile_number";
    public static String ARG_NEW_MOBILE_NUMBER = "arg_new_mobile_number";
    public static String ARG_NEED_TRIGGER_RESEND = "arg_need_trigger_resend";

    @BindView(R.id.validate_text)
    EditText editCodeText;
    @BindView(R.id.btn_validate)
    Button btnValidate;
    @BindView(R.id.btn_resend)
    Button btnResendCode;
    @BindView(R.id.btn_change_mobile)
    Button btnChangeMobileNumber;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;

    /**
     * Code typed by the member; validate stores it here and loadVerifyRequest reads it when
     * building the body.
     */
    private String mCode;
    /**
     * Stays false unless the launch intent sets ARG_NEED_TRIGGER_RESEND to true.
     */
    private boolean mNeedTriggerResend;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs
        // against these views; btnToolbarLeft, hidden below, is inherited from the base class.
        setContentView(R.layout.activity_member_validate);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.title_member_validate));
        progressDialog = UniUtility.newCommonProgressDialog(this);
        btnToolbarLeft.setVisibility(View.GONE);

        // receive mobile number
        if(getIntent() != null){
            String mobileNumber = getIntent().getStringExtra(ARG_MOBILE_NUMBER);
            mNeedTriggerResend = getIntent().getBooleanExtra(ARG_NEED_TRIGGER_RESEND,false);
            // refreshView runs only when an intent is present; with no ARG_MOBILE_NUMBER extra the
            // number passed is null.
            refreshView(mobileNumber);
        }

        // send a new verify code right away when the caller asks for it
        if(mNeedTriggerResend)
            loadResendCodeRequest();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    private void refreshView(String mobileNumber){
        // The string resource is the format pattern and the number its argument, so the label
        // shows whichever number was last set.
        txtPhoneNumber.setText(String.format(getString(R.string.send_SMS_tips), mobileNumber));
    }

    @OnClick(R.id.btn_validate)
    public void validate() {
        mCode = editCodeText.getText().toString();
        // The verify request is sent only when validateEmpty returns true; the message it receives
        // names the code field, built by formatting one string resource into another.
        if (ValidateHelper.validateEmpty(this, mCode, getString(R.string.alert_validate_empty, getString(R.string.mobile_validate_code))))
            loadVerifyRequest();
    }

    @OnClick (R.id.btn_resend)
    public void resendCode(){
        loadResendCodeRequest();
    }

    @OnClick(R.id.btn_change_mobile)
    public void changeMobileNumber(){
        // The editor's own request code is reused so onActivityResult can recognise its result.
        startActivityForResult(new Intent(this, MemberEditMobileActivity.class), MemberEditMobileActivity.REQ_CHANGE_MOBILE_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == MemberEditMobileActivity.REQ_CHANGE_MOBILE_NUMBER) {
            if(resultCode == RESULT_OK) {
                // Expects the editor to return a result intent carrying ARG_NEW_MOBILE_NUMBER; the
                // new number is shown before the resend so the label matches the phone receiving
                // the fresh code.
                refreshView(data.getStringExtra(ARG_NEW_MOBILE_NUMBER));
                // After change mobile successful, trigger resend validation request.
                loadResendCodeRequest();
            }
        }
    }

    private void loadResendCodeRequest() {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();
            // The credential pairs the stored user token with the device ID; verify builds the
            // same credential.
            Credential mCredential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            ResendVerifyCodeBody mResendVerifyCodeBody= new ResendVerifyCodeBody(mCredential, 1);
            Base_API.getInstance().resendVerifyCode(
                    mResendVerifyCodeBody,
                    new WMAService<ResendVerifyCodeResponse>(this,
                            new WMARequestListener<ResendVerifyCodeResponse>() {
                                @Override
                                public void onRequestSuccess(ResendVerifyCodeResponse response) {
                                    Toast.makeText(MemberValidateActivity.this, getText(R.string.resend_success) , Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRequestFailure(boolean hasResultCode, String resultCode, String resultMessage) {
                                    // Failure shows the message returned with the result; the
                                    // progress dialog is still dismissed in onRequestDone.
                                    Utility.showDialog(MemberValidateActivity.this, resultMessage);
                                }

                                @Override
                                public void onRequestDone(String message) {
                                    progressDialog.dismiss();
                                }
                            }));
        } else {
            // Offline: no dialog is shown and no request is sent; only the network warning
            // appears.
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    private void loadVerifyRequest() {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();
            Credential mCredential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // Sends the code saved by validate, so this must run after validate has set mCode.
            VerifyBody mVerifyBody= new VerifyBody(mCredential, mCode, 1);
            Base_API.getInstance().verifyCode(
                    mVerifyBody,
                    new WMAService<VerifyResponse>(this,
                            new WMARequestListener<VerifyResponse>() {
                                @Override
                                public void onRequestSuccess(VerifyResponse response) {
                                    GeneralSetting generalSetting = new GeneralSetting(MemberValidateActivity.this);
                                    // A correct code does not finish the screen by itself: the
                                    // user token and the device token stored in GeneralSetting go
                                    // to the second API first.
                                    loadAddMemberTokenRequest(MemberHelper.getUserToken(MemberValidateActivity.this), generalSetting.getDeviceToken());
                                }

                                @Override
                                public void onRequestFailure(boolean hasResultCode, String resultCode, String resultMessage) {
                                    Utility.showDialog(MemberValidateActivity.this, resultMessage);
                                }

                                @Override
                                public void onRequestDone(String message) {
                                    progressDialog.dismiss();
                                }
                            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void loadAddMemberTokenRequest(String userToken, String deviceToken){
        if (NetworkManager.isOnline(this)) {
            // Checks the stored user token rather than the parameter; with no token the member is
            // logged out and sent home, and addMemberToken is not called.
            if (TextUtils.isEmpty(MemberHelper.getUserToken(this))) {
                MemberHelper.setLogout(this);
                HomePageActivity.launch(this);
                return;
            }
            Bcgms_API.getInstance().addMemberToken(new AddMemberTokenBody(userToken,deviceToken),
                    new WMAService<AddMemberTokenResponse>(this,
                            new WMARequestListener<AddMemberTokenResponse>() {
                                @Override
                                public void onRequestSuccess(AddMemberTokenResponse response) {
                                    // Only after the device token is registered does the success
                                    // screen open; finishing here removes this screen, whose back
                                    // button does nothing, from the stack.
                                    startActivity(new Intent(MemberValidateActivity.this, MemberValidateSuccessActivity.class));
                                    finish();
                                }

                                @Override
                                public void onRequestFailure(boolean hasResultCode, String resultCode, String resultMessage) {
                                    Utility.showDialog(MemberValidateActivity.this, resultMessage);
                                }

                                // Nothing to do here: this request never shows the progress
                                // dialog.
                                @Override
                                public void onRequestDone(String message) {
                                }
                            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

}
