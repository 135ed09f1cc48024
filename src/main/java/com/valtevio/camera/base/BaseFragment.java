/*
 * Provides an abstract Fragment base that places the subclass layout in a shared root, can add a
 * TitleBar above it, and wraps the content in a LoadSir LoadService for loading, error, empty and
 * tip pages. onCreateView builds views in a fixed order, while loading starts in onViewCreated,
 * either at once or, by default, lazily once the view exists and setUserVisibleHint has reported
 * visibility. Disposables handed to accept, EventBus registration and the delayed tip post are
 * released in onDestroy. ImmersionBar lifecycle calls are forwarded to immersionDelegate, and
 * showTip can hand the tip to a parent BaseFragment that shows a title bar.
 */
package com.valtevio.camera.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.callback.TitleBarClickListener;
import com.valtevio.camera.widget.TitleBar;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 封装 {@link Fragment} 所需要的功能
 */
public abstract class BaseFragment extends Fragment implements CallbackProvider, Consumer<Disposable>, SimpleImmersionOwner {
    protected static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Fragment 所在的 Activity
     */
    protected AppCompatActivity activity;
    /**
     * Fragment 持有的 Context
     */
    protected Context context;
    /**
     * Fragment 全局的 Application
     */
    protected Application app;
    /**
     * Carries only the delayed tip post from showTip; showSuccessCallback and onDestroy clear it.
     */
    private Handler handler = new Handler();
    /**
     * 订阅管理
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fragment 沉浸式管理者
     */
    protected ImmersionBar immersionBar;
    /**
     * Fragment 沉浸式栏代理
     */
    protected SimpleImmersionProxy immersionDelegate = new SimpleImmersionProxy(this);
    /**
     * 用于 根布局
     */
    protected View rootView;
    /**
     * 正真显示内容的布局
     */
    protected View contentView;
    /**
     * Fragment 内部实现的布局管理栏，代码中使用此 ID 查找请使用：{@link R.id#ctb_simple}
     */
    protected TitleBar titleBar;
    /**
     * 页面加载管理类
     */
    protected LoadService loadService;


    /**
     * 显示成功页面
     */
    public void showSuccessCallback() {
        // Cancelling handler first keeps a pending tip from covering the page shown now;
        // loadService exists only after initContentView.
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        TipDialog.dismiss();
    }


    /**
     * Implementing Consumer<Disposable> lets this fragment itself be passed where RxJava takes
     * such a consumer; once onDestroy has disposed the composite, a Disposable added later is
     * disposed at once by CompositeDisposable.
     */
    @Override
    public void accept(@NonNull Disposable disposable) throws Exception {
        // Every c passed here is added to disposables, and onDestroy handles all of them in one
        // disposables.dispose() call.
        disposables.add(disposable);
    }

    /**
     * 在此处进行一些初始化操作（初始化 {@link #contentView} 之前，不能使用 contentView）
     */
    protected void beforeContentInit() {}

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 加载数据，初始化数据的操作在此方法进行
     */
    public abstract void loadData();

    /**
     * 在此方法中初始化显示内容
     */
    public void afterViewInit() {}

    /**
     * 真正的内容视图根据传入的id填充
     */
    protected void initContentView() {
        // vs_content in the shared root receives the getLayoutId layout; a ViewStub inflates only
        // once, so this runs once per view.
        ViewStub viewStub = rootView.findViewById(R.id.vs_content);
        viewStub.setLayoutResource(getLayoutId());
        contentView = viewStub.inflate();

        // Callbacks are registered as instances but shown later by class, so each getXxxCallback
        // must keep returning the class registered here.
        LoadSir.Builder builder = new LoadSir.Builder()
                .addCallback(getLoadingCallback())
                .addCallback(getErrorCallback())
                .addCallback(getEmptyCallback())
                .addCallback(getTipCallback())
                .setDefaultCallback(SuccessCallback.class);//设置默认状态页

        // A null or empty extra list adds nothing.
        if (!ObjectUtils.isEmpty(getExtraCallbacks())) {
            for (Callback callback : getExtraCallbacks()) {
                builder.addCallback(callback);
            }
        }

        // LoadSir starts on SuccessCallback and sends retry clicks to onRetry.
        loadService = builder.build().register(contentView, this::onRetry);
    }

    /**
     * 钩子：点击返回的回调
     */
    protected void onBackClick(View v) {
        // Finishes the whole host activity, not just this fragment; setupTitleBar routes title bar
        // clicks here.
        activity.finish();
    }

    /**
     * 钩子：点击重试回调
     */
    protected void onRetry(View v) {
        // Calls loadData directly, whatever isLazyLoad returns.
        showLoading();
        loadData();
    }

    /**
     * 设置标题文字，注意是否显示中间文字
     */
    protected void setTitleTexts(String[] array) {
        // titleBar is set only when the simple bar is enabled, so this throws instead of doing
        // nothing.
        if (!isSimpleBarEnabled()) {
            throw new IllegalStateException("\u5bfc\u822a\u680f\u4e2d\u4e0d\u53ef\u7528,\u8bf7\u8bbe\u7f6eenableSimplebar\u4e3atrue");
        }
        if (array != null && array.length > 0) {
            // Only the first entry is used, and only with non-blank text: {"  ", "Home"} leaves
            // the title unchanged.
            if (array.length > 0 && array[0] != null && array[0].trim().length() > 0) {
                titleBar.setCenterText(array[0]);
            }
        }
    }

    /**
     * 设置标题栏背景颜色
     */
    protected void setTitleBarColor(int color) {
        // Unlike setTitleTexts, this does nothing when no title bar was inflated.
        if (titleBar != null) {
            titleBar.setTitleBarColor(color);
        }
    }

    /**
     * 显示错误页面
     */
    public void showError() {
        showSuccessCallback();
        loadService.showCallback(getErrorCallback().getClass());
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        showSuccessCallback();
        loadService.showCallback(getEmptyCallback().getClass());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
        // Registered here and unregistered in onDestroy, so isEventBusEnabled must return the same
        // value both times.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // The cast requires the host to be an AppCompatActivity; context holds the same object.
        activity = (AppCompatActivity) getActivity();
        rootView = inflater.inflate(R.layout.common_layout_root, container, false);
        // The white background goes on the shared root, behind both the bar and the content.
        if (hasWhiteBackground()) rootView.setBackgroundColor(Color.WHITE);
        immersionBar = ImmersionBar.with(this);

        // Order matters: the bar stub is filled before the content, initContentView sets
        // loadService before initViews, and loadData runs later from onViewCreated.
        initSimpleBar();
        beforeContentInit();
        initContentView();
        initViews();
        afterViewInit();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must pass onViewCreated again before tryLazyLoad can call loadData.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionDelegate.onDestroy();
        // Drops a pending tip so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);

        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        // 移除所有订阅事件
        disposables.dispose();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before the lazy check because tryLazyLoad needs both flags true.
        viewCreated = true;
        if (isLazyLoad()) {
            tryLazyLoad();                 //懒加载模式
        } else {
            loadData();                    //正常加载模式
        }
    }


    /**
     * 显示加载页面
     */
    public void showLoading() {
        showSuccessCallback();
        loadService.showCallback(getLoadingCallback().getClass());
    }

    /**
     * 显示提示文字
     *
     * @param msg 提示信息
     */
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示自定义提示页面，如登陆过期、强制升级等
     * 自定义布局id必须为：R.id.tv_tip
     *
     * @param tip 为null时，不显示文字
     */
    public void showTip(String tip) {
        Fragment pFragment = getParentFragment();
        // A parent BaseFragment with a simple bar shows the tip on its own page instead; that
        // parent may in turn pass it further up.
        if (pFragment instanceof BaseFragment) {
            BaseFragment baseFragmentP = (BaseFragment) pFragment;
            if (baseFragmentP.isSimpleBarEnabled()) {
                baseFragmentP.showTip(tip);
                return;
            }
        }
        showSuccessCallback();
        loadService.setCallBack(getTipCallback().getClass(), (context, onReloadListener) -> {
            TextView tv_tip = onReloadListener.findViewById(R.id.tv_tip);
            // The tip page's layout must contain tv_tip, or an IllegalStateException is thrown.
            if (tv_tip == null)
                throw new IllegalStateException(getTipCallback().getClass() + "\u5fc5\u987b\u5e26\u6709\u663e\u793a\u63d0\u793a\u6587\u672c\u7684TextView,\u4e14id\u4e3aR.id.tv_tip");
            // A null tip hides the text view; an empty string keeps it visible with no text.
            if (tip == null) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(tip);
            }
        });
        // The tip appears 300 ms later; a second showTip within that time clears the first post
        // through showSuccessCallback, so only the latest is pending.
        handler.postDelayed(() -> loadService.showCallback(getTipCallback().getClass()), 300);
    }

    /*============ ImmersionBar */

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        // Uses the immersionBar created in onCreateView, so it must not run before that;
        // immersionBarEnabled returns false by default.
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1.0f)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 使用此方法懒加载Fragment
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionDelegate.setUserVisibleHint(isVisibleToUser);

        //ViewPager懒加载处理
        this.userVisible = getUserVisibleHint();
        //如果要懒加载，并且对用户可见，那么就尝试开启懒加载。
        if (isLazyLoad() && userVisible) {
            // Example: if the hint arrives true before the view exists, userVisible is true but
            // viewCreated is false, so nothing loads until onViewCreated sets viewCreated and
            // calls tryLazyLoad.
            tryLazyLoad();
        }
    }

    @Override
    public @Nullable
    List<Callback> getExtraCallbacks() {
        return LoadCallbacks.createExtraCallbacks(this);
    }

    /*=========================== ViewPager 低版本懒加载 start*/
    private boolean viewCreated = false;
    private boolean userVisible = false;

    /**
     * 是否懒加载,默认为true
     *
     * @return true = 启用懒加载， false = 关闭懒加载
     */
    protected boolean isLazyLoad() {
        // With the default true, onViewCreated does not load directly; loadData waits for
        // setUserVisibleHint(true).
        return true;
    }

    /**
     * 尝试懒加载
     */
    private void tryLazyLoad() {
        // After loading, both flags reset, so loadData runs once per view; a view recreated after
        // onDestroyView finds userVisible false and waits for another setUserVisibleHint(true).
        if (viewCreated && userVisible) {
            loadData();
            viewCreated = false;
            userVisible = false;
        }
    }

    /**
     * 是否需要使用 SimpleBar，默认不启用
     */

    protected boolean isSimpleBarEnabled() {
        return false;
    }

    /**
     * 是否使用白色背景
     */
    protected boolean hasWhiteBackground() {
        return false;
    }

    /**
     * 初始化 Simple Bar
     */
    private void initSimpleBar() {
        // titleBar stays null unless common_layout_simplebar is inflated into vs_bar here.
        if (isSimpleBarEnabled()) {
            ViewStub viewStubBar = rootView.findViewById(R.id.vs_bar);
            viewStubBar.setLayoutResource(R.layout.common_layout_simplebar);

            View view = viewStubBar.inflate();
            titleBar = view.findViewById(R.id.ctb_simple);

            setupTitleBar();
        }
    }

    /**
     * 使用此方法来初始化 TitleBar
     */
    private void setupTitleBar() {
        // The visibility value goes to the TitleBar as is, while 0 colors and a null title mean
        // the bar keeps its own setting.
        titleBar.setLeftBackVisibility(getLeftBackVisibility());
        if (getTitleBarColor() != 0) {
            titleBar.setTitleBarColor(getTitleBarColor());
        }
        if (getTitleText() != null) {
            titleBar.setCenterText(getTitleText());
        }
        if (getTitleTextColor() != 0) {
            titleBar.setCenterTextColor(getTitleTextColor());
        }
        // Every title bar click reported here goes to onBackClick.
        titleBar.setTitleBarOnClickListener(new TitleBarClickListener() {
            @Override
            public void onTitleBarClick(View v) {
                onBackClick(v);
            }
        });
    }

    /**
     * TitleBar 背景颜色，为 {@code 0} 时不设置
     */

    protected int getTitleBarColor() {
        return 0;
    }

    /**
     * @see TitleBar#setLeftBackVisibility(int)
     */

    protected int getLeftBackVisibility() {
        return 0;
    }

    /**
     * 获取 TitleBar 上面的文字，为 null 时不设置
     */

    protected String getTitleText() {
        return null;
    }

    /**
     * TitleBar 文字颜色，为 {@code 0} 时不设置
     */

    protected int getTitleTextColor() {
        return 0;
    }

    /*============================ ViewPager 低版本懒加载 end*/

    /**
     * Fragment 界面布局
     *
     * @return 返回布局id，以R.layout.开头
     */

    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * With false, onCreate registers nothing and onDestroy unregisters nothing.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public Callback getErrorCallback() {
        // showError uses only this callback's class; the page displayed is the instance registered
        // in initContentView.
        return LoadCallbacks.createErrorCallback(this);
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
    public Callback getTipCallback() {
        return LoadCallbacks.createTipCallback(this);
    }


    @Override
    public Callback getLoadingCallback() {
        return LoadCallbacks.createLoadingCallback(this);
    }

}
