/*
 * Shows a twinkle of random white dots inside a circle. start subscribes to a once-per-second
 * RxJava interval observed on the main thread, and each tick only requests a redraw. Each onDraw
 * makes eight tries at a random point in the circle of half the view width centred at (width / 2,
 * width / 2), drawing those that land inside. stop disposes the subscription. The running flag
 * stops a second start while ticking.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valtevio.camera.utils.AppResourcesKt;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ShinePointView extends View {

    private final Paint paint = new Paint();
    private Disposable subscription;
    private final Random random;
    private boolean running;

    public ShinePointView(Context context) {
        this(context, null);
    }

    public ShinePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShinePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint.setColor(Color.WHITE);
        // A 6px stroke with round caps makes each drawPoint a round dot.
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        random = new Random();
    }

    /**
     * 极坐标公式
     * @param radius 半径
     * @param angle  角度
     */
    private float[] polarPoint(int radius, double angle) {
        // Turns a radius and an angle in radians into x, y offsets from the origin, rounded to
        // whole pixels, e.g. radius 10 at pi / 2 gives (0, 10).
        double r = radius;
        return new float[] { Math.round(Math.cos(angle) * r), Math.round(r * Math.sin(angle)) };
    }

    public float[] randomPoint(int radius, float cx, float cy) {
        // Picks uniformly in the bounding square and keeps the point only if it falls in the
        // circle, which happens with chance pi / 4, about 79%; otherwise returns null.
        double x = cx - radius + radius * Math.random() * 2;
        double y = cy - radius + radius * Math.random() * 2;
        double distance = Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2));
        if (distance <= radius) {
            return new float[] { (float) x, (float) y };
        }
        return null;
    }

    public void start() {
        if (running) return;
        running = true;
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable itemDisposable) {
                        // Kept so stop can dispose this subscription.
                        subscription = itemDisposable;
                    }
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        postInvalidate();
                    }
                    @Override
                    public void onError(@NonNull Throwable throwable) { }
                    @Override
                    public void onComplete() { }
                });
    }

    public void stop() {
        running = false;
        // Clearing running first lets a later start subscribe again.
        AppResourcesKt.disposeQuietly(subscription);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getWidth() / 2;
        // Integer division happens before the float conversion, and cy also uses the width, so the
        // circle sits at the top of a tall view.
        float cx = getWidth() / 2;
        float cy = getWidth() / 2;
        // Misses return null and are skipped, so about six of the eight dots show on average.
        for (int i = 0; i < 8; i++) {
            float[] point = randomPoint(radius, cx, cy);
            if (point != null) {
                canvas.drawPoint(point[0], point[1], paint);
            }
        }
    }
}
