// Replacement of the data binding runtime (androidx.databinding:databinding-runtime is not served).
package androidx.databinding;

import android.view.View;

/** Maps a layout to its binding class; the app's DataBinderMapperImpl implements it. */
public abstract class DataBinderMapper {
    /** The binding for the inflated root of {@code layoutId}, or null when that layout has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id named by a root tag {@code layout/<name>_0}, or 0. */
    public abstract int getLayoutId(String tag);
}
