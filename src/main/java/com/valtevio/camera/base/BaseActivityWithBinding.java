/*
 * Base for data-binding screens. It builds a shared root with an optional title bar and a content
 * area wrapped by a LoadSir service, as its sibling base does. After inflating the subclass layout
 * it binds it with DataBindingUtil and exposes the result as binding and mBinding. The title bar
 * is filled from many nullable or zero-default getters, and each bar click reaches an overridable
 * hook. Many hooks simply delegate to an alias (getLayoutId to onBindLayout, initData to
 * onPostCreateHook, setStatusBar through initLibrary to initImmersionBar), so a subclass may
 * override either name. A timeout page is also registered and shown by showPlaceholderState.
 */
package com.valtevio.camera.base;

import android.app.Application;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
import com.valtevio.camera.utils.MemoryHelper;
import com.valtevio.camera.widget.TitleBar;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * DB must be the binding class generated for the layout that getLayoutId returns, since the
 * inflated content is bound to that type.
 */
public abstract class BaseActivityWithBinding<DB extends ViewDataBinding> extends AppCompatActivity implements CallbackProvider,
        Consumer<Disposable> {
    protected static final String TAG = BaseActivityWithBinding.class
            .getSimpleName();

    protected AppCompatActivity activity;
    protected AppCompatActivity hostActivity;
    protected Application application;

    /**
     * binding and mBinding are the same object, assigned in initContentView before
     * afterContentInit and initView run.
     */
    protected DB binding;
    /** The names most screens use for binding, activity and immersionBar. */
    protected DB mBinding;
    protected AppCompatActivity mActivity;
    protected ImmersionBar mImmersionBar;
    protected Application mApplication;
    protected View rootView;
    protected View contentView;
    protected TitleBar titleBar;
    protected LoadService loadService;
    protected Bundle savedState;
    /**
     * Holds only the delayed tip switch from showErrorMessage; showContent and onDestroy clear it.
     */
    private Handler handler = new Handler();
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected ImmersionBar immersionBar;

    /**
     * For subclass posts; onDestroy drops anything still pending.
     */
    protected Handler delayHandler = new Handler();


    /**
     * Asks the shared MemoryHelper instance to release memory on behalf of this activity.
     */
    private void logGlideMemory() {
        MemoryHelper.Companion.getInstance().releaseMemory(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Paired fields are assigned in one chain, so a subclass using either name sees the same
        // object.
        application = mApplication = getApplication();
        rootView = LayoutInflater.from(this).inflate(R.layout
                .common_layout_root, null);
        setContentView(rootView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        hostActivity = mActivity = this;
        immersionBar = mImmersionBar = ImmersionBar.with(this);
        if (needsEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        initSimpleBar();
        initContentView();
        afterContentInit();
        setStatusBar();
        initView();
        initListener();
        initData();
        afterLayout();
    }

    /**
     * titleBar stays null unless isSimpleBarEnabled returns true; every title-bar setter below
     * checks for that.
     */
    private void initSimpleBar() {
        if (isSimpleBarEnabled()) {
            ViewStub titleBarStub = rootView.findViewById(R.id.vs_bar);
            // create a TitleBar type
            titleBarStub.setLayoutResource(R.layout.common_layout_simplebar);
            View titleBarView = titleBarStub.inflate();
            titleBar = titleBarView.findViewById(R.id.ctb_simple);
            bindTitleBar();
        }
    }

    /**
     * A null text or a zero colour or resource means the bar's own setting is kept. For example,
     * if getRightText returns "Save" and getRightTextColor returns 0, only the text is set. Any
     * nonzero getTitleBarStyle triggers the bar's applyTitleBarStyle.
     */
    private void bindTitleBar() {
        if (getLeftText() != null) {
            titleBar.setLeftText(getLeftText());
        }
        if (getCenterText() != null) {
            titleBar.setCenterText(getCenterText());
        }
        if (getCenterTextColor() != 0) {
            titleBar.setCenterTextColor(getCenterTextColor());
        }
        if (getRightText() != null) {
            titleBar.setRightText(getRightText());
        }
        if (getRightTextColor() != 0) {
            titleBar.setRightTextColor(getRightTextColor());
        }
        if (getLeftTextColor() != 0) {
            titleBar.setLeftTextColor(getLeftTextColor());
        }
        if (getRightImage1Resource() != 0) {
            titleBar.setRightImage1Resource(getRightImage1Resource());
        }
        if (getRightImage2Resource() != 0) {
            titleBar.setRightImage2Resource(getRightImage2Resource());
        }
        if (getTitleBarStyle() != 0) {
            titleBar.applyTitleBarStyle();
        }
        // Each event first runs the listener's own handling, then the matching overridable hook; a
        // left click ends in onBackClick, then pop, then finish.
        titleBar.setTitleBarOnClickListener(new TitleBarClickListener() {
            @Override
            public void onTitleClicked(View v) {
                super.onTitleClicked(v);
                onTitleClick(v);
            }

            @Override
            public void onRightTextClicked(View v) {
                super.onRightTextClicked(v);
                onRightTextClick(v);
            }

            @Override
            public void onRightImage1Clicked(View v) {
                super.onRightImage1Clicked(v);
                onRightImage1Click(v);
            }

            @Override
            public void onLeftClicked(View v) {
                super.onLeftClicked(v);
                onLeftClick(v);
            }

            @Override
            public void onRightImage2Clicked(View v) {
                super.onRightImage2Clicked(v);
                onRightImage2Click(v);
            }
        });
    }

    /**
     * Clearing the handler cancels a tip switch still waiting from showErrorMessage.
     */
    public void showContent() {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
    }

    public void dismissDialog() {
        TipDialog.dismiss();
    }

    /**
     * Binding happens right after inflation, before LoadSir wraps the view. The timeout callback
     * is registered here so showPlaceholderState has a page to switch to. A null or empty extra
     * list adds nothing.
     */
    protected void initContentView() {
        ViewStub contentStub = rootView.findViewById(R.id.vs_content);
        contentStub.setLayoutResource(getLayoutId());
        contentView = contentStub.inflate();
        mBinding = binding = DataBindingUtil.bind(contentView);
        LoadSir.Builder builder = new LoadSir.Builder()
                .addCallback(getLoadingCallback())
                .addCallback(getErrorCallback())
                .addCallback(getEmptyCallback())
                .addCallback(getTipCallback())
                .addCallback(getTimeoutCallback())
                .setDefaultCallback(getLoadingCallback().getClass());
        if (!ObjectUtils.isEmpty(getExtraCallbacks())) {
            for (Callback callback : getExtraCallbacks()) {
                builder.addCallback(callback);
            }
        }
        // Retry clicks on any state page go to onRetryClick.
        loadService = builder.build().register(contentView, this::onRetryClick);
        loadService.showSuccess();
    }

    protected void onLeftClick(View v) {
        onBackClick();
    }

    /**
     * Unlike onCreate, a retry reruns only initData, so data loading placed elsewhere is not
     * repeated.
     */
    protected void onRetryClick(View v) {
        showLoadingState();
        initData();
    }

    /**
     * A subclass that overrides initData without calling super skips onPostCreateHook.
     */
    public void initData() {
        onPostCreateHook();
    }

    /** The name some screens use for initData. */
    protected void onPostCreateHook() {
    }

    protected void initView() {
        initViews();
    }

    /** The name some screens use for initView. */
    protected void initViews() {
    }

    /** Wires the views' listeners, after initView. */
    protected void initListener() {
        setListeners();
    }

    protected void setListeners() {
    }

    /**
     * Override either this or onBindLayout; the value chooses the layout that is inflated and
     * bound.
     */
    @LayoutRes
    protected int getLayoutId() {
        return onBindLayout();
    }

    /** The name most screens use for getLayoutId. */
    @LayoutRes
    protected int onBindLayout() {
        return -1;
    }

    /** Sets up the status bar after the content; the names screens override for initImmersionBar. */
    protected void setStatusBar() {
        initLibrary();
    }

    protected void initLibrary() {
        initImmersionBar();
    }

    /**
     * Default bars: white with dark icons, and content that adjusts for the keyboard.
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
     * The bar is shown if any one of the three alias hooks returns true.
     */
    protected boolean isSimpleBarEnabled() {
        return enableSimpleBar() || isTitleEnabled() || shouldShowTitleBar();
    }

    /** The names screens use for isSimpleBarEnabled. */
    protected boolean enableSimpleBar() {
        return false;
    }

    protected boolean isTitleEnabled() {
        return false;
    }

    protected boolean shouldShowTitleBar() {
        return false;
    }

    protected void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setTitleBarColor(color);
        }
    }

    /**
     * Shows the timeout callback's page, which is registered only in this base.
     */
    public void showPlaceholderState() {
        showContent();
        loadService.showCallback(getTimeoutCallback().getClass());
    }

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
     * Makes the content visible, rewrites the tip text (hidden for a null message), then switches
     * to the tip page after 300 ms unless showContent or a show*State call clears the handler
     * first.
     */
    public void showErrorMessage(String message) {
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
        loadService.setCallBack(getTipCallback().getClass(), (context, root) -> {
            TextView tvTip = root.findViewById(R.id.tv_tip);
            if (tvTip == null) {
                // Raised when the tip callback's layout has no tv_tip view.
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
        // After onDestroy has disposed the composite, any disposable added here is disposed
        // immediately by CompositeDisposable.
        disposables.add(disposable);
    }

    @Override
    public void onBackPressed() {
        // While another state page is showing, back returns to the content page. On the content
        // page, back uses the default handling.
        if (isExitOnBack() && loadService.getCurrentCallback() != SuccessCallback2.class) {
            showContent();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Override onBackClick or pop; by default both the bar's left button and this path just finish
     * the activity.
     */
    public void onBackClick() {
        pop();
    }

    /** The name some screens use for onBackClick. */
    protected void pop() {
        finish();
    }

    /**
     * These setters do nothing while the title bar is disabled, because titleBar is then null.
     */
    public void setTitleText(String text) {
        if (titleBar != null) {
            titleBar.setCenterText(text);
        }
    }

    public void setLeftBackVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setLeftBackVisibility(visibility);
        }
    }

    public void setLeftTextVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setLeftTextVisibility(visibility);
        }
    }

    public void setRightImage1Resource(int resource) {
        if (titleBar != null) {
            titleBar.setRightImage1Resource(resource);
        }
    }

    public void setRightText(String text) {
        if (titleBar != null) {
            titleBar.setRightText(text);
        }
    }

    public void setRightVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setRightVisibility(visibility);
        }
    }

    /**
     * Returning false lets back use the default handling even while a state page is showing.
     */
    public boolean isExitOnBack() {
        return true;
    }

    /**
     * A null or 0 from these getters keeps the bar's default for that element.
     */
    protected String getLeftText() {
        return null;
    }

    protected int getLeftTextColor() {
        return 0;
    }

    protected int getRightImage1Resource() {
        return 0;
    }

    protected int getRightImage2Resource() {
        return 0;
    }

    /**
     * Each of these delegates to an onBindBar alias. The centre text falls back through
     * onBindBarTitleText to getTitleText, so overriding any of the three sets the title.
     */
    protected String getRightText() {
        return onBindBarRightText();
    }

    protected int getRightTextColor() {
        return onBindBarRightTextColor();
    }

    protected String getCenterText() {
        return onBindBarTitleText();
    }

    /** The names screens use for the title bar getters. */
    protected String onBindBarRightText() {
        return null;
    }

    protected int onBindBarRightTextColor() {
        return 0;
    }

    protected String onBindBarTitleText() {
        return getTitleText();
    }

    protected String getTitleText() {
        return null;
    }

    protected int getCenterTextColor() {
        return 0;
    }

    protected int getTitleBarStyle() {
        return 0;
    }

    /**
     * Read in both onCreate and onDestroy; it must answer the same both times so register and
     * unregister stay paired.
     */
    protected boolean needsEventBus() {
        return useEventBus();
    }

    /** The name screens use for needsEventBus. */
    protected boolean useEventBus() {
        return false;
    }

    public void afterLayout() {

    }

    protected void afterContentInit() {

    }

    /**
     * Click hooks default to doing nothing; they are reached only when a title bar is present.
     */
    protected void onRightImage1Click(View v) {

    }

    protected void onRightImage2Click(View v) {

    }

    protected void onRightTextClick(View v) {

    }

    protected void onTitleClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cleanup happens after the framework's own teardown. Pending handler and delayHandler
        // work and the EventBus registration are dropped here.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        KeyboardUtils.fixSoftInputLeaks(this);
        if (needsEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        disposables.dispose();
    }

    /**
     * The show methods and initContentView use only the class of each callback, so an override
     * must return the same class every time.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
