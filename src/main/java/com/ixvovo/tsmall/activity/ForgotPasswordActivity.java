/*
 * Runs the forgot-password flow in two steps on one screen. Confirming a non-empty account stores
 * it in mIdentifier and posts a retrieve-password request. On success the server's message is
 * shown, and dismissing it swaps step one for step two. In step two, resend repeats the request
 * with the stored identifier, and relogin leaves as if back were pressed.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.requestbody.RetrievePasswordBody;
import com.ixvovo.tsmall.network.response.RetrievePasswordResponse;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.editxt_account)
    EditText editAccount;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.area_step1)
    LinearLayout layoutStep1;

    @BindView(R.id.area_step2)
    LinearLayout layoutStep2;

    @BindView(R.id.btn_relogin)
    Button btnRelogin;

    @BindView(R.id.btn_resend)
    Button btnResend;

    private ProgressDialog progressDialog;
    /**
     * Last identifier sent. Resend relies on sendNewPassword having set it, and step two is only
     * reachable after that.
     */
    private String mIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first, then super.onCreate, as in ConsumptionHistoryActivity.
        setContentView(R.layout.activity_forgot_password);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // One dialog instance is reused for every request: shown before sending, dismissed in
        // onRequestDone.
        progressDialog = UniUtility.newCommonProgressDialog(this);

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRetrievePasswordRequest(mIdentifier);
            }
        });

        btnRelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relogin simply goes back rather than opening a login screen.
                onBackPressed();
            }
        });

        setToolbarTitle(getString(R.string.forgot_password));
    }

    @OnClick(R.id.btn_confirm)
    public void sendNewPassword() {
        String strIdentifier = editAccount.getEditableText().toString();
        // Only a non-empty account passes; validateEmpty receives the alert text built from the
        // account label.
        if (ValidateHelper.validateEmpty(ForgotPasswordActivity.this, strIdentifier, String.format(getString(R.string.alert_validate_empty), getString(R.string.account)))) {
            mIdentifier = strIdentifier;
            loadRetrievePasswordRequest(mIdentifier);
        }
    }

    private void loadRetrievePasswordRequest(String identifier) {
        if (NetworkManager.isOnline(ForgotPasswordActivity.this)) {
            progressDialog.show();
            RetrievePasswordBody bodyParams = new RetrievePasswordBody(identifier, 1);
            Base_API.getInstance().retrievePassword(bodyParams,
                    new WMAService<>(ForgotPasswordActivity.this, new WMARequestListener<RetrievePasswordResponse>() {

                        @Override
                        public void onRequestSuccess(RetrievePasswordResponse body) {
                            // The server's own message is shown, and step two appears only after
                            // the user clicks the dialog.
                            UniUtility.showCommonDialog(ForgotPasswordActivity.this, body.getRM(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    toStepTwo();
                                }
                            });
                        }

                        @Override
                        public void onRequestFailure(boolean isWmaError, String errorCode, String errorMessage) {
                            Utility.showDialog(ForgotPasswordActivity.this, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String tag) {
                            progressDialog.dismiss();
                        }
                    }));

        } else {
            NetworkManager.showNetworkNotAvaliable(ForgotPasswordActivity.this);
        }
    }

    /**
     * Hides the toolbar back button along with step one, so the toolbar offers no way back from
     * step two.
     */
    private void toStepTwo() {
        btnToolbarLeft.setVisibility(View.GONE);
        layoutStep1.setVisibility(View.GONE);
        layoutStep2.setVisibility(View.VISIBLE);
    }
}
