/*
 * Concrete binding for the upload popup. A static table maps six view ids to slots 1 to 6, and
 * mapBindings fills a seven-entry array with the root in slot 0. The constructor casts those slots
 * into the parent's fields. The layout has no variables or observed fields, so the dirty-flag
 * methods only set, test and clear one bit under the instance lock, and executeBindings writes
 * nothing to the views.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;

public class LayoutSelectedUpfilePopBindingImpl extends LayoutSelectedUpfilePopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are indices into the bindings array; for example, ll_ok sits in slot 5
        // and the constructor casts it to LinearLayout.
        sViewsWithIds.put(R.id.rl_shiying_time, 1);
        sViewsWithIds.put(R.id.sw_person, 2);
        sViewsWithIds.put(R.id.rl_team, 3);
        sViewsWithIds.put(R.id.sw_team, 4);
        sViewsWithIds.put(R.id.ll_ok, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutSelectedUpfilePopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 sizes the array as the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutSelectedUpfilePopBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Each cast must match the view type declared in the layout for that slot; for example,
        // bindings[2] and bindings[4] must be SwitchButton instances.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (SwitchButton) bindings[2]
                , (SwitchButton) bindings[4]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because no expressions or variables exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed atomically under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

}
