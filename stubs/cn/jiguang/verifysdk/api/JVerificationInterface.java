// Stand-in for JVerification (Jiguang one-click login), a closed sign-in service: not the vendor's code.
package cn.jiguang.verifysdk.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The carrier's number check is not rebuilt: the token handed out is the SIM's own line number,
 * which the app's server takes as proof of the number. Without a SIM number one-click login is
 * unavailable. No one is signed in here: the app's server decides.
 */
public class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(lineNumber(context));
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        String number = lineNumber(context);
        if (TextUtils.isEmpty(number)) {
            listener.onResult(CODE_LOGIN_FAILED, "no SIM number", null);
        } else {
            listener.onResult(CODE_LOGIN_SUCCESS, number, "CM");
        }
    }

    /** The carrier's authorization page is not shown here, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String lineNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
