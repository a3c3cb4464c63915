/*
 * Shows the signed-in member's profile and saves the benefit opt-in. onCreate fetches member info
 * from the server. On success code "1" the data is stored through MemberHelper, and the views are
 * filled by reading that stored copy back. On "-401.0004" the user is sent to mobile validation
 * with a resend request, and this screen closes. Saving starts from the stored UserInfo and sends
 * it back, storing it again once the server accepts. One ProgressDialog is shared: each request
 * shows it, and its done callback dismisses it.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.UserInfo;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.requestbody.UpdateUserInfoBody;
import com.ixvovo.tsmall.network.response.GetMemberInfoResponse;
import com.ixvovo.tsmall.network.response.UpdateUserInfoResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_reset_password)
    LinearLayout btnResetPassword;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_mail)
    TextView txtMail;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.checkbox_accept_benefit)
    CheckBox checkBoxAcceptBenefit;
    @BindView(R.id.checkarea_accept_benefit)
    LinearLayout checkarea_accept_benefit;

    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_info);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.member_info));

        progressDialog = UniUtility.newCommonProgressDialog(this);
        // When offline, loadMemberInfo returns without any notice, so the views keep whatever the
        // layout sets.
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();

            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            CredentialAndChannelBody requestBody = new CredentialAndChannelBody(credential, 1);

            Base_API.getInstance().getMemberInfo(requestBody, new WMAService<>(this, new WMARequestListener<GetMemberInfoResponse>() {

                @Override
                public void onRequestSuccess(GetMemberInfoResponse response) {

                    // The code is compared as a string; any code other than "1" or "-401.0004"
                    // does nothing here, so the views stay unfilled while the dialog is still
                    // dismissed.
                    switch (String.valueOf(response.getRC())) {
                        case "1":
                            // Stored first because setupViewDetail reads the info back from
                            // MemberHelper, not from the response.
                            MemberHelper.saveUserInfo(MemberInfoActivity.this, response.getData());
                            setupViewDetail();

                            break;
                        case "-401.0004":
                            // The mobile number for validation comes from the response data even
                            // in this unverified case.
                            startMobileCodeValidate(response.getData().mobile);
                            break;
                    }
                }

                @Override
                public void onRequestFailure(boolean forceLogout, String statusCode, String message) {
                    Utility.showDialog(MemberInfoActivity.this, message);
                }

                @Override
                public void onRequestDone(String tag) {
                    progressDialog.dismiss();
                }
            }));
        }
    }

    @OnClick(R.id.btn_save)
    public void loadUpdateUserInfoRequest() {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();

            // Starts from the stored info. Only the opt-in is set here, so every other field goes
            // to the server as last saved.
            final UserInfo userInfo = MemberHelper.getUserInfo(this);
            userInfo.accept_benefit = checkBoxAcceptBenefit.isChecked();

            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            UpdateUserInfoBody requestBody = new UpdateUserInfoBody(credential, userInfo, 1);

            Base_API.getInstance().updateUserInfo(requestBody, new WMAService<>(this, new WMARequestListener<UpdateUserInfoResponse>() {

                @Override
                public void onRequestSuccess(UpdateUserInfoResponse response) {
                    // The edited info is persisted only from the success callback, after the
                    // server has accepted it.
                    MemberHelper.saveUserInfo(MemberInfoActivity.this, userInfo);
                    Toast.makeText(MemberInfoActivity.this, getString(R.string.member_info_update_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFailure(boolean forceLogout, String statusCode, String message) {
                    Utility.showDialog(MemberInfoActivity.this, message);
                }

                @Override
                public void onRequestDone(String tag) {
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }


    /**
     * Every field comes from the stored UserInfo, so the screen shows exactly what was last saved
     * through MemberHelper.
     */
    private void setupViewDetail() {
        UserInfo userInfo = MemberHelper.getUserInfo(this);

        txtName.setText(userInfo.name);
        txtMobile.setText(userInfo.mobile);
        txtMail.setText(userInfo.email);
        txtAddress.setText(userInfo.address);
        checkBoxAcceptBenefit.setChecked(userInfo.accept_benefit);
    }

    @OnClick(R.id.checkarea_accept_benefit)
    public void changeCheckBox() {
        // A tap anywhere on the surrounding row flips the checkbox; the new state reaches the
        // server only when Save is pressed.
        checkBoxAcceptBenefit.setChecked(!checkBoxAcceptBenefit.isChecked());
    }

    @OnClick(R.id.btn_reset_password)
    public void resetPassword() {
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }

    /**
     * Asks the validation screen to resend the code to this number, then closes with RESULT_OK,
     * even though no profile was shown.
     */
    private void startMobileCodeValidate(String mobileNumber) {
        Intent intent = new Intent(this, MemberValidateActivity.class);
        intent.putExtra(MemberValidateActivity.ARG_MOBILE_NUMBER, mobileNumber);
        intent.putExtra(MemberValidateActivity.ARG_NEED_TRIGGER_RESEND, true);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
