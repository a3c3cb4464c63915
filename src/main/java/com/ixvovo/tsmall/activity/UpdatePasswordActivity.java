/*
 * Changes the signed-in member's password. The save button calls saveNewPassword, which reads the
 * three password fields and checks them with ValidateHelper in order. Only when every check
 * passes, and the device is online, does it send the old and new passwords with the user token and
 * device id to the update-password API. On success a dialog shows the server's message and its
 * confirm button closes the screen; on failure an error dialog appears and the user stays on the
 * form.
 */
package com.ixvovo.tsmall.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.UpdatePasswordBody;
import com.ixvovo.tsmall.network.response.UpdatePasswordBodyResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class UpdatePasswordActivity extends BaseActivity {

    /**
     * Set by passwordValid and read by performUpdatePassword, so validation must run before the
     * request is built.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mConfirmPassword;

    /**
     * This class's own dialog field, created in onCreate and used only by performUpdatePassword.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_info_list);
        super.onCreate(savedInstanceState);

        // bind fills btnSave before the click listener is attached below.
        ButterKnife.bind(this);
        progressDialog = UniUtility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.title_update_password));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNewPassword();
            }
        });
    }

    /**
     * 儲存新密碼
     */
    public void saveNewPassword() {

        if (passwordValid()) {
            performUpdatePassword();
        }
    }

    /**
     * 密碼驗證
     */
    private boolean passwordValid() {
        mOldPassword = ((EditText) findViewById(R.id.editxt_old_password)).getText().toString();
        mNewPassword = ((EditText) findViewById(R.id.editxt_new_password)).getText().toString();
        mConfirmPassword = ((EditText) findViewById(R.id.editxt_confire_new_password)).getText().toString();

        // The && chain short-circuits left to right, so the first failing check stops the rest.
        // The order is: the three non-empty checks, then length and format on the confirmation,
        // then validatePassword on the new and confirmation values. For example, with the old and
        // new passwords filled and the confirmation empty, the third check fails and the last two
        // never run.
        return ValidateHelper.validateEmpty(this, mOldPassword,
                getString(R.string.alert_validate_empty, getString(R.string.old_password))) &&
                ValidateHelper.validateEmpty(this, mNewPassword,
                        getString(R.string.alert_validate_empty, getString(R.string.new_password))) &&
                ValidateHelper.validateEmpty(this, mConfirmPassword,
                        getString(R.string.alert_validate_empty, getString(R.string.confirm_modified_password))) &&
                ValidateHelper.validatePasswordLengthAndFormat(this, mConfirmPassword) &&
                ValidateHelper.validatePassword(this, mNewPassword, mConfirmPassword);
    }

    /**
     * 執行更新密碼 API
     */
    private void performUpdatePassword() {

        // When offline, only a network-unavailable notice is shown and no request is sent.
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();
            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            // The final argument 1 is passed to the request body unchanged.
            UpdatePasswordBody updatePasswordBody = new UpdatePasswordBody(credential, mOldPassword,
                    mNewPassword, 1);
            Base_API.getInstance().updatePassword(updatePasswordBody, new WMAService<>(
                    this, new WMARequestListener<UpdatePasswordBodyResponse>() {
                @Override
                public void onRequestSuccess(final UpdatePasswordBodyResponse data) {
                    new AlertDialog.Builder(UpdatePasswordActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(data.getRM())
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();//回到前一頁
                                }
                            })
                            .create()
                            .show();
                }

                @Override
                public void onRequestFailure(boolean isError, String tag, String errorMsg) {
                    Utility.showDialog(UpdatePasswordActivity.this, errorMsg);
                }

                @Override
                public void onRequestDone(String tag) {
                    // Runs after success or failure, so the progress dialog shown above is always
                    // dismissed.
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }
}
