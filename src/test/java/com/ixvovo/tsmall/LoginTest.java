/*
 * Exercises member login through MemberLoginActivity and AppRun.login against the server. A good
 * login must store the server's token, account and card number in MemberHelper and add the saved
 * device token to the member's push_tokens. Empty fields and a wrong password each stop at their
 * own dialog, with the user still logged out. An unverified member gets a dialog whose positive
 * button finishes login and starts MemberValidateActivity with the mobile number and a resend
 * flag, and that screen then asks the server for a new code.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.activity.MemberValidateActivity;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Member login with account and password; its empty-field, wrong-password and not-verified paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The application context that the MemberHelper and GeneralSetting calls read and write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginSavesTheServersTokenAndRegistersThePushToken() {
        // The device token is saved before login because the test later looks for it in the
        // member's push_tokens on the server.
        new GeneralSetting(app).saveDeviceToken("fcm-login-test");

        AppRun.login("A123456789", "Mall1234");

        assertEquals(AppRun.server().state().tokenOf("A123456789"), MemberHelper.getUserToken(app));
        assertTrue(MemberHelper.isLogin(app));
        assertEquals("A123456789", MemberHelper.getUserAccount(app));
        assertEquals("2900010001", MemberHelper.getCardNumber(app));
        assertTrue(AppRun.server().state().member("A123456789").get("push_tokens").toString()
                .contains("fcm-login-test"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        // The checks run in order, account first, then password, then the server; each step fills
        // one more field so the next message can appear.
        Activity login = AppRun.start(MemberLoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("請輸入帳號", AppRun.dialogMessage());

        type(login, R.id.editxt_account, "A123456789");
        click(login, R.id.btn_login);
        assertEquals("請輸入密碼", AppRun.dialogMessage());

        type(login, R.id.editxt_password, "Wrong999");
        click(login, R.id.btn_login);
        assertEquals("帳號或密碼錯誤，請重新輸入", AppRun.dialogMessage());
        assertFalse(MemberHelper.isLogin(app));
        // A refused login keeps the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void notVerifiedMemberIsSentToSmsVerification() {
        Activity login = AppRun.start(MemberLoginActivity.class);
        type(login, R.id.editxt_account, "C123123123");
        type(login, R.id.editxt_password, "Mall0000");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.not_verified_yet), AppRun.dialogMessage());
        assertFalse(MemberHelper.isLogin(app));

        // Confirming the dialog starts the validation screen; the started intent is read only
        // after settle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        Intent next = AppRun.nextStarted();
        assertEquals(MemberValidateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0933555777", next.getStringExtra(MemberValidateActivity.ARG_MOBILE_NUMBER));
        assertTrue(next.getBooleanExtra(MemberValidateActivity.ARG_NEED_TRIGGER_RESEND, false));
        // The unverified member's server token is saved even though isLogin stayed false above.
        assertEquals(AppRun.server().state().tokenOf("C123123123"), MemberHelper.getUserToken(app));
        assertTrue(login.isFinishing());

        // The validation screen asks the server for a fresh code at once.
        String before = AppRun.server().state().lastCode("0933555777");
        Activity validate = AppRun.start(MemberValidateActivity.class, next);
        assertNotEquals(before, AppRun.server().state().lastCode("0933555777"));
        assertTrue(AppRun.texts(validate).contains("驗證碼已發送至 0933555777"));
    }
}
