package com.valtevio.camera.base;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * DialogFragment基类
 */
public abstract class BaseMvvmDialogFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseDialogFragment<DB> {
    protected VM viewModel;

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
        initData();
    }

    private VM createViewModel() {
        // Scoped to this dialog fragment, so it is not shared with the host.
        return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
    }

    private void bindViewModel() {
        viewModel = createViewModel();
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
    protected abstract Class<VM> getViewModelClass();

    protected abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
