/*
 * Base activity that creates a view model after its data-bound content is set up, adds it as a
 * lifecycle observer and sends each shared view model event to the matching page-state or dialog
 * method inherited from the base activity. afterContentInit fixes the order: bind the view model,
 * observe the shared events, let initViewObservable observe screen events, then call initData2.
 */
package com.valtevio.camera.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * 基于Mvvm的Activity基类
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivityWithBinding<V> {
    protected VM viewModel;
    /** The name screens use for viewModel. */
    protected VM mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    private VM createViewModel() {
        // Both getters must return non-null. BaseViewModel's constructor takes an Application and
        // a model, so the default AndroidViewModelFactory cannot build it and a factory is needed;
        // the same class gives the same instance for as long as this store lives.
        return (new ViewModelProvider(getViewModelStore(), getViewModelFactory())).get(getViewModelClass());
    }

    private void bindViewModel() {
        mViewModel = viewModel = createViewModel();
        // Observing the activity lifecycle lets the view model's onCleared, annotated for
        // ON_DESTROY, also run when the activity is destroyed.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public void afterContentInit() {
        bindViewModel();
        observeViewModel();
        initViewObservable();
        initData2();
    }

    protected void observeViewModel() {
        // The activity is the lifecycle owner, so events are delivered only while it is started
        // and observers are removed on destroy.
        viewModel.getLoadingEvent().observe(this, v -> showLoadingState());
        viewModel.getTipEvent().observe(this, s -> showErrorMessage(s));
        viewModel.getErrorEvent().observe(this, v -> showErrorState());
        viewModel.getReloadEvent().observe(this, v -> showPlaceholderState());
        viewModel.getEmptyEvent().observe(this, v -> showEmptyState());
        viewModel.getFinishEvent().observe(this, v -> onBackClick());
        viewModel.getSuccessEvent().observe(this, v -> showContent());
        viewModel.getDismissEvent().observe(this, v -> dismissDialog());
        viewModel.getWaitDialogEvent().observe(this, s -> showTip(s));
    }

    /** Observes the screen's own view model events, after the shared ones. */
    protected void initViewObservable() {
    }

    protected void initData2() {
    }

    protected Class<VM> getViewModelClass() {
        return onBindViewModel();
    }

    protected ViewModelProvider.Factory getViewModelFactory() {
        return onBindViewModelFactory();
    }

    /** The names screens use for getViewModelClass and getViewModelFactory; one of each pair must be overridden. */
    protected Class<VM> onBindViewModel() {
        // Defaults to null, so a screen must override this or getViewModelClass.
        return null;
    }

    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return null;
    }
}
