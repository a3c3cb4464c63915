/*
 * Collects an existing member's account ID, name, birthday, mobile number and password in a list
 * of form rows, checks them, and sends them through Base_API.bound. onCreate builds the rows in
 * setupView. Tapping the bottom bar runs validateUserInfo, which reads each value back by its
 * adapter position and, once every check passes, calls loadBoundRequest. On success the returned
 * token and user ID are saved, and the user moves on to the mobile code screen while this screen
 * closes with RESULT_OK. The row order in setupView and the indexes in validateUserInfo must
 * change together.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvovo.tsmall.network.requestbody.BoundBody;
import com.ixvovo.tsmall.network.response.BoundResponse;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.tsmall.utilities.ValidateHelper;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;
import java.util.List;

public class BoundActivity extends AppCompatActivity {
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.bottombar)
    TextView bottomBar;
    /**
     * Holds the form rows; validateUserInfo reads them back by adapter index 0 to 5, which the
     * list header does not shift because the index goes to the adapter and not to the ListView.
     */
    private MemberAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Set on the first submit so the birthday-change warning appears once per activity instance;
     * that same tap still goes on to validation and may send the request.
     */
    private boolean hasWarnBDay = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info_list);
        ButterKnife.bind(this);
        navBar.setTitle(R.string.title_member_bound);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setText(R.string.send_bound);
        // Created once and reused: loadBoundRequest shows it and onRequestDone dismisses it.
        progressDialog = UniUtility.newCommonProgressDialog(this);
        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
        setupView();
    }

    /**
     * Builds seven rows in a fixed order: account ID (0), full name (1), birthday picker (2),
     * mobile (3), new password (4), confirm password (5) and an info label (6).
     */
    private void setupView() {
        List<MemberAdapter.AdapterData> adapterDatas = new ArrayList<>();
        // The ID row adds TYPE_TEXT_FLAG_CAP_SENTENCES, so the keyboard starts with a capital
        // letter.
        MemberAdapter.AdapterData field = MemberAdapter.AdapterData.newEditText(getString(R.string.account), getString(R.string.id_number), R.drawable.img_member_man_h, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 1);
        adapterDatas.add(field);
        field = MemberAdapter.AdapterData.newEditText(getString(R.string.full_name), getString(R.string.full_name_hint), R.drawable.img_member_man_h, InputType.TYPE_CLASS_TEXT, 1);
        adapterDatas.add(field);
        // The picker starts with an empty value, so until a date is chosen the split in
        // validateUserInfo yields one part, year stays empty, and the birthday empty check stops
        // the submit.
        field = MemberAdapter.AdapterData.newDatePicker(getString(R.string.birthday), R.drawable.img_member_date, 1,"");
        adapterDatas.add(field);
        field = MemberAdapter.AdapterData.newEditText(getString(R.string.cell_phone), getString(R.string.cell_phone_hint), R.drawable.img_member_mobile, InputType.TYPE_CLASS_TEXT, 1);
        adapterDatas.add(field);
        // TYPE_TEXT_VARIATION_PASSWORD masks the typed characters in both password rows.
        field = MemberAdapter.AdapterData.newEditText(getString(R.string.new_password), getString(R.string.register_password_hint), R.drawable.img_member_password_h, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 1);
        adapterDatas.add(field);
        field = MemberAdapter.AdapterData.newEditText(getString(R.string.confirm_password), getString(R.string.register_password_hint), R.drawable.img_member_password_h, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 1);
        adapterDatas.add(field);
        field = MemberAdapter.AdapterData.newLabelText(getString(R.string.bound_info));
        adapterDatas.add(field);
        // Inflated with the list as parent but not attached, so the list's layout params apply; it
        // is added as a non-selectable header.
        ViewGroup v= (ViewGroup) getLayoutInflater().inflate(R.layout.view_listitem_bound_header,listView,false);
        listView.addHeaderView(v,null,false);
        adapter = new MemberAdapter(this, adapterDatas);
        // Lets the EditText inside each row take focus so the user can type into list items.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.bottombar)
    public void startBound() {
        validateUserInfo();
    }

    /**
     * Gathers every field, splits the birthday, and calls loadBoundRequest only when all checks
     * pass.
     */
    private void validateUserInfo() {
        String id = ((MemberAdapter.AdapterData) adapter.getItem(0)).getEditText();
        String name = ((MemberAdapter.AdapterData) adapter.getItem(1)).getEditText();
        // the date picker keeps the chosen date as "year/month/day" in its hint text
        String birthday = ((MemberAdapter.AdapterData) adapter.getItem(2)).getHintText();
        // For example, "1990/05/20" gives year "1990", month "05" and day "20"; any other number
        // of parts leaves all three empty.
        String dateArry[]=birthday.split("/");
        String year="",month="",day="";
        if(dateArry.length==3) {
            year = dateArry[0];
            month = dateArry[1];
            day = dateArry[2];
        }
        String phone = ((MemberAdapter.AdapterData) adapter.getItem(3)).getEditText();
        String password = ((MemberAdapter.AdapterData) adapter.getItem(4)).getEditText();
        String confirmPwd = ((MemberAdapter.AdapterData) adapter.getItem(5)).getEditText();
        if (!hasWarnBDay) {
            UniUtility.showCommonDialog(this,getString(R.string.change_bday_warning));
            hasWarnBDay = true;

        }
        // The && chain stops at the first failing check, so the user sees one alert at a time:
        // empty fields in form order, then password format, password match, and finally mobile
        // length. Only the year is checked for emptiness, because month and day are filled
        // together with it. Gender is always sent empty.
        if (ValidateHelper.validateEmpty(this, id, getString(R.string.alert_validate_empty, getString(R.string.id_number)))
                && ValidateHelper.validateEmpty(this, name, getString(R.string.alert_validate_empty, getString(R.string.full_name_hint)))
                && ValidateHelper.validateEmpty(this, year, getString(R.string.alert_validate_empty, getString(R.string.birthday)))
                && ValidateHelper.validateEmpty(this, phone, getString(R.string.alert_validate_empty, getString(R.string.cell_phone)))
                && ValidateHelper.validateEmpty(this, password, getString(R.string.alert_validate_empty, getString(R.string.password)))
                && ValidateHelper.validateEmpty(this, confirmPwd, getString(R.string.alert_validate_empty, getString(R.string.confirm_password)))
                && ValidateHelper.validatePasswordLengthAndFormat(this, password)
                && ValidateHelper.validatePassword(this, password, confirmPwd)
                && ValidateHelper.validateMobilePhoneLength(this, phone.length())) {
            loadBoundRequest(id, password, name, year, month, day, "", phone);
        }
    }

    /**
     * When offline, it shows a network notice and sends nothing; otherwise it posts a BoundBody
     * and handles the reply in the listener.
     */
    private void loadBoundRequest(String account, String password, String name, String year, String month, String day, String gender, String mobile) {
        if (NetworkManager.isOnline(this)) {
            progressDialog.show();
            // Declared final so the success callback can read the mobile number when it navigates.
            final UserInfo userInfo = new UserInfo(account, password, name, year, month, day, gender, mobile);
            BoundBody body = new BoundBody(userInfo, 1);
            Base_API.getInstance().bound(body, new WMAService<>(this, new WMARequestListener<BoundResponse>() {
                @Override
                public void onRequestSuccess(BoundResponse response) {
                    // The token and user ID are stored before the next screen is started.
                    MemberHelper.saveUserToken(response.getData().getUser_access_token());
                    MemberHelper.saveUserId(response.getData().getUser_id());
                    startMobileCodeValidate(userInfo.mobile);
                }

                @Override
                public void onRequestFailure(boolean networkError, String errorCode, String errorLabel) {
                    Utility.showDialog(BoundActivity.this, errorLabel);
                }

                @Override
                public void onRequestDone(String requestType) {
                    // Closes the progress dialog opened before the request.
                    progressDialog.dismiss();
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void startSignInActivity() {
        startActivity(new Intent(this, MemberLoginActivity.class));
        finish();
    }

    /**
     * Passes the mobile number under ARG_MOBILE_NUMBER, reports RESULT_OK to whoever started this
     * screen, and finishes so that going back from validation skips this form.
     */
    private void startMobileCodeValidate(String mobile) {
        Intent intent = new Intent(this, MemberValidateActivity.class);
        intent.putExtra(MemberValidateActivity.ARG_MOBILE_NUMBER, mobile);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
