/*
 * Tests the member card, registration, binding a store member, the member centre, referrals, two
 * menu entries, the login chooser and the email-sent screen through their activities and the
 * server. The h1200dp qualifier gives a tall screen, so the form lists lay out rows up to position
 * 8 as children that row() can reach. Forms are filled by adapter position through row, typeRow
 * and pickDate. Results are checked in MallState and in the intents the screens start. Tests that
 * change member data add their own members with MemberAccountTest.addMember.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.confirm;
import static com.ixvovo.tsmall.AppRun.type;
import static com.ixvovo.tsmall.MemberAccountTest.addMember;
import static com.ixvovo.tsmall.MemberAccountTest.menuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixvovo.tsmall.activity.BonusActivity;
import com.ixvovo.tsmall.activity.BoundActivity;
import com.ixvovo.tsmall.activity.ForgotPasswordEmailSentActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MemberCardActivity;
import com.ixvovo.tsmall.activity.MemberInfoActivity;
import com.ixvovo.tsmall.activity.MemberLoginActivity;
import com.ixvovo.tsmall.activity.MemberLoginInstructionActivity;
import com.ixvovo.tsmall.activity.MemberValidateActivity;
import com.ixvovo.tsmall.activity.MemberValidateSuccessActivity;
import com.ixvovo.tsmall.activity.PopupMenuActivity;
import com.ixvovo.tsmall.activity.RecommendFriendActivity;
import com.ixvovo.tsmall.activity.RegisterActivity;
import com.ixvovo.tsmall.activity.SetFriendRecommendCodeActivity;
import com.ixvovo.tsmall.activity.SettingActivity;
import com.ixvovo.tsmall.activity.SplashPageActivity;
import com.ixvovo.tsmall.activity.TsWebViewActivity;
import com.ixvovo.tsmall.ui.LetterSpacingTextView;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallState;

/**
 * Member barcode card, register, bind a store member, member centre, friend referral,
 * the activation and setting menu entries, the login-type chooser and the "email sent" screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MemberCentreTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final MallState state = AppRun.server().state();

    @Test
    public void memberCardShowsTheCardNumberAsCode128AtFullBrightness() throws Exception {
        // Brightness starts at 80 with the write right allowed, so the card can raise it to 255
        // and must put 80 back on pause.
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        AppRun.login("A123456789", "Mall1234");
        Activity home = AppRun.start(HomePageActivity.class);
        // Empties the queue of started intents so that follow after the toolbar click returns the
        // card screen.
        while (AppRun.nextStarted() != null) {
            // the cover ad Home opens
        }
        click(home, R.id.btn_img_toolbar_right);
        Activity card = AppRun.follow();
        // The barcode image is read only once its ImageView has a drawable.
        AppRun.waitUntil(() -> ((ImageView) card.findViewById(R.id.img_card_barcode)).getDrawable() != null);

        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(AppRun.texts(card).contains("2900010001"));
        assertTrue(((LetterSpacingTextView) card.findViewById(R.id.txt_card_number)).getSpacing() >= 0);
        // The drawable's pixels are handed to ZXing, and the barcode must read back as CODE_128
        // carrying the card number 2900010001.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_card_barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        com.google.zxing.Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))));
        assertEquals("CODE_128", read.getBarcodeFormat().name());
        assertEquals("2900010001", read.getText());

        click(card, R.id.btn_info);
        Intent web = AppRun.nextStarted();
        assertEquals(TsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/card.php", web.getStringExtra(TsWebViewActivity.URL));
        assertEquals("會員權益", web.getStringExtra(TsWebViewActivity.NAME));
        // Pausing the card restores the brightness that was set before it, 80.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(card);
        assertEquals(80, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void memberCardWithoutTheBrightnessRightAsksForIt() {
        // With the write-settings right refused, the card asks through the permission_brightness
        // dialog, and confirming opens the system screen for that right.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        AppRun.login("A123456789", "Mall1234");
        AppRun.start(MemberCardActivity.class);
        assertEquals(app.getString(R.string.permission_brightness), AppRun.dialogMessage());
        confirm();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, AppRun.nextStarted().getAction());
    }

    @Test
    public void registerCreatesTheMemberThenVerifiesTheMobile() {
        // Home is reached from the splash screen here, without logging in first.
        AppRun.start(SplashPageActivity.class);
        Activity home = AppRun.follow();
        while (AppRun.nextStarted() != null) {
            // the cover ad Home opens
        }
        click(home, R.id.btn_activate);
        Activity register = AppRun.follow();
        assertEquals(RegisterActivity.class, register.getClass());
        fillRegister(register, "F200000017", "0910000017");
        // Position 8 is the terms row; tapping its container opens the terms as HTML, the privacy
        // heading before the service-terms heading.
        row(register, 8).findViewById(R.id.item_container).performClick();
        Intent terms = AppRun.nextStarted();
        assertEquals(TsWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra(TsWebViewActivity.DATA).matches("(?s)<h3>隱私權政策</h3>.*<h3>服務條款</h3>.*"));

        click(register, R.id.bottombar);
        // The submitted birthday is 1995/06/07, from pickDate's 1-based month 6.
        assertEquals("1995/06/07", state.member("F200000017").get("birthday").getAsString());
        assertEquals(state.tokenOf("F200000017"), MemberHelper.getUserToken(app));
        Intent next = AppRun.nextStarted();
        assertEquals(MemberValidateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0910000017", next.getStringExtra(MemberValidateActivity.ARG_MOBILE_NUMBER));
        // After registering, the member's token is saved, validation is opened for the typed
        // mobile, and a code has been sent to it.
        assertTrue(state.lastCode("0910000017") != null);
    }

    @Test
    public void registerNeedsTheTermsAndSendsAStoreMemberToBinding() {
        // This account exists on the server with bound=false, so registering it is sent on to
        // BoundActivity.
        addMember("F200000117", "0910000117", false).addProperty("bound", false);
        Activity register = AppRun.start(RegisterActivity.class);
        fillRegister(register, "F200000117", "0910000118");
        // fillRegister already ticked the terms box, so one more click unticks it and the submit
        // is refused; the second click ticks it again.
        row(register, 8).findViewById(R.id.checkbox).performClick();
        click(register, R.id.bottombar);
        assertEquals("請先閱讀並同意會員條款", AppRun.dialogMessage());

        row(register, 8).findViewById(R.id.checkbox).performClick();
        click(register, R.id.bottombar);
        assertEquals(BoundActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void bindingAStoreMemberGivesHimAPasswordAndAVerificationCode() {
        Activity bound = AppRun.start(BoundActivity.class);
        // D223344556 must be an unbound store member in the seeded data: binding sets bound, saves
        // the password, sends a code and logs the member in.
        fillBound(bound, "D223344556", "張雅婷", "0955666777", "Bind_1234");
        assertTrue(state.member("D223344556").get("bound").getAsBoolean());
        assertEquals("Bind_1234", state.member("D223344556").get("password").getAsString());
        assertTrue(state.lastCode("0955666777") != null);
        assertEquals(state.tokenOf("D223344556"), MemberHelper.getUserToken(app));
        Intent next = AppRun.nextStarted();
        assertEquals(MemberValidateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0955666777", next.getStringExtra(MemberValidateActivity.ARG_MOBILE_NUMBER));
    }

    @Test
    public void bindingRefusesOtherDetailsAndUnequalPasswords() {
        addMember("F200000118", "0910000118", false).addProperty("bound", false);
        Activity bound = AppRun.start(BoundActivity.class);
        // A name that does not match the account is refused; row 5, the confirmation password, is
        // then changed so the two passwords differ.
        fillBound(bound, "F200000118", "別人", "0910000118", "Bind_1234");
        assertEquals("會員資料不符，請確認後再試", AppRun.dialogMessage());
        ((TextView) row(bound, 5).findViewById(R.id.edit_text)).setText("Bind_4321");
        click(bound, R.id.bottombar);
        assertEquals("兩次輸入的密碼不一致", AppRun.dialogMessage());
        assertFalse(state.member("F200000118").get("bound").getAsBoolean());
    }

    @Test
    public void memberCentreShowsPointsOpensItsPagesAndLogsOut() {
        // One points record of 1234 ending 2099/12/31, which the centre must show as 1,234 and as
        // the expiry date.
        addMember("F200000019", "0910000019", true)
                .add("points", JsonParser.parseString("[{end_date:'2099/12/31',points:1234}]"));
        AppRun.login("F200000019", "Test1234");
        Activity skip = AppRun.start(SetFriendRecommendCodeActivity.class);
        // The centre is reached by skipping the referral-code screen.
        click(skip, R.id.btn_skip);
        Activity centre = AppRun.follow();
        assertTrue(AppRun.texts(centre).containsAll(java.util.Arrays.asList("1 星會員", "1,234", "2099/12/31 到期")));
        // Coming back reloads the points and keeps a single logout button.
        String logout = AppRun.text(centre, R.id.btn_nav_text);
        AppRun.pauseAndResume(centre);
        // After pause and resume the logout text must occur exactly once among the centre's texts.
        assertEquals(1, java.util.Collections.frequency(AppRun.texts(centre), logout));

        // buttons and opens are parallel arrays: button i must start screen i.
        int[] buttons = {R.id.btn_user_membercard, R.id.btn_user_info, R.id.btn_user_friends_recommendation,
                R.id.txt_userbonus_current};
        Class<?>[] opens = {MemberCardActivity.class, MemberInfoActivity.class, RecommendFriendActivity.class,
                BonusActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(centre, buttons[i]);
            assertEquals(opens[i].getName(), AppRun.nextStarted().getComponent().getClassName());
        }

        click(centre, R.id.btn_nav_text);
        confirm();
        assertFalse(MemberHelper.isLogin(app));
        // Logging out clears the local login, makes tokenOf return null on the server and finishes
        // the centre.
        assertNull(state.tokenOf("F200000019"));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void referralCodeIsSharedAndEnteringItRewardsBothMembers() {
        addMember("F200000020", "0910000020", true);
        addMember("F200000120", "0910000120", true);
        AppRun.login("F200000020", "Test1234");
        Activity recommend = AppRun.start(RecommendFriendActivity.class);
        assertTrue(AppRun.texts(recommend).contains("T200000020"));
        click(recommend, R.id.btn_invite);
        // The invite starts a chooser whose EXTRA_INTENT carries the share text, which must
        // include the member's code.
        Intent shared = AppRun.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("T200000020"));

        // The second member enters the first one's code; each then holds 50 points, and the
        // success screen opens.
        AppRun.login("F200000120", "Test1234");
        Activity set = AppRun.start(SetFriendRecommendCodeActivity.class);
        type(set, R.id.edit_set_code, "T200000020");
        click(set, R.id.btn_set_recommend);
        assertEquals("T200000020", state.member("F200000120").get("recommended_by").getAsString());
        assertEquals(50, state.points("F200000020"));
        assertEquals(50, state.points("F200000120"));
        assertEquals(MemberValidateSuccessActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void referralCodeMustBeGivenAndNotOnesOwn() {
        addMember("F200000220", "0910000220", true);
        AppRun.login("F200000220", "Test1234");
        Activity set = AppRun.start(SetFriendRecommendCodeActivity.class);
        click(set, R.id.btn_set_recommend);
        assertEquals("請輸入推薦碼", AppRun.dialogMessage());
        type(set, R.id.edit_set_code, "T200000220");
        click(set, R.id.btn_set_recommend);
        // A member's own code T200000220 is refused and no points are given.
        assertEquals("不可輸入自己的推薦碼", AppRun.dialogMessage());
        assertEquals(0, state.points("F200000220"));
    }

    @Test
    public void activationEntryOpensRegisterAndSettingsSwitchPush() {
        Intent member = new Intent(app, PopupMenuActivity.class).putExtra("from", "member");
        assertEquals(RegisterActivity.class,
                menuItem(AppRun.start(PopupMenuActivity.class, member), R.string.popup_activation).getClass());

        // The popup started with from=more offers the setting entry; push starts switched on.
        Intent more = new Intent(app, PopupMenuActivity.class).putExtra("from", "more");
        Activity setting = menuItem(AppRun.start(PopupMenuActivity.class, more), R.string.popup_setting);
        assertEquals(SettingActivity.class, setting.getClass());
        assertTrue(((android.widget.Checkable) setting.findViewById(R.id.switch_push)).isChecked());
        click(setting, R.id.switch_push);
        assertFalse(new GeneralSetting(app).isPushEnable());
        // A new SettingActivity shows the switch off, read from the value saved in GeneralSetting.
        Activity again = AppRun.start(SettingActivity.class);
        assertFalse(((android.widget.Checkable) again.findViewById(R.id.switch_push)).isChecked());
    }

    @Test
    public void chooserOpensSignInRegisterOrBindAndClosesOnSuccess() {
        Activity chooser = AppRun.start(MemberLoginInstructionActivity.class);
        int[] buttons = {R.id.btn_member_sign_in, R.id.btn_member_register, R.id.btn_member_bound};
        Class<?>[] opens = {MemberLoginActivity.class, RegisterActivity.class, BoundActivity.class};
        ShadowActivity.IntentForResult asked = null;
        for (int i = 0; i < buttons.length; i++) {
            click(chooser, buttons[i]);
            asked = shadowOf(chooser).getNextStartedActivityForResult();
            assertEquals(opens[i].getName(), asked.intent.getComponent().getClassName());
            // Request codes are 100 for sign-in, 101 for register and 102 for bind; asked keeps
            // the last one, so RESULT_OK for the bind request closes the chooser.
            assertEquals(100 + i, asked.requestCode);
        }
        shadowOf(chooser).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void emailSentScreenResendsAndGoesToSignIn() {
        addMember("F200000022", "0910000022", true);
        Intent intent = new Intent(app, ForgotPasswordEmailSentActivity.class)
                .putExtra(ForgotPasswordEmailSentActivity.ARG_FORGOT_PW_EMAIL_SENT_ID, "F200000022");
        Activity sent = AppRun.start(ForgotPasswordEmailSentActivity.class, intent);
        // Resend issues a new password by SMS with the full sign-in reminder text.
        click(sent, R.id.btn_resend);
        String password = state.member("F200000022").get("password").getAsString();
        assertFalse("Test1234".equals(password));
        assertTrue(state.sentSms().contains("0910000022: 您的新密碼為 " + password + "，請登入後儘速至會員資料變更密碼。"));

        click(sent, R.id.btn_login);
        assertEquals(MemberLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Going to sign-in sets RESULT_OK on the email-sent screen and finishes it.
        assertEquals(Activity.RESULT_OK, shadowOf(sent).getResultCode());
        assertTrue(sent.isFinishing());
    }

    // ---- helpers ----

    /** Whether the user has let the app change system settings (the screen brightness). */
    private void allowWriteSettings(int mode) {
        // Sets the app-op mode for write-settings on this app's uid and package; the tests pass
        // MODE_ALLOWED or MODE_ERRORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** The form row of the adapter position (the list's header rows come first). */
    private static View row(Activity form, int position) {
        ListView list = form.findViewById(R.id.listview);
        // getChildAt counts laid-out children, so the adapter position is shifted by the header
        // count and the first visible position: with one header and no scroll, position 8 is child
        // 9.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static void typeRow(Activity form, int position, String text) {
        ((TextView) row(form, position).findViewById(R.id.edit_text)).setText(text);
    }

    private static void pickDate(Activity form, int position, int year, int month, int day) {
        // Tapping the row's picker text opens the date dialog, which settle lets appear before it
        // is fetched as the latest dialog.
        row(form, position).findViewById(R.id.picker_text).performClick();
        AppRun.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so month - 1 turns 6 into 5 and the chosen date
        // reads 1995/06/07.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    private static void fillRegister(Activity register, String account, String mobile) {
        // Register rows 1 to 6 take account, password, name, birthday, email and mobile; row 7 is
        // left alone and row 8's terms box is ticked last.
        typeRow(register, 1, account);
        typeRow(register, 2, "Reg_1234");
        typeRow(register, 3, "新會員");
        pickDate(register, 4, 1995, 6, 7);
        typeRow(register, 5, "new@mail.example");
        typeRow(register, 6, mobile);
        row(register, 8).findViewById(R.id.checkbox).performClick();
    }

    private static void fillBound(Activity bound, String account, String name, String mobile, String password) {
        // Bind rows 0 to 5 take account, name, birthday 1990/05/20, mobile and the same password
        // twice, and the bottom bar then submits.
        typeRow(bound, 0, account);
        typeRow(bound, 1, name);
        pickDate(bound, 2, 1990, 5, 20);
        typeRow(bound, 3, mobile);
        typeRow(bound, 4, password);
        typeRow(bound, 5, password);
        click(bound, R.id.bottombar);
    }
}
