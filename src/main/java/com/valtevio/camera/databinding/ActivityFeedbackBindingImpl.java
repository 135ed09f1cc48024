/*
 * Concrete feedback binding that resolves its views once and keeps the submit view's click
 * handling in step with the clickListener variable. The constructor maps the inflated tree into an
 * array, hands three views to the parent and calls invalidateAll, so the first binding pass
 * applies the listener. Each later setClickListener sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and, if a relevant bit was
 * set, passes the current listener to ViewBindingAdapters with an interval of 0.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Pairs layout ids with array slots: et_title to 2 and et_content to 3. Slots 0 and 1, the
     * root and submitView, are not listed here.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a changed clickListener and 0x2 a full invalidation; -1 sets every bit until
     * the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.et_title, 2);
        viewIdMap.put(R.id.et_content, 3);
    }

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The slot count of 4 covers the root, submitView, titleInput and contentInput.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setClickListener that runs
            // during this pass sets its bit afresh and is applied on a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits: flags 0x1 after setClickListener give 0x1 & 3 = 1, and flags
        // 0x2 after invalidateAll give 2, so in either case the listener, possibly null, is bound.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdapters.bindThrottledClickWithInterval(submitView, clickListener, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll in place.
            dirtyFlags |= 0x1L;
        }
        // Notifies with id 3, the same id that setVariable routes to this setter, then schedules
        // the rebind that applies the listener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending 0x1, but mask 3 still matches 0x2, so the listener is
            // reapplied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Only id 3 is accepted. A value there that is not a View.OnClickListener fails the cast,
        // and any other id returns false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            result = false;
        }
        return result;
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 3 becomes contentInput, slot 2 titleInput and slot 1 submitView, matching viewIdMap
        // and the parent constructor's parameter order.
        super(dataBindingComponent, view, 0
            , (CleanableEditText) objects[3], (CleanableEditText) objects[2], (TextView) objects[1]
        );
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the root and submitView once their references are held; setRootTag
        // then ties this binding to the root view.
        this.submitView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
