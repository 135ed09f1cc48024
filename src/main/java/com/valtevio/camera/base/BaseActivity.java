/*
 * Base for screens that build their layout inside a shared root view. onCreate inflates the root
 * and, when enabled, fills the title-bar stub. It then inflates the subclass layout into the
 * content stub and wraps that content in a LoadSir service, which switches between loading, error,
 * empty, tip and success pages. After that it runs a fixed chain of overridable hooks, so by the
 * time initView runs, rootView, contentView, loadService and (when enabled) titleBar are set. A
 * private handler delays the tip page and is cleared whenever content is shown. Disposables passed
 * to accept are collected and disposed in onDestroy, along with the EventBus registration.
 */
package com.valtevio.camera.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.valtevio.camera.R;
import com.valtevio.camera.base.loadstate.SuccessCallback2;
import com.valtevio.camera.callback.TitleBarClickListener;
import com.valtevio.camera.widget.TitleBar;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Being a Consumer<Disposable> lets the activity itself be handed to RxJava wherever a disposable
 * consumer is taken; each one received is kept until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements CallbackProvider, Consumer<Disposable> {
    protected static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * activity, hostActivity and mActivity all hold this same instance, but only once onCreate has
     * assigned them; they are null while super.onCreate is still running.
     */
    protected AppCompatActivity activity;
    protected AppCompatActivity hostActivity;
    /** The names some screens use for activity. */
    protected AppCompatActivity mActivity;
    protected Context mContext;
    protected Application application;

    protected View rootView;
    protected View contentView;
    protected TitleBar titleBar;
    protected LoadService loadService;
    protected Bundle savedState;
    /**
     * Holds only the delayed switch to the tip page; showContent, showErrorMessage and onDestroy
     * each drop everything pending on it.
     */
    private Handler handler = new Handler();
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected ImmersionBar immersionBar;

    /**
     * Meant for subclass posts; onDestroy removes whatever is still pending here.
     */
    protected Handler delayHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so later hooks can read restored state; null on a fresh start.
        savedState = savedInstanceState;
        application = getApplication();
        rootView = LayoutInflater.from(this).inflate(R.layout.common_layout_root, null);
        setContentView(rootView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        hostActivity = mActivity = this;
        mContext = this;
        immersionBar = ImmersionBar.with(this);
        if (needsEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        initSimpleBar();
        initContentView();
        afterContentInit();
        initImmersionBar();
        initView();
        initData();
        loadData();
        afterLayout();
    }

    /**
     * The vs_bar stub is inflated only when isSimpleBarEnabled returns true; otherwise titleBar
     * stays null, which is why setTitleBarColor checks it.
     */
    private void initSimpleBar() {
        if (isSimpleBarEnabled()) {
            ViewStub titleBarStub = rootView.findViewById(R.id.vs_bar);
            // create a TitleBar type
            titleBarStub.setLayoutResource(R.layout.common_layout_simplebar);
            View titleBarView = titleBarStub.inflate();
            titleBar = titleBarView.findViewById(R.id.ctb_simple);
            bindSimpleBar();
        }
    }

    private void bindSimpleBar() {
        // A null title leaves the bar's own centre text in place.
        if (getTitleText() != null) {
            titleBar.setCenterText(getTitleText());
        }
        // Only the left button is routed; by default it finishes hostActivity.
        titleBar.setTitleBarOnClickListener(new TitleBarClickListener() {
            @Override
            public void onLeftClicked(View v) {
                onLeftClick(v);
            }
        });
    }

    /**
     * Clearing the handler first cancels a tip page still waiting from showErrorMessage, so it
     * cannot cover the content shown here.
     */
    public void showContent() {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
    }

    public void dismissDialog() {
        TipDialog.dismiss();
    }

    /**
     * The layout from getLayoutId replaces the vs_content stub and becomes the view LoadSir wraps.
     * Loading is the default page, but showSuccess at the end makes the content visible first. A
     * null or empty extra list adds nothing.
     */
    protected void initContentView() {
        ViewStub contentStub = rootView.findViewById(R.id.vs_content);
        contentStub.setLayoutResource(getLayoutId());
        contentView = contentStub.inflate();
        LoadSir.Builder builder = new LoadSir.Builder()
                .addCallback(getLoadingCallback())
                .addCallback(getErrorCallback())
                .addCallback(getEmptyCallback())
                .addCallback(getTipCallback())
                .setDefaultCallback(getLoadingCallback().getClass());
        if (!ObjectUtils.isEmpty(getExtraCallbacks())) {
            for (Callback callback : getExtraCallbacks()) {
                builder.addCallback(callback);
            }
        }
        // A click on any state page's retry target goes to onRetryClick.
        loadService = builder.build().register(contentView, this::onRetryClick);
        loadService.showSuccess();
    }

    protected void onLeftClick(View v) {
        hostActivity.finish();
    }

    /**
     * Shows the loading page and then reruns initData and loadData, so both must cope with being
     * called more than once.
     */
    protected void onRetryClick(View v) {
        showLoadingState();
        initData();
        loadData();
    }

    protected void initData() {
    }

    /** Runs after initData, in onCreate and on every retry; for screens that split set-up and loading. */
    public void loadData() {
    }

    protected void initView() {
        initViews();
    }

    /** The name some screens use for initView. */
    protected void initViews() {
    }

    @LayoutRes
    protected int getLayoutId() {
        return -1;
    }

    /**
     * Default bars: white status and navigation bars with dark icons, and content that adjusts for
     * the keyboard; override to change.
     */
    protected void initImmersionBar() {
        immersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1.0f)    //如果不支持设置深色导航栏字体颜色的情况下添加，必须设置.navigationBarColor，否则导航栏为黑色
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * With the default hasTitleBar of false, no title bar is inflated unless a subclass overrides
     * one of these.
     */
    protected boolean isSimpleBarEnabled() {
        return hasTitleBar();
    }

    /** The name some screens use for isSimpleBarEnabled. */
    protected boolean hasTitleBar() {
        return false;
    }

    protected void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setTitleBarColor(color);
        }
    }

    /**
     * Each show*State first calls showContent, so a pending tip switch is cancelled before the
     * requested page appears.
     */
    public void showErrorState() {
        showContent();
        loadService.showCallback(getErrorCallback().getClass());
    }

    public void showEmptyState() {
        showContent();
        loadService.showCallback(getEmptyCallback().getClass());
    }

    public void showLoadingState() {
        showContent();
        loadService.showCallback(getLoadingCallback().getClass());
    }

    public void showTip(String tips) {
        WaitDialog.show(this, tips).setOnBackClickListener(() -> true);
    }

    /**
     * Shows the content at once, rewrites the tip page's text (hiding it for a null message), then
     * switches to the tip page after 300 ms. For example, if showLoadingState is called 100 ms
     * after showErrorMessage("x"), the handler is cleared and the loading page stays.
     */
    public void showErrorMessage(String message) {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        loadService.setCallBack(getTipCallback().getClass(), (context, root) -> {
            TextView tvTip = root.findViewById(R.id.tv_tip);
            if (tvTip == null) {
                // Raised when the tip callback's layout has no view with id tv_tip.
                throw new IllegalStateException(getTipCallback().getClass() + "必须带有显示提示文本的TextView,且id为R.id.tv_tip");
            } else {
                if (message == null) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(message);
                }
            }
        });
        handler.postDelayed(() -> loadService.showCallback(getTipCallback().getClass()), 300);
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        disposables.add(disposable);
    }

    @Override
    public void onBackPressed() {
        // While a page other than the success page is showing, back returns to the content page.
        // On the success page, back falls through to the default handling.
        if (isExitOnBack() && loadService.getCurrentCallback() != SuccessCallback2.class) {
            showContent();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returning false makes back always use the default handling, even while a state page is
     * showing.
     */
    public boolean isExitOnBack() {
        return true;
    }

    protected String getTitleText() {
        return null;
    }

    /**
     * Read both in onCreate and in onDestroy, so it must return the same value both times or
     * registration and unregistration fall out of step.
     */
    protected boolean needsEventBus() {
        return false;
    }

    public void afterLayout() {

    }

    protected void afterContentInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        KeyboardUtils.fixSoftInputLeaks(this);
        if (needsEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        disposables.dispose();
    }

    /**
     * initContentView and the show methods use only the class of each returned callback, so an
     * override must return the same class on every call.
     */
    @Override
    public Callback getErrorCallback() {
        return LoadCallbacks.createErrorCallback(this);
    }

    @Override
    public Callback getTipCallback() {
        return LoadCallbacks.createTipCallback(this);
    }

    @Override
    public Callback getLoadingCallback() {
        return LoadCallbacks.createLoadingCallback(this);
    }

    @Override
    public Callback getEmptyCallback() {
        return LoadCallbacks.createEmptyCallback(this);
    }

    @Override
    public Callback getTimeoutCallback() {
        return LoadCallbacks.createTimeoutCallback(this);
    }

    @Override
    @Nullable
    public List<Callback> getExtraCallbacks() {
        return LoadCallbacks.createExtraCallbacks(this);
    }
}
