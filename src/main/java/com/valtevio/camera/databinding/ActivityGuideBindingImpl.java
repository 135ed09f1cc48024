/*
 * Concrete guide binding that maps the inflated tree into the view pager and indexPage references
 * and evaluates no expressions. The constructor resolves slots through viewIdMap, clears the
 * root's tag, registers itself on the root and calls invalidateAll. After that, executeBindings
 * only clears the dirty flags. The click listener is stored when set, but no view reads it during
 * a binding pass.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CustomViewPager;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2, and the
     * first executeBindings resets it to 0, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.guid_view_pager, 1);
        viewIdMap.put(R.id.index_page, 2);
    }

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots: the root at 0, guid_view_pager at 1 and index_page at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only needs to clear the flags.
        synchronized (this) {
            dirtyFlags = 0L;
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
        // Only the field is written. No dirty bit is set and no rebind is requested, so this call
        // leaves hasPendingBindings unchanged.
        this.clickListener = onClickListener;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Id 3 is routed to setClickListener; every other id is refused with false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            result = false;
        }
        return result;
    }

    private ActivityGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // objects[1] and objects[2] are filled through viewIdMap, so these casts follow its
        // id-to-slot pairs.
        super(dataBindingComponent, view, 0
            , (CustomViewPager) objects[1], (LinearLayout) objects[2]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
