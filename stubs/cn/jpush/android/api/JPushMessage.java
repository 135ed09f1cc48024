// Stand-in for the JPush (Jiguang push) SDK, a closed push service: not the vendor's code.
package cn.jpush.android.api;

/** The result of an alias, tag or mobile number operation. */
public class JPushMessage {
    private int sequence;
    private int errorCode;
    private String alias;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
