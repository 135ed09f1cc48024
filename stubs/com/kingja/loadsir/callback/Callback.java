// Stand-in for LoadSir (com.kingja.loadsir, not served): one state page laid over a registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View page;
    private boolean successViewVisible;

    /** True keeps the registered view showing, and taking taps, under this page. */
    public void setSuccessVisible(boolean visible) {
        successViewVisible = visible;
    }

    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /** True consumes a tap on the page; false hands it to the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The page, inflated once and wired so that a tap asks for a reload (unless the view shows under it). */
    public View obtainPage(Context context, ViewGroup parent, OnReloadListener listener) {
        if (page == null) {
            View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            if (!successViewVisible) view.setOnClickListener(v -> {
                if (!onReloadEvent(context, view) && listener != null) listener.onReload(view);
            });
            onViewCreate(context, view);
            page = view;
        }
        return page;
    }
}
