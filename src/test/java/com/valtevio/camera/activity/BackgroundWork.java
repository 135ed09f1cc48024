package com.valtevio.camera.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.vallavan.lib.leto.api.report.AdReporter;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.velvaren.adsdk.http.AdApi;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.Server;

/**
 * The background work a test sets going: the app's Schedulers.io() tasks (every server call
 * through RetrofitClient), the game and ad servers' calls (MGCApiUtil's worker, the OkHttp calls
 * AdApi and AdReporter queue) and Glide's loads. Robolectric starts it before each test
 * (META-INF/services), so that io tasks run on a pool it counts; {@link #settle()} is the step a
 * test's end takes, so that no answer lands in the next test.
 */
public final class BackgroundWork implements TestEnvironmentLifecyclePlugin {
    private static final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "test-io");
        thread.setDaemon(true);
        return thread;
    });
    private static final Scheduler io = Schedulers.from(task -> {
        running.incrementAndGet();
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    });

    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // An okhttp client built before the test starts the server (AdApi's, by the first look in
        // serversIdle) then trusts the server's key too.
        Server.trustInThisJvm();
    }

    /**
     * Waits until that work has come back and the main looper has handled what it posted. Quiet is
     * taken from two looks in a row: a pool thread that has just taken a task looks idle for a moment.
     */
    public static void settle() {
        int[] quiet = {0};
        Ui.waitFor(() -> {
            boolean idle = running.get() == 0 && serversIdle() && glideIdle() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] == 2;
        });
    }

    private static boolean serversIdle() {
        try {
            for (Class<?> api : new Class<?>[]{AdApi.class, AdReporter.class}) {
                Dispatcher calls = ((OkHttpClient) field(api, null, "client")).dispatcher();
                if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            }
            // MGCApiUtil's requests run one at a time on its worker: a task queued now runs after them.
            ((ExecutorService) field(MGCApiUtil.class, null, "worker")).submit(() -> { }).get();
            return true;
        } catch (ReflectiveOperationException | InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean glideIdle() {
        try {
            Object glide = field(Glide.class, null, "glide");
            if (glide == null) return true;
            Object jobs = field(field(glide, "engine"), "engineJobFactory");
            for (String name : new String[]{"diskCacheExecutor", "sourceExecutor", "sourceUnlimitedExecutor", "animationExecutor"}) {
                ThreadPoolExecutor executor = (ThreadPoolExecutor) field(field(jobs, name), "delegate");
                if (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        return field(owner.getClass(), owner, name);
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
