// Stand-in for NewbieGuide's GuidePage (jitpack only): a layout and the views in it that close it; highlights are not drawn.
package com.app.hubert.guide.model;

import android.view.View;

public class GuidePage {
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Every argument is ignored and nothing is highlighted, unlike NewbieGuide, which marks the
     * given view in the chosen shape.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, Object relativeGuide) {
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... idsClickToDismiss) {
        layoutResId = resId;
        clickToDismissIds = idsClickToDismiss;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
