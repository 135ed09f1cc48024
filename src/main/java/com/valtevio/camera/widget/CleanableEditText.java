/*
 * Text field that uses its right compound drawable as a clear icon. The icon is captured at
 * construction and then shown only while the field has text: the focus listener hides it on focus
 * loss, and the text watcher shows or hides it after every edit. A finger lifted over the icon
 * area empties the field and notifies the optional OnCleanListener. shake plays a short jitter
 * animation.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class CleanableEditText extends EditText {
    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnCleanListener cleanListener;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The right drawable must be captured before it is hidden below, or it would be lost;
        // index 2 is the right-hand slot in the left, top, right, bottom order.
        clearDrawable = getCompoundDrawables()[2];

        this.setOnFocusChangeListener(new FocusChangeListener());

        this.addTextChangedListener(new TextChangeWatcher());

        setClearDrawableVisible(false);
    }

    public void shake() {
        this.startAnimation(createShakeAnimation(5));
    }

    public Animation createShakeAnimation(int counts){
        // Moves up to 10 px right and down; CycleInterpolator repeats this back and forth counts
        // times within the 1000 ms, so shake's 5 cycles take 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the strip between the total right padding (icon plus its padding)
            // and the plain right padding: width 300, totalPaddingRight 50 and paddingRight 10
            // give x strictly between 250 and 290.
            if(event.getX()>(this.getWidth()-this.getTotalPaddingRight()) 
                    && (event.getX()<(this.getWidth()-this.getPaddingRight()))){
                setText("");
                if(cleanListener!=null){
                    cleanListener.onClean(CleanableEditText.this);
                }
            }
        }
        // The event still goes to EditText so cursor placement and focus behave normally.
        return super.onTouchEvent(event);
    }

    public void setCleanListener(OnCleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    public interface OnCleanListener {
        void onClean(EditText editText);
    }

    // 清除图标显示或隐藏的方法
    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable = null;
        if (isVisible) {
            rightDrawable = clearDrawable;
        }
        // The other three slots are read back and passed through unchanged, so only the right
        // drawable is toggled.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    // 焦点监听类
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CleanableEditText.this.hasFocus = hasFocus;
            if (CleanableEditText.this.hasFocus) {
                setClearDrawableVisible(getText().toString().length() >= 1);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    // 输入框文字改变监听类
    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, showing the icon whenever the text is non-empty and hiding it
            // once the field is emptied.
            setClearDrawableVisible(CleanableEditText.this.getText().toString().length() >= 1);
        }
    }
}
