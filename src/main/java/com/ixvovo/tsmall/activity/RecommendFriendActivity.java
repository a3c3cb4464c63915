/*
 * Fetches the member's referral code from the server each time the screen resumes and lets the
 * user share it through the system share sheet. onCreate binds the views and leaves the invite
 * button unclickable. A successful getRecommendCode response fills the code text, stores it in
 * mRefferalCode and enables the button. shareReferralCode formats that stored code into the share
 * text, so it depends on a fetch having succeeded. Failures show the server message in a dialog,
 * and the progress dialog is dismissed in onRequestDone.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.response.GetRecommendResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

/**
 * 推薦朋友介面
 */
public class RecommendFriendActivity extends AppCompatActivity {

  @BindView(R.id.navbar) NavBar navBar;
  @BindView(R.id.btn_invite) Button btnInvite;
  @BindView(R.id.txt_referral_code)
  TextView txtReferralCode;
  private ProgressDialog progressDialog;
  private String mRefferalCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend_recommend);
    ButterKnife.bind(this);

    progressDialog = UniUtility.newCommonProgressDialog(this);

    navBar.setTitle(getString(R.string.title_invite_friends));

    // set not clickable in default
    btnInvite.setClickable(false);

    UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching on every resume refreshes the code whenever the user returns, for example from the
    // share sheet.
    loadGetRecommendCode();
  }

  private void loadGetRecommendCode() {
    // When offline it returns before showing progress, leaving the button unclickable and the code
    // text unchanged.
    if (!NetworkManager.isOnline(this)) {
      NetworkManager.showNetworkNotAvaliable(this);
      return;
    }
    progressDialog.show();
    final Credential credential = new Credential(MemberHelper.getUserToken(this),
        Utility.getDeviceID());
    final CredentialAndChannelBody credentialAndChannelBody =
        new CredentialAndChannelBody(credential, 1);
    Base_API.getInstance().getRecommendCode(credentialAndChannelBody,
        new WMAService<>(RecommendFriendActivity.this,
            new WMARequestListener<GetRecommendResponse>() {
              @Override
              public void onRequestSuccess(final GetRecommendResponse data) {
                mRefferalCode = data.getData();
                txtReferralCode.setText(mRefferalCode);
                // The button becomes clickable at this point, once a code has been received and
                // stored for shareReferralCode.
                btnInvite.setClickable(true);
              }

              @Override
              public void onRequestFailure(boolean isError, String code, String message) {
                Utility.showDialog(RecommendFriendActivity.this, message);
              }

              @Override
              public void onRequestDone(final String result) {
                progressDialog.dismiss();
              }
            }));
  }


  @OnClick(R.id.btn_invite)
  public void shareReferralCode() {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.title_invite_friends));
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_invite_friends));
    // String.format fills the placeholder in the referral_share_text resource with the stored
    // code.
    sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(
        getResources().getString(R.string.referral_share_text), mRefferalCode));
    // createChooser always shows the app picker with the referral_share_with title instead of
    // using a remembered default app.
    startActivity(Intent.createChooser(sendIntent,
        getResources().getString(R.string.referral_share_with)));
  }
}
