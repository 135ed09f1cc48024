/*
 * Exposes the web view and progress bar of activity_common_web, either from a fresh detached
 * inflate or from bind on a view already inflated from that layout.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_common_web: the views found by id, no variables.
 */
public abstract class ActivityCommonWebBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webContent;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    protected ActivityCommonWebBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webContent, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContent = webContent;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place getRoot() in its own container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_common_web, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonWebBinding bind(@NonNull View view) {
        // Looks up the binding by layout id with the default component; the cast assumes view came
        // from activity_common_web.
        return (ActivityCommonWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_common_web);
    }
}
