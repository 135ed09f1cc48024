/*
 * Base fragment that adds a view model to the data-bound base fragment. In onBeforeContentInit it
 * creates the view model scoped to this fragment, adds it as a lifecycle observer, connects the
 * shared events to the page-state methods, then runs initViewObservable and initData. Once the
 * load service exists, it shows the loading page until an event changes the page.
 */
package com.valtevio.camera.base;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * 基于Mvvm的Fragment基类
 *
 */

public abstract class BaseMvvmFragment<DB extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseFragmentWithBinding<DB> {
    protected VM viewModel;
    /** The name screens use for viewModel. */
    protected VM mViewModel;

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

    @Override
    protected void onBeforeContentInit() {
        // Runs before initLoadService in onCreateView, so initData cannot use the binding; event
        // posts reach the observers only once the fragment is started, by which time the load
        // service exists.
        bindViewModel();
        observeViewModel();
        initViewObservable();
        initData();
    }


    /**
     * 初始化数据，在bindViewModel、observeViewModel之后执行
     */
    protected abstract void initData();

    private VM createViewModel() {
        // Scoped to this fragment, not the activity; both getters must return non-null, and a
        // factory is needed because BaseViewModel's constructor takes a model.
        return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
    }

    private void bindViewModel() {
        mViewModel = viewModel = createViewModel();
        getLifecycle().addObserver(viewModel);
    }

    /**
     * 监听ViewModel中的状态
     */
    protected void observeViewModel() {
        // The fragment is the lifecycle owner, so events arrive only while it is started; a tip
        // event goes through showTipCallback and may appear on a parent fragment.
        viewModel.getLoadingEvent().observe(this, v -> showLoadingCallback());
        viewModel.getTipEvent().observe(this, s -> showTipCallback(s));
        viewModel.getErrorEvent().observe(this, v -> showErrorCallback());
        viewModel.getEmptyEvent().observe(this, v -> showEmptyCallback());
        viewModel.getFinishEvent().observe(this, v -> finishActivity());
        viewModel.getSuccessEvent().observe(this, v -> resetToSuccess());
        viewModel.getDismissEvent().observe(this, v -> dismissWaitDialog());
        viewModel.getWaitDialogEvent().observe(this, s -> showWaitDialog(s));
    }

    @CallSuper
    @Override
    protected void initLoadService() {
        super.initLoadService();
        // The screen starts on the loading page until a success, empty, error or tip event
        // arrives.
        showLoadingCallback();
    }
}
