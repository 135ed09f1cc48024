/*
 * Shows content as a bottom sheet inside a full-screen dialog, with the sheet driven by
 * ViewPagerBottomSheetBehavior. Each setContentView overload routes through wrapInBottomSheet.
 * That method inflates the coordinator container and creates the behavior, taking its hideable
 * flag from cancelable and setting its peek height to the screen height. It also wires outside
 * taps, an accessibility dismiss action and touch consumption. The behavior field stays null until
 * a content view is set, so setCancelable and onStart check for it. The callback cancels the
 * dialog whenever the sheet reaches state 5.
 */
package com.valtevio.camera.dialog.base.sheetdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.valtevio.camera.R;

/**
 * 配合 ViewPagerBottomSheetBehavior 使用的底部弹窗
 */
public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    /**
     * Read on every outside tap and accessibility action, and copied into the behavior's hideable
     * flag, so one value governs each way of dismissing the sheet.
     */
    boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Once true, shouldWindowCloseOnTouchOutside returns the cached canceledOnTouchOutside instead
     * of reading the theme; it is set by the explicit setter or by the first lazy read.
     */
    private boolean touchOutsideSet;

    /**
     * Used as the sheet's peek height. The value returned is always ScreenUtils.getScreenHeight().
     */
    private int getScreenHeight() {
        if (this.getContext() != null) {
            WindowManager manager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                display.getSize(point);
            }
        }

        return ScreenUtils.getScreenHeight();
    }

    /**
     * The behavior is updated only when the value actually changes and only if a content view
     * already exists; otherwise wrapInBottomSheet applies the stored flag when it creates the
     * behavior.
     */
    public void setCancelable(boolean cancelInternal) {
        super.setCancelable(cancelInternal);
        if (this.cancelable != cancelInternal) {
            this.cancelable = cancelInternal;
            if (behavior != null) {
                behavior.setHideable(cancelInternal);
            }
        }
    }

    /**
     * Allowing outside-tap cancel also forces cancelable to true, because the outside-tap listener
     * requires both; passing false leaves cancelable unchanged. Setting touchOutsideSet keeps the
     * theme default from overriding this explicit choice.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        touchOutsideSet = true;
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;

    public ViewPagerBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, getThemeResId(context, theme));
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected ViewPagerBottomSheetDialog(@NonNull Context context, boolean cancelInternal, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelInternal, cancelListener);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelable = cancelInternal;
    }

    /**
     * Non-zero ids pass through unchanged. For 0, the context theme's bottomSheetDialogTheme
     * attribute is resolved and its resource id is used, falling back to the design light bottom
     * sheet style when the attribute does not resolve.
     */
    private static int getThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                themeId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }

        return themeId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to match its parent in both directions so the coordinator
        // container can cover the screen; on Lollipop and later the translucent status flag is
        // cleared and the window draws the system bar backgrounds itself.
        final Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    protected void onStart() {
        super.onStart();
        // Skipped when the dialog is shown before any content view has been set.
        if (behavior != null) {
            // 4：折叠状态
            behavior.setState(4);
        }

    }

    @SuppressLint("WrongConstant")
    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        final FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.design_view_pager_bottom_sheet_dialog, null);
        final CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
        // A layout id is inflated only when no view was passed; the coordinator supplies layout
        // parameters, but the view is not attached here, so it is added exactly once below.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        final FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        bottomSheet.setLayoutParams(params1);
        behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(bottomSheetCallback);
        behavior.setHideable(cancelable);
        // A peek height equal to the screen height means the collapsed state set in onStart
        // already shows up to a full screen of the sheet.
        behavior.setPeekHeight(getScreenHeight());
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        // A tap on the touch_outside view cancels only when the dialog is cancelable, still
        // showing, and outside-touch cancel is enabled, either explicitly or by the theme.
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }

        });
        // Mirrors cancelable for accessibility services: the action id added in
        // onInitializeAccessibilityNodeInfo is the same one performAccessibilityAction handles by
        // cancelling, and any other action falls through to the default handling.
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(1048576);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }

            }

            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == 1048576 && cancelable) {
                    cancel();
                    return true;
                } else {
                    return super.performAccessibilityAction(host, action, args);
                }
            }
        });
        // Returning true consumes touches that reach the sheet itself, so they are not passed on
        // to sibling views beneath it in the coordinator, such as the outside-tap area.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return container;
    }

    /**
     * Below API 11 the answer is always true. Otherwise the theme's windowCloseOnTouchOutside
     * attribute is read once, defaulting to true, and the TypedArray is recycled before the result
     * is cached.
     */
    boolean shouldWindowCloseOnTouchOutside() {
        if (!touchOutsideSet) {
            if (Build.VERSION.SDK_INT < 11) {
                canceledOnTouchOutside = true;
            } else {
                TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                canceledOnTouchOutside = a.getBoolean(0, true);
                a.recycle();
            }

            touchOutsideSet = true;
        }

        return canceledOnTouchOutside;
    }

    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }


    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }


    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    /**
     * Reaching state 5 cancels the dialog, so any cancel listener runs just as it would for an
     * outside tap.
     */
    private ViewPagerBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // 5：隐藏状态
            if (newState == 5) {
                cancel();
            }

        }

        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
