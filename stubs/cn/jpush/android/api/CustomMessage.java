// Stand-in for the JPush (Jiguang push) SDK, a closed push service: not the vendor's code.
package cn.jpush.android.api;

/** A custom (in-app, not shown) message from the push service. */
public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + ", extra=" + extra + "}";
    }
}
