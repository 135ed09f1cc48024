// Stand-in for LoadSir (com.kingja.loadsir, not served): switches a wrapped view between its state pages.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

public class LoadService {
    private final Context context;
    private final FrameLayout layout;
    private final View content;
    /**
     * Callbacks are used as given, so services sharing them share pages; LoadSir copies them per
     * service.
     */
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private Class<? extends Callback> current;
    private View page;

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener listener) {
        context = target.getContext();
        content = target;
        this.callbacks = callbacks;
        this.listener = listener;
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
        showCallback(defaultCallback);
    }

    private Callback find(Class<? extends Callback> state) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == state) return callback;
        }
        throw new IllegalArgumentException(state + " is not registered");
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /**
     * This runs on the calling thread, whereas LoadSir posts the switch to the main thread when
     * called from another.
     */
    public void showCallback(Class<? extends Callback> state) {
        if (page != null) layout.removeView(page);
        page = null;
        boolean success = state == SuccessCallback.class;
        content.setVisibility(success || find(state).getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        if (!success) {
            page = find(state).obtainPage(context, layout, listener);
            layout.addView(page);
        }
        current = state;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    /** Hands the state's page to the transport now, whether or not it is showing. */
    public LoadService setCallBack(Class<? extends Callback> state, Transport transport) {
        transport.order(context, find(state).obtainPage(context, layout, listener));
        return this;
    }
}
