/*
 * Subclass of Material's BottomSheetBehavior that adds a typed lookup: from reads the behavior out
 * of a view's CoordinatorLayout params and returns it only when it is this subclass. Its two
 * constructors are the no-argument one used from code and the (Context, AttributeSet) one used
 * when a layout names the behavior.
 */
package com.valtevio.camera.dialog.base.sheetdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom-sheet behaviour of ViewPagerBottomSheetDialog (set on design_bottom_sheet in
 * design_view_pager_bottom_sheet_dialog).
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
    }

    /**
     * Used when a layout declares this class as the view's behavior; the attributes are read by
     * BottomSheetBehavior.
     */
    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Rejects a view outside a CoordinatorLayout and also one carrying a plain
        // BottomSheetBehavior, so the caller gets an exception instead of a failed cast later.
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    /**
     * Lets callers name a callback type under this class; it adds nothing to the parent callback.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
