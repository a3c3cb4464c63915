/*
 * Lets a member enter a friend's recommendation code or skip that step. The set button reads the
 * text field into mCode, checks that it is not empty and, when online, sends it together with the
 * user token and device ID. Success opens the validation-success screen, and skipping opens
 * MemberActivity; both finish this screen. A failure shows the server message and keeps the screen
 * open.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.SetRecommendCodeBody;
import com.ixvovo.tsmall.network.response.SetRecommendResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class SetFriendRecommendCodeActivity extends AppCompatActivity {

    @BindView(R.id.btn_set_recommend)
    Button btnSetRecommend;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.edit_set_code)
    EditText editSetFriendCode;
    /**
     * Written by the click handler before the request is built, because
     * loadSetRecommendCodeRequest reads this field rather than taking a parameter.
     */
    private String mCode;
    /**
     * Shown while the request runs and dismissed in onRequestDone whatever the outcome.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_friend_recommend_code);
        ButterKnife.bind(this);

        progressDialog = UniUtility.newCommonProgressDialog(this);
        UniUtility.applyEdgeToEdge(this, findViewById(android.R.id.content));

    }

    private void loadSetRecommendCodeRequest(){
        // Offline, only the network message is shown and nothing is sent.
        if (NetworkManager.isOnline(SetFriendRecommendCodeActivity.this)) {
            progressDialog.show();
            Credential credential = new Credential(MemberHelper.getUserToken(SetFriendRecommendCodeActivity.this), Utility.getDeviceID());
            SetRecommendCodeBody body = new SetRecommendCodeBody(credential, mCode, 1);
            Base_API.getInstance().setRecommendCode(body, new WMAService(SetFriendRecommendCodeActivity.this, new WMARequestListener<SetRecommendResponse>() {
                @Override
                public void onRequestSuccess(SetRecommendResponse result) {
                    // The response content is not inspected; any success moves on.
                    startValidateSuccessActivity();
                }

                @Override
                public void onRequestFailure(boolean isNetworkError, String errorCode, String msg) {
                    // The user stays on this screen and can retry or skip.
                    Utility.showDialog(SetFriendRecommendCodeActivity.this, msg);
                }

                @Override
                public void onRequestDone(String errorCode) {
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(SetFriendRecommendCodeActivity.this);
        }
    }


    @OnClick(R.id.btn_set_recommend)
    public void setFriendRecommendCode(){
        // The text is taken as typed, without trimming.
        mCode = editSetFriendCode.getText().toString();
        if (ValidateHelper.validateEmpty(this, mCode, getString(R.string.friend_code_empty))) {
            loadSetRecommendCodeRequest();
        }

    }

    @OnClick(R.id.btn_skip)
    public void skip(){
        startMemberActivity();
    }

    /**
     * finish removes this screen, so Back from the member screen does not return here.
     */
    private void startMemberActivity(){
        Intent intent = new Intent(this, MemberActivity.class);
        startActivity(intent);
        this.finish();
    }
    /**
     * Also finishes, so the code cannot be sent a second time by going back.
     */
    private void startValidateSuccessActivity(){
        Intent intent = new Intent(this, MemberValidateSuccessActivity.class);
        startActivity(intent);
        this.finish();
    }
}
