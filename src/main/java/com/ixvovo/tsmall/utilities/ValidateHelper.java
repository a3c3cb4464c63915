/*
 * Static input checks for forms. Each returns true when the input passes; otherwise it shows a
 * non-cancelable message dialog through UniUtility.showCommonDialog and returns false.
 */
package com.ixvovo.tsmall.utilities;

import android.content.Context;

import com.ixvovo.tsmall.R;

import java.util.regex.Pattern;

public class ValidateHelper {

    public static boolean validateEmpty(Context context, String text, String msg) {
        // Only null and "" fail; a string of spaces passes.
        if (text != null && !text.isEmpty()) {
            return true;
        }
        UniUtility.showCommonDialog(context, msg);
        return false;
    }

    /**
     * One letter followed by nine digits. matches() already requires the whole string, and the
     * input is upper-cased first, so a lowercase first letter passes; null text throws.
     */
    public static final Pattern TWPID_PATTERN = Pattern.compile("^[A-Z]\\d{9}");

    public static boolean validateId(Context context, String text) {
        if (!TWPID_PATTERN.matcher(text.toUpperCase()).matches()) {
            UniUtility.showCommonDialog(context, context.getString(R.string.alert_id_format));
            return false;
        }
        return true;
    }

    public static boolean validateLicense(Context context, boolean isAcceptLisence) {
        if (!isAcceptLisence) {
            UniUtility.showCommonDialog(context, context.getString(R.string.alert_license));
        }

        return isAcceptLisence;
    }

    public static boolean validateMobilePhoneLength(Context context, int length) {
        Logger.d("length=" + length);
        // Exactly 10 characters; any other length, zero included, shows the format alert.
        if (length != 10) {
            UniUtility.showCommonDialog(context, context.getString(R.string.alert_mobilephone_format));
            return false;
        }
        return true;
    }

    public static boolean validateCardNumberLength(Context context, int length) {
        Logger.d("length=" + length);
        if (length != 12) {
            UniUtility.showCommonDialog(context, context.getString(R.string.alert_cardnumber_format));
            return false;
        }
        return true;
    }

    public static boolean validatePasswordLengthAndFormat(Context context, String password) {
        // Requires 8 to 20 characters, using only letters, digits, '.' and '_'. The password may
        // not start or end with '.' or '_', and two of them may not be adjacent: "ab_cd_ef" passes
        // and "ab__cdefg" fails.
        if (!password.matches("^(?=.{8,20}$)(?![_.])(?!.*[_.]{2})[a-zA-Z0-9._]+(?<![_.])$")) {
            UniUtility.showCommonDialog(context, context.getString(R.string.password_rule));
            return false;
        }
        return true;
    }

    public static boolean validatePassword(Context context, String password, String secondPassword) {
        // Both must be non-null, non-empty and equal; an empty field and a mismatch show the same
        // message.
        if (password != null && secondPassword != null && !password.isEmpty() && !secondPassword.isEmpty()
                && password.equals(secondPassword)) {
            return true;
        }
        UniUtility.showCommonDialog(context, context.getString(R.string.alert_password_confirm));
        return false;
    }
}
