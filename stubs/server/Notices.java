// Part of the replacement backend (stubs/server): notices the operator's platform sends to a user.
package server;

public final class Notices {
    private Notices() {
    }

    /** Sends a notice to the account, as the admin platform would. */
    public static void publish(String account, String title, String content) {
        synchronized (State.class) {
            State.notify(State.byAccount(account).id, title, content);
        }
    }
}
