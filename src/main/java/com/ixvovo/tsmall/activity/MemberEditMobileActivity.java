/*
 * Lets a signed-in member submit a new mobile number and hands it back to the calling screen. The
 * button handler checks the typed number's length, then loadEditMobileRequest sends it with the
 * stored user token and device ID. On success the number goes back to the caller as a result extra
 * and the screen closes. On failure the server message is shown and the screen stays open for
 * another try. The one progress dialog is shown before the request and dismissed in the request's
 * done callback.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.EditPhoneBody;
import com.ixvovo.tsmall.network.response.EditPhoneResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class MemberEditMobileActivity extends BaseActivity {

    public static String ARG_START_ACTIVITY = "arg_start_activity";
    public static int FROM_REGISTER = 97;
    public static int FROM_UPDATA_USER_INFO = 96;

    public static int REQ_CHANGE_MOBILE_NUMBER = 99;

    @BindView(R.id.new_mobile_text)
    EditText editNewMobile;
    @BindView(R.id.btn_change_mobile_number)
    Button btnChangeNumber;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's setup runs with this layout
        // already in place. ButterKnife.bind comes after both, so the views it looks up exist.
        setContentView(R.layout.activity_change_mobile_number);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        progressDialog = UniUtility.newCommonProgressDialog(this);
        setToolbarTitle(getString(R.string.change_mobile_number));
    }


    @OnClick(R.id.btn_change_mobile_number)
    public void changeMobileNumber() {
        // Only the length of the raw text is checked, with the helper given this activity as
        // context; when it returns false, no request is sent.
        final String newMobile = editNewMobile.getText().toString();

        if (ValidateHelper.validateMobilePhoneLength(this, newMobile.length()))
            loadEditMobileRequest(newMobile);

    }


    private void loadEditMobileRequest(final String mobileNumberString) {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();

            Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            EditPhoneBody requestBody = new EditPhoneBody(credential, mobileNumberString, 1);

            Base_API.getInstance().editPhone(requestBody, new WMAService<>(this, new WMARequestListener<EditPhoneResponse>() {

                @Override
                public void onRequestSuccess(EditPhoneResponse response) {
                    // The new number is returned under MemberValidateActivity's key, so the caller
                    // reads it from the result intent; RESULT_OK is set before finish so the
                    // caller receives it.
                    Intent intent = new Intent();
                    intent.putExtra(MemberValidateActivity.ARG_NEW_MOBILE_NUMBER, mobileNumberString);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onRequestFailure(boolean forceLogout, String statusCode, String message) {
                    Utility.showDialog(MemberEditMobileActivity.this, message);
                }

                @Override
                public void onRequestDone(String tag) {
                    // Closes the dialog opened before the call; no branch above closes it.
                    progressDialog.dismiss();
                }
            }));


        } else {
            // Offline: no dialog was shown, so there is nothing to dismiss here.
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }
}
