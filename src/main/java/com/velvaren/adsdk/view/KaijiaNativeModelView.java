/*
 * Shows a web-rendered native ad. setAdSize stores the size in dp and calls initView, which
 * creates an adView, sizes it and loads the URL from the element data. The web view is added to
 * this layout only when the page reports that it has finished loading, so nothing appears before
 * that. Load errors go to the ModelListener, so setLinstener must be called before setAdSize.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaren.adsdk.Interface.ModelListener;
import com.velvaren.adsdk.Interface.ModelState;
import com.velvaren.adsdk.Interface.NativeModelListener;
import com.velvaren.adsdk.bean.NativeElementData;

public class KaijiaNativeModelView extends RelativeLayout {
    private Context context;
    private adView webView;
    private NativeElementData elementData;
    private String nativeUuid;

    private int adWidth = 0;
    private int adHeight = 0;

    private String posId;
    private int adIndex;

    private ModelListener listener;

    private NativeModelListener nativeListener;

    public KaijiaNativeModelView(Context context, NativeElementData elementData, String posId, int adIndex, NativeModelListener listener) {
        super(context);
        this.context = context;
        this.elementData = elementData;
        this.posId = posId;
        this.adIndex = adIndex;
        this.nativeListener = listener;
    }

    private ModelState modelState = new ModelState() {
        @Override
        public void pageError(String desc, String errorCode) {
            // An empty posId also sends the error description to the NativeModelListener. The
            // ModelListener is told in every case, with the tag "kj", an empty id and the ad
            // index.
            if("".equals(posId)){
                nativeListener.reqError(desc);
            }
            listener.error("kj", desc, posId, "", errorCode, adIndex);
        }

        @Override
        public void pageFinished() {
            // A view can have only one parent, so any current parent is emptied of all its
            // children before the web view is added here.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(webView);
        }
    };

    public String getNativeUuid() {
        return nativeUuid;
    }


    public void initView() {
        webView = new adView(context);
        webView.setViewState(modelState);
        // The size converts from dp, so setAdSize(300, 150) at density 2.0 gives a 600 by 300 px
        // web view. Each call builds a new adView.
        LayoutParams videoLayoutParams = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adWidth, context.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adHeight, context.getResources().getDisplayMetrics()));
        webView.setLayoutParams(videoLayoutParams);
        webView.loadUrl(elementData.getWebUrl());
    }

    public void setAdSize(int width, int height) {
        adWidth = width;
        adHeight = height;
        initView();
    }

    public void setLinstener(ModelListener listener) {
        this.listener = listener;
    }

    public void setNativeUuid(String nativeUuid) {
        this.nativeUuid = nativeUuid;
    }
}
