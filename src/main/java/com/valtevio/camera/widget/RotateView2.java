/*
 * Draws its drawable rotated by the degree passed to onStateChanged, turning at a fixed rate along
 * the shorter arc, and can also show a thumbnail bitmap that cross-fades from the previous one.
 * onStateChanged only records the target, start degree, direction and end time. Each onDraw then
 * derives the shown angle from the elapsed time and keeps invalidating until the end time passes.
 * The animate flag from the last onStateChanged also decides whether setBitmap cross-fades.
 * setEnabled dims the view unless fading is turned off.
 */
package com.valtevio.camera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RotateView2 extends ImageView implements OnStateChangeListener {
    @SuppressWarnings("unused")
    private static final String TAG = "RotateImageView";
    /**
     * Used both for the animation length and for the per-frame angle, so a 90 degree turn lasts 90
     * * 1000 / 270 = 333 ms.
     */
    private static final int DEGREES_PER_SECOND = 270;

    // display and target are normalized to [0, 360).
    private int displayDegree = 0;
    /**
     * Shown angle when the current animation began; onDraw measures progress from here.
     */
    private int startDegree = 0;
    private int targetDegree = 0;

    /**
     * True when the animation moves towards increasing degrees.
     */
    private boolean clockwise = false;
    /**
     * Last animate flag given to onStateChanged; setBitmap reads it too.
     */
    private boolean animate = true;
    private long animStartTime = 0;
    private long animEndTime = 0;

    private boolean fadeWhenDisabled = true;
    private final float DISABLED_ALPHA = 0.4f;

    private TransitionDrawable transition;
    private Drawable[] drawables;
    private Bitmap thumbnail;

    public RotateView2(Context context) {
        super(context);
    }

    public RotateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(int state, boolean animate) {
        this.animate = animate;
        // Java's % keeps the sign of the dividend, so negatives need +360, e.g. -90 % 360 = -90,
        // then 270.
        int degree = state >= 0 ? state % 360 : state % 360 + 360;
        // An unchanged target returns here and leaves a running animation undisturbed.
        if (degree == targetDegree) return;

        targetDegree = degree;

        if (this.animate) {
            startDegree = displayDegree;
            animStartTime = AnimationUtils.currentAnimationTimeMillis();

            // The diff is folded into (-180, 180] to take the shorter way, e.g. display 350 and
            // target 10 give -340, then +20, so clockwise, lasting 20 * 1000 / 270 = 74 ms.
            int diff = targetDegree - displayDegree;
            if (diff < 0) diff += 360;
            if (diff > 180) diff -= 360;
            clockwise = diff >= 0;
            animEndTime = animStartTime + Math.abs(diff) * 1000 / DEGREES_PER_SECOND;
        } else {
            displayDegree = targetDegree;
        }

        invalidate();
    }

    public void setFadeWhenDisabled(boolean enabled) {
        fadeWhenDisabled = enabled;
    }

    protected int getDegree() {
        return targetDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        Rect bounds = drawable.getBounds();

        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;

        if (w == 0 || h == 0) return; // nothing to draw

        // Only while an animation is still in progress.
        if (displayDegree != targetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < animEndTime) {
                // E.g. start 350, clockwise, 40 ms elapsed: 40 * 270 / 1000 = 10, so 360,
                // normalized to 0.
                int deltaTime = (int) (time - animStartTime);
                int degree = startDegree +
                        (clockwise ? deltaTime : -deltaTime) * DEGREES_PER_SECOND / 1000;
                displayDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                // Schedules the next frame; the loop ends once time reaches animEndTime.
                invalidate();
            } else {
                // Snap exactly onto the target so rounding in the interpolation cannot leave it
                // short.
                displayDegree = targetDegree;
            }
        }

        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();

        int vwidth = getWidth() - pl - pr;
        int vheight = getHeight() - pt - pb;

        int left = pl;
        int top = pt;

        // Saved so the scale, translate and rotate below are undone by restoreToCount and do not
        // leak to later drawing.
        int saveCount = canvas.save();

        // Scale down the image if the size is larger than the view.
        if (getScaleType() == ScaleType.FIT_CENTER
                && (vwidth < w || vheight < h)) {
            float scale = Math.min((float) vwidth / w, (float) vheight / h);
            canvas.scale(scale, scale, vwidth / 2f, vheight / 2f);
        }

        // Set the drawing location, and draw the image and rotate it properly.
        canvas.translate(left + vwidth / 2, top + vheight / 2);
        // Canvas rotation is clockwise on screen for positive degrees, so the negation turns the
        // image counter-clockwise as the degree rises.
        canvas.rotate(-displayDegree);
        // Moves back by half the drawable size so its centre sits on the rotation point.
        canvas.translate(-w / 2, -h / 2);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * A null bitmap hides the view and drops the drawables, so the next bitmap is shown without a
     * cross-fade.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            thumbnail = null;
            drawables = null;
            setImageDrawable(null);
            setVisibility(GONE);
            return;
        }

        ViewGroup.LayoutParams param = getLayoutParams();
        // The target size comes from the layout params minus padding, not from the measured size.
        thumbnail = ThumbnailUtils.extractThumbnail(bitmap,
                param.width - getPaddingLeft() - getPaddingRight(),
                param.height - getPaddingTop() - getPaddingBottom());
        // On later bitmaps the previous front drawable moves into slot 0 and the new one fades in
        // over it for 500 ms.
        if (drawables != null && animate) {
            drawables[0] = drawables[1];
            drawables[1] = new BitmapDrawable(getContext().getResources(), thumbnail);
            transition = new TransitionDrawable(drawables);
            setImageDrawable(transition);
            transition.startTransition(500);
        } else {
            // First bitmap, or animate off: slot 0 stays empty and the new drawable is shown
            // directly.
            drawables = new Drawable[2];
            drawables[1] = new BitmapDrawable(getContext().getResources(), thumbnail);
            setImageDrawable(drawables[1]);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // With fading off only the enabled state changes; alpha is left as it is.
        if (!fadeWhenDisabled) return;

        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(DISABLED_ALPHA);
        }
    }
}
