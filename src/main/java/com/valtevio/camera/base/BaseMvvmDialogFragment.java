package com.valtevio.camera.base;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * DialogFragment基类
 */
public abstract class BaseMvvmDialogFragment<DB extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseDialogFragment<DB> {
    protected VM viewModel;
    /** The name screens use for viewModel. */
    protected VM mViewModel;

    @CallSuper
    @Override
    protected void inflateContentView() {
        super.inflateContentView();
    }

    @Override
    protected void beforeContentInit() {
        // The view model is created and observed before initData, so events raised there already
        // have observers.
        bindViewModel();
        observeViewModel();
        initViewObservable();
        initData();
    }

    private VM createViewModel() {
        // Scoped to this dialog fragment, so it is not shared with the host.
        return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
    }

    private void bindViewModel() {
        mViewModel = viewModel = createViewModel();
        getLifecycle().addObserver(viewModel);
    }

    protected void observeViewModel() {
        viewModel.getLoadingEvent().observe(this, v -> showLoading());
        viewModel.getErrorEvent().observe(this, v -> showError());
        viewModel.getEmptyEvent().observe(this, v -> showEmpty());
        // Dismisses with state loss allowed, so this also works after onSaveInstanceState.
        viewModel.getFinishEvent().observe(this, v -> dismissAllowingStateLoss());
        viewModel.getSuccessEvent().observe(this, v -> showSuccessCallback());
    }

    /**
     * 获取viewmodel的类
     */
    protected Class<VM> getViewModelClass() {
        return onBindViewModel();
    }

    protected ViewModelProvider.Factory getViewModelFactory() {
        return onBindViewModelFactory();
    }

    /** The names screens use for getViewModelClass and getViewModelFactory; one of each pair must be overridden. */
    protected Class<VM> onBindViewModel() {
        return null;
    }

    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return null;
    }

    /** Observes the screen's own view model events, after the shared ones. */
    protected void initViewObservable() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /** initData already ran with the view model, in beforeContentInit. */
    @Override
    public void loadData() {
    }
}
