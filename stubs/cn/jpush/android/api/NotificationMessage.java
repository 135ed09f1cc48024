// Stand-in for the JPush (Jiguang push) SDK, a closed push service: not the vendor's code.
package cn.jpush.android.api;

/** A notification the push service showed; notificationExtras is its extras JSON. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", extras=" + notificationExtras + "}";
    }
}
