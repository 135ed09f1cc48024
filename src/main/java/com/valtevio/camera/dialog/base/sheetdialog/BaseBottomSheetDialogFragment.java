/*
 * Base for bottom sheets that fixes the order of a subclass's setup. onCreateView stores the host
 * activity and asks inflaterView for the content. Once the view exists, onViewCreated passes it to
 * initWidget and then calls initData. Both hooks do nothing by default, so a subclass overrides
 * only the ones it needs.
 */
package com.valtevio.camera.dialog.base.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet: the subclass inflates its content in inflaterView, then initWidget and initData
 * run on it.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected AppCompatActivity mActivity;

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    protected void initWidget(View parentView) {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires an AppCompatActivity host, and it is set here so subclasses can use
        // mActivity from inflaterView onward.
        mActivity = (AppCompatActivity) getActivity();
        return inflaterView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are wired before initData runs, so data loaded there can go straight into views
        // prepared in initWidget.
        initWidget(view);
        initData();
    }
}
