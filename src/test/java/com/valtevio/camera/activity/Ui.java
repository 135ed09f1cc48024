package com.valtevio.camera.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.App;
import com.valtevio.camera.api.ApiService;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.RetrofitClient;

import server.Server;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app talks to stubs/server on its background threads. */
public final class Ui {
    private Ui() {
    }

    /** The binding of a screen's content, found from one of its views (the nearest bound ancestor). */
    static <T extends ViewDataBinding> T binding(Activity screen, int viewId) {
        View view = (View) screen.findViewById(viewId).getParent();
        while (DataBindingUtil.getBinding(view) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return DataBindingUtil.getBinding(view);
    }

    /** A tap, a second after the last one (the bindings' click throttle drops quicker taps). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** A finger tap at the middle of a view, sent through its window: it reaches whatever shows on top there. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Registers (or signs in) a phone on stubs/server through the app's API and keeps the user in App. */
    static UserBean signIn(String phone) {
        ApiService api = RetrofitClient.getInstance().getFileService();
        api.sendSecurityMessageCode(phone).blockingFirst();
        UserBean user = api.register(phone, Server.smsCode(phone), "", "1", 0).blockingFirst().data;
        App.setUser(user);
        return user;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
