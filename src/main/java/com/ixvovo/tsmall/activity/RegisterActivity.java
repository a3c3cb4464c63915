/*
 * Collects sign-up data in a list-based form, checks it, and registers the member. setupView
 * builds a fixed sequence of rows (labels, text inputs, a date picker and a terms checkbox) for
 * MemberAdapter, and launchMemberValidateActivity reads the values back by row position, so the
 * two must stay in the same order. The checks run one after another and stop at the first that
 * fails; then loadRegister sends the data. Result code "1" saves the returned token and moves on
 * to mobile verification, while "-401.0003" opens the bound screen; both set RESULT_OK and finish
 * this screen.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.MemberAdapter;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.UserInfo;
import com.ixvovo.tsmall.network.requestbody.RegisterBody;
import com.ixvovo.tsmall.network.response.RegisterResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.bottombar)
    TextView bottomBar;
    /**
     * Holds the form rows, and the values the user enters are read back from them by index.
     */
    private MemberAdapter adapter;
    /**
     * Created once in onCreate, shown while the register request is in flight and dismissed in
     * onRequestDone.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        navBar.setTitle(R.string.title_member_register);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setText(R.string.send_register);

        progressDialog = UniUtility.newCommonProgressDialog(this);

        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
        setupView();
    }

    private void setupView(){

        // Row positions used later: 0 label, 1 account, 2 password, 3 full name, 4 birthday, 5
        // email, 6 mobile, 7 terms label, 8 agreement checkbox.
        List<MemberAdapter.AdapterData> list = new ArrayList<>();
        list.add(MemberAdapter.AdapterData.newLabelText(getString(R.string.member_info)));
        list.add(MemberAdapter.AdapterData.newEditText(getString(R.string.account), getString(R.string.id_number),
                R.drawable.img_member_man_h, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 1));
        list.add(MemberAdapter.AdapterData.newEditText(getString(R.string.password), getString(R.string.register_password_hint),
                R.drawable.img_member_password_h, InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, 1));
        list.add(MemberAdapter.AdapterData.newEditText(getString(R.string.full_name), getString(R.string.full_name_hint),
                R.drawable.img_member_man_h, InputType.TYPE_CLASS_TEXT, 1));
        // The birthday row starts with an empty string, and the chosen date is later read from
        // this row's hint text.
        list.add(MemberAdapter.AdapterData.newDatePicker(getString(R.string.birthday), R.drawable.img_member_date, 1, ""));
        list.add(MemberAdapter.AdapterData.newEditText(getString(R.string.email), "",
                R.drawable.img_member_email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 1));
        list.add(MemberAdapter.AdapterData.newEditText(getString(R.string.cell_phone), getString(R.string.cell_phone_hint), R.drawable.img_member_mobile, InputType.TYPE_CLASS_PHONE, 1));
        list.add(MemberAdapter.AdapterData.newLabelText(getString(R.string.terms_of_service_info)));
        // Tapping this row opens the terms; whether the box is checked is read at submit time from
        // row 8.
        list.add(MemberAdapter.AdapterData.newCheckBox(getString(R.string.policy_tips),

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GeneralSetting setting = new GeneralSetting(RegisterActivity.this);
                        // Privacy terms come first and service terms second, joined into one HTML
                        // string shown under the privacy title.
                        String htmlString = setting.getPrivacyTerm() + setting.getServiceTerm();
                        Bundle webData = new Bundle();
                        webData.putString(TsWebViewActivity.NAME, getString(R.string.title_privacy));
                        webData.putString(TsWebViewActivity.DATA, htmlString);
                        startWebViewActivity(webData);
                    }
                }));

        adapter = new MemberAdapter(this, list);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
    }

    private void startWebViewActivity(Bundle webData){

         // Copies every entry of the given bundle into the intent as extras.
         Intent intent = new Intent(RegisterActivity.this, TsWebViewActivity.class);
         intent.putExtras(webData);
         startActivity(intent);

     }

    @OnClick(R.id.bottombar)
    public void launchMemberValidateActivity(){

        // Each getItem index must match the row order built in setupView; adding or moving a row
        // shifts these values.
        String account = ((MemberAdapter.AdapterData)adapter.getItem(1)).getEditText();
        String password = ((MemberAdapter.AdapterData)adapter.getItem(2)).getEditText();
        String name = ((MemberAdapter.AdapterData)adapter.getItem(3)).getEditText();
        // The date is split on "/": for "1990/05/21" the parts are 1990, 05 and 21. Any other
        // number of parts leaves all three empty; for example an empty hint splits into one empty
        // part, which then fails the birthday check.
        String[] birthday = ((MemberAdapter.AdapterData)adapter.getItem(4)).getHintText().split("/");
        String birthdayYear = "", birthdayMonth = "", birthdayDay = "";
        if(birthday.length == 3){
            birthdayYear = birthday[0];
            birthdayMonth = birthday[1];
            birthdayDay = birthday[2];
        }
        String email = "";
        // A null email becomes an empty string before the empty check.
        if(((MemberAdapter.AdapterData)adapter.getItem(5)).getEditText() != null){
            email = ((MemberAdapter.AdapterData)adapter.getItem(5)).getEditText();
        }
        String mobile = ((MemberAdapter.AdapterData)adapter.getItem(6)).getEditText();
        boolean agreement = ((MemberAdapter.AdapterData)adapter.getItem(8)).isChecked();

        // Checked in order: account, password, name, birth year, email, mobile, agreement, mobile
        // length. The chain stops at the first check that returns false, and the request is sent
        // only when all of them pass.
        if (ValidateHelper.validateEmpty(this, account, getString(R.string.alert_validate_empty, getString(R.string.id_number)))) {
            if (ValidateHelper.validateEmpty(this, password, getString(R.string.alert_validate_empty, getString(R.string.password)))) {
                if (ValidateHelper.validateEmpty(this, name, getString(R.string.alert_validate_empty, getString(R.string.full_name_hint)))) {
                    if (ValidateHelper.validateEmpty(this, birthdayYear, getString(R.string.alert_validate_empty, getString(R.string.birthday)))) {
                        if (ValidateHelper.validateEmpty(this, email, getString(R.string.alert_validate_empty, getString(R.string.email)))) {
                            if (ValidateHelper.validateEmpty(this, mobile, getString(R.string.alert_validate_empty, getString(R.string.cell_phone)))) {
                                if (ValidateHelper.validateLicense(this, agreement)) {
                                    if (ValidateHelper.validateMobilePhoneLength(this, mobile.length())) {
                                        loadRegister(account, password, name, birthdayYear, birthdayMonth, birthdayDay, email, mobile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void loadRegister(String account, String password, String name, String birthY, String birthM, String birthD, String email, String mobile){

        if (NetworkManager.isOnline(RegisterActivity.this)) {
            // The dialog is shown only after the online check passes, so offline use shows just
            // the network message.
            progressDialog.show();
            UserInfo userInfo = new UserInfo(account,
                    password,
                    name,
                    birthY, birthM, birthD,
                    email,
                    mobile);
            RegisterBody body = new RegisterBody(userInfo, 2);
            Base_API.getInstance().register(body, new WMAService(RegisterActivity.this, new WMARequestListener<RegisterResponse>() {

                @Override
                public void onRequestSuccess(RegisterResponse result) {
                    // Any other result code matches no case and does nothing on this screen, apart
                    // from the dialog being dismissed in onRequestDone.
                    switch (String.valueOf(result.getRC())) {
                        case "1":
                            // The token is saved before moving on, so later screens that read it
                            // through MemberHelper find it.
                            MemberHelper.saveUserToken(result.getData());
                            // The mobile number the user submitted is passed on for the
                            // verification step.
                            startMobileCodeValidate(userInfo.mobile);
                            break;
                        // Mobile number is already bound to a member
                        case "-401.0003":
                            startBoundActivity();
                            break;
                    }
                }

                @Override
                public void onRequestFailure(boolean isNetworkError, String errorCode, String msg) {
                    // On failure the server message is shown and the filled form stays open for
                    // another attempt.
                    Utility.showDialog(RegisterActivity.this, msg);
                }

                @Override
                public void onRequestDone(String errorCode) {
                    progressDialog.dismiss();
                }
            }));

        } else {

            NetworkManager.showNetworkNotAvaliable(RegisterActivity.this);

        }
    }

    /**
     * Starts the bound screen, reports RESULT_OK to the caller and finishes, so Back does not
     * return to the form.
     */
    private void startBoundActivity() {
        Intent intent = new Intent(RegisterActivity.this, BoundActivity.class);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Passes the mobile number under MemberValidateActivity.ARG_MOBILE_NUMBER, then reports
     * RESULT_OK and finishes, as startBoundActivity does.
     */
    private void startMobileCodeValidate(String mobileNumber) {

        Intent intent = new Intent(RegisterActivity.this, MemberValidateActivity.class);
        intent.putExtra(MemberValidateActivity.ARG_MOBILE_NUMBER, mobileNumber);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();

    }
}
