// Stand-in for JVerification (Jiguang one-click login), a closed sign-in service: not the vendor's code.
package cn.jiguang.verifysdk.api;

/** The result of loginAuth: code 6000 with the carrier's token as content, any other code a failure. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
