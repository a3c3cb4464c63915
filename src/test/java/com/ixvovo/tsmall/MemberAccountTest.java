/*
 * Covers the account screens around login, each test adding its own member through addMember so
 * the server records it changes belong to that test alone. Forgot-password, SMS verification,
 * mobile change, profile, password change and forced logout are driven through their activities
 * with AppRun's type, click and confirm. Results are checked on screen and in the server's
 * MallState through field(). loginUnverified is the shared way in for members with verified=false:
 * it confirms the not-verified dialog and returns the validation screen the app opens.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.tsmall.activity.ForgotPasswordActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MemberEditMobileActivity;
import com.ixvovo.tsmall.activity.MemberInfoActivity;
import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.activity.MemberValidateActivity;
import com.ixvovo.tsmall.activity.MemberValidateSuccessActivity;
import com.ixvovo.tsmall.activity.PopupMenuActivity;
import com.ixvovo.tsmall.activity.TsParkPayActivity;
import com.ixvovo.tsmall.activity.UpdatePasswordActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallState;

/**
 * Forgot password, SMS verification (resend, success screen), change of mobile while
 * verifying, profile and benefit opt-in, change of password, forced logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The server's state, read after each action to see what the app's requests changed.
     */
    private final MallState state = AppRun.server().state();

    @Test
    public void forgotPasswordTextsANewPasswordThatLogsIn() {
        addMember("F200000010", "0910000010", true);
        Activity login = AppRun.start(MemberLoginActivity.class);
        click(login, R.id.txt_forget_password);
        Activity forgot = AppRun.follow();
        type(forgot, R.id.editxt_account, "F200000010");
        click(forgot, R.id.btn_confirm);

        // The server replaces the password, so the new value is read back from the member record
        // and must differ from the Test1234 that addMember gave.
        String password = field("F200000010", "password");
        assertNotEquals("Test1234", password);
        // The most recent SMS must carry the new password, and the dialog masks the number:
        // 0910000010 shows as 0910***010, keeping the first four and last three digits.
        assertTrue(last(state.sentSms()).startsWith("0910000010: 您的新密碼為 " + password));
        assertEquals("新密碼已以簡訊發送至 0910***010，請使用新密碼登入", AppRun.dialogMessage());
        confirm();
        // Confirming the dialog moves the form from step 1 to step 2, where resend and relogin
        // are.
        assertEquals(View.GONE, forgot.findViewById(R.id.area_step1).getVisibility());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.area_step2).getVisibility());

        click(forgot, R.id.btn_resend);
        // Resend issues yet another password, so the one read above is no longer the member's.
        assertNotEquals(password, field("F200000010", "password"));
        confirm();
        click(forgot, R.id.btn_relogin);
        assertTrue(forgot.isFinishing());

        // Logs in with whatever the server holds now, the password from the resend.
        AppRun.login("F200000010", field("F200000010", "password"));
        assertTrue(MemberHelper.isLogin(app));
    }

    @Test
    public void forgotPasswordRefusals() {
        Activity forgot = AppRun.start(ForgotPasswordActivity.class);
        click(forgot, R.id.btn_confirm);
        assertEquals("請輸入帳號", AppRun.dialogMessage());
        type(forgot, R.id.editxt_account, "Z999999999");
        click(forgot, R.id.btn_confirm);
        assertEquals("查無此會員資料，請確認帳號", AppRun.dialogMessage());
        // Both refusals leave the form on step 1.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.area_step1).getVisibility());
    }

    @Test
    public void smsCodeVerifiesTheMobileThenHomeOrParkPay() {
        addMember("F200000011", "0910000011", false);
        Activity validate = loginUnverified("F200000011");
        // The first code is the one sent when the validation screen opened; resend must replace
        // it.
        String first = state.lastCode("0910000011");
        click(validate, R.id.btn_resend);
        assertNotEquals(first, state.lastCode("0910000011"));

        // Typing the server's latest code verifies the member and finishes the screen, leading to
        // the success screen.
        type(validate, R.id.validate_text, state.lastCode("0910000011"));
        click(validate, R.id.btn_validate);
        assertTrue(state.member("F200000011").get("verified").getAsBoolean());
        assertTrue(validate.isFinishing());
        Activity success = AppRun.follow();
        assertEquals(MemberValidateSuccessActivity.class, success.getClass());

        click(success, R.id.btn_park_pay);
        assertEquals(TsParkPayActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        click(success, R.id.btn_back_to_home);
        Intent home = AppRun.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // Back to Home uses CLEAR_TOP with SINGLE_TOP, which brings an existing Home to the top
        // instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void verificationRefusesEmptyAndWrongCodesAndCannotBeLeft() {
        addMember("F200000111", "0910000111", false);
        Activity validate = loginUnverified("F200000111");
        click(validate, R.id.btn_validate);
        assertEquals("請輸入手機驗證碼", AppRun.dialogMessage());
        // The wrong code is derived from the sent one, 000000 unless that is the real code and
        // then 111111, so the right code is never typed by chance.
        type(validate, R.id.validate_text, "000000".equals(state.lastCode("0910000111")) ? "111111" : "000000");
        click(validate, R.id.btn_validate);
        assertEquals("驗證碼錯誤，請重新輸入", AppRun.dialogMessage());
        // Back must not leave the validation screen, and the member stays unverified.
        validate.onBackPressed();
        assertFalse(validate.isFinishing());
        assertFalse(state.member("F200000111").get("verified").getAsBoolean());
    }

    @Test
    public void changedMobileComesBackToVerificationWithANewCode() {
        addMember("F200000012", "0910000012", false);
        Activity validate = loginUnverified("F200000012");
        click(validate, R.id.btn_change_mobile);
        // Change of mobile is started for a result with REQ_CHANGE_MOBILE_NUMBER, and the edit
        // screen is then started with that same intent.
        ShadowActivity.IntentForResult asked = shadowOf(validate).getNextStartedActivityForResult();
        assertEquals(MemberEditMobileActivity.REQ_CHANGE_MOBILE_NUMBER, asked.requestCode);
        Activity edit = AppRun.start(MemberEditMobileActivity.class, asked.intent);
        type(edit, R.id.new_mobile_text, "0910000112");
        click(edit, R.id.btn_change_mobile_number);
        assertEquals("0910000112", field("F200000012", "mobile"));
        assertTrue(edit.isFinishing());

        // The edit screen's result code and intent are handed back to the validation screen, which
        // then shows that a code went to the new number.
        shadowOf(validate).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.settle();
        assertTrue(AppRun.texts(validate).contains("驗證碼已發送至 0910000112"));
        type(validate, R.id.validate_text, state.lastCode("0910000112"));
        click(validate, R.id.btn_validate);
        assertTrue(state.member("F200000012").get("verified").getAsBoolean());
    }

    @Test
    public void newMobileMustHaveTenDigitsAndBeFree() {
        addMember("F200000112", "0910000212", false);
        loginUnverified("F200000112");
        Activity edit = AppRun.start(MemberEditMobileActivity.class);
        // Six digits break the ten-digit rule.
        type(edit, R.id.new_mobile_text, "091234");
        click(edit, R.id.btn_change_mobile_number);
        assertEquals("手機號碼格式不正確", AppRun.dialogMessage());
        // This ten-digit number is expected to belong to another seeded member, so the change is
        // refused, the mobile stays and the screen stays open.
        type(edit, R.id.new_mobile_text, "0912345678");
        click(edit, R.id.btn_change_mobile_number);
        assertEquals("此手機號碼已被其他會員使用", AppRun.dialogMessage());
        assertEquals("0910000212", field("F200000112", "mobile"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void profileShowsTheMemberAndSavesTheBenefitChoice() {
        addMember("F200000013", "0910000013", true);
        AppRun.login("F200000013", "Test1234");
        // The popup started with from=member offers the edit-member entry that menuItem taps.
        Intent menu = new Intent(app, PopupMenuActivity.class).putExtra("from", "member");
        Activity info = menuItem(AppRun.start(PopupMenuActivity.class, menu), R.string.popup_edit_member);
        assertEquals(MemberInfoActivity.class, info.getClass());
        assertTrue(AppRun.texts(info).containsAll(java.util.Arrays.asList(
                "測試員", "0910000013", "test@mail.example", "臺北市信義區松高路1號")));
        CheckBox benefit = info.findViewById(R.id.checkbox_accept_benefit);
        assertFalse(benefit.isChecked());

        // Tapping the check area, not the box itself, toggles the benefit choice; after save the
        // server also keeps zipcode 110 from addMember.
        click(info, R.id.checkarea_accept_benefit);
        click(info, R.id.btn_save);
        assertTrue(state.member("F200000013").get("accept_benefit").getAsBoolean());
        assertEquals("110", field("F200000013", "zipcode"));

        click(info, R.id.btn_reset_password);
        assertEquals(UpdatePasswordActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileOfAnUnverifiedMemberGoesToVerification() {
        addMember("F200000113", "0910000113", false);
        loginUnverified("F200000113");
        // Opening the profile as an unverified member must redirect to validation with the mobile
        // and resend flag and finish the profile screen.
        Activity info = AppRun.start(MemberInfoActivity.class);
        Intent next = AppRun.nextStarted();
        assertEquals(MemberValidateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0910000113", next.getStringExtra(MemberValidateActivity.ARG_MOBILE_NUMBER));
        assertTrue(next.getBooleanExtra(MemberValidateActivity.ARG_NEED_TRIGGER_RESEND, false));
        assertTrue(info.isFinishing());
    }

    @Test
    public void passwordChangeIsSavedOnTheServer() {
        addMember("F200000014", "0910000014", true);
        AppRun.login("F200000014", "Test1234");
        Activity update = AppRun.start(UpdatePasswordActivity.class);
        fillPasswords(update, "Test1234", "New.pass_99", "New.pass_99");
        assertEquals("密碼已變更，下次請使用新密碼登入", AppRun.dialogMessage());
        // The server stores the new password as typed, and confirming the dialog closes the
        // screen.
        assertEquals("New.pass_99", field("F200000014", "password"));
        confirm();
        assertTrue(update.isFinishing());
    }

    @Test
    public void passwordChangeRules() {
        addMember("F200000114", "0910000114", true);
        AppRun.login("F200000114", "Test1234");
        Activity update = AppRun.start(UpdatePasswordActivity.class);
        // Four refusals in order: empty old password, confirmation differing only in case, a new
        // password against password_rule, then a wrong old password; the server password stays
        // Test1234 throughout.
        fillPasswords(update, "", "New12345", "New12345");
        assertEquals("請輸入舊密碼", AppRun.dialogMessage());
        fillPasswords(update, "Test1234", "New12345", "new12345");
        assertEquals("兩次輸入的密碼不一致", AppRun.dialogMessage());
        fillPasswords(update, "Test1234", "_short", "_short");
        assertEquals(app.getString(R.string.password_rule), AppRun.dialogMessage());
        fillPasswords(update, "Wrong123", "New12345", "New12345");
        assertEquals("舊密碼錯誤，請重新輸入", AppRun.dialogMessage());
        assertEquals("Test1234", field("F200000114", "password"));
    }

    @Test
    public void invalidSessionShowsOneLogoutDialogThenTheLoginScreen() {
        addMember("F200000015", "0910000015", true);
        AppRun.login("F200000015", "Test1234");
        Activity info = AppRun.start(MemberInfoActivity.class);
        // A token the server does not know makes the save's request come back refused as an
        // expired session.
        MemberHelper.saveUserToken("expired-token");
        click(info, R.id.btn_save);
        assertEquals("您的登入已失效，請重新登入", AppRun.dialogMessage());

        // A second refused answer, here for a missing token, brings no second dialog.
        MemberHelper.saveUserToken("");
        click(info, R.id.btn_save);
        // Only dialogs still showing are counted, so earlier dismissed ones in getShownDialogs are
        // left out; exactly one must be open.
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, shown);

        // Confirming the single dialog logs the member out and opens login with CLEAR_TOP set.
        confirm();
        assertFalse(MemberHelper.isLogin(app));
        Intent next = AppRun.nextStarted();
        assertEquals(MemberLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---- helpers ----

    /** A member of the app (password Test1234) added to the server for one test alone. */
    static JsonObject addMember(String account, String mobile, boolean verified) {
        // Gson's parseString reads leniently, which is why single quotes and unquoted keys are
        // accepted here.
        JsonObject member = JsonParser.parseString("{name:'測試員',password:'Test1234',email:'test@mail.example',"
                + "address:'臺北市信義區松高路1號',zipcode:'110',birthday:'1991/02/03',level:1,bound:true,"
                + "accept_benefit:false,recommended_by:''}").getAsJsonObject();
        member.addProperty("account", account);
        member.addProperty("mobile", mobile);
        // The other ids come from the account: F200000010 gives user_id 200000010, card_no
        // 2900000010 ("29" plus 00000010) and recommend_code T200000010.
        member.addProperty("user_id", account.substring(1));
        member.addProperty("card_no", "29" + account.substring(2));
        member.addProperty("recommend_code", "T" + account.substring(1));
        member.addProperty("verified", verified);
        // Appending to the server's members array makes the member known to the very next request.
        AppRun.server().state().data().getAsJsonArray("members").add(member);
        return member;
    }

    /** Logs in as a member whose mobile is not verified and follows the app to the verification screen. */
    private Activity loginUnverified(String account) {
        Activity login = AppRun.start(MemberLoginActivity.class);
        type(login, R.id.editxt_account, account);
        type(login, R.id.editxt_password, "Test1234");
        click(login, R.id.btn_login);
        // confirm accepts the not-verified dialog, whose button opens the validation screen that
        // follow returns.
        confirm();
        return AppRun.follow();
    }

    /** Taps the menu entry with the title and follows the app to the screen it opens. */
    static Activity menuItem(Activity menu, int title) {
        // Each touchable in the grid is cast to TextView and matched on its shown text; a title
        // not found ends in AssertionError.
        for (View button : menu.findViewById(R.id.grid_menu).getTouchables()) {
            if (((TextView) button).getText().toString().equals(menu.getString(title))) {
                button.performClick();
                AppRun.settle();
                return AppRun.follow();
            }
        }
        throw new AssertionError("no menu entry " + menu.getString(title));
    }

    /**
     * Each call retypes all three fields and taps save, so an empty old password is typed as "" to
     * clear the earlier value.
     */
    private static void fillPasswords(Activity update, String old, String fresh, String confirm) {
        type(update, R.id.editxt_old_password, old);
        type(update, R.id.editxt_new_password, fresh);
        type(update, R.id.editxt_confire_new_password, confirm);
        click(update, R.id.btn_save);
    }

    private String field(String account, String key) {
        // Reads a member property as a string straight from the server state; an absent key fails
        // here.
        return state.member(account).get(key).getAsString();
    }

    private static String last(java.util.List<String> items) {
        // Returns the newest item; the list must not be empty.
        return items.get(items.size() - 1);
    }
}
