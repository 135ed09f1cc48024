// Stand-in for the JPush (Jiguang push) SDK, a closed push service: not the vendor's code.
package cn.jpush.android.api;

/** The result of a command sent to the push service. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
