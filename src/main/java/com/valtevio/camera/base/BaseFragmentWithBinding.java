/*
 * Base fragment that inflates a shared root layout, places the screen's data-bound layout into its
 * content stub under a LoadSir load service, and can add a simple title bar into its bar stub.
 * onCreateView runs its hooks in a fixed order: title bar, onBeforeContentInit, initLoadService
 * (which sets the binding), initView, initListener and onAfterInit. Loading starts through
 * loadData, either at once in onViewCreated or, with lazy loading on by default, only after both
 * the view exists and setUserVisibleHint has reported the page visible. The show*Callback methods
 * switch the load service between the loading, empty, error, tip and content pages. In onDestroy
 * the fragment cancels pending handler posts, unregisters from EventBus and disposes the RxJava
 * subscriptions passed to accept.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
 * 支持DataBinding的BaseFragment
 */
public abstract class BaseFragmentWithBinding<DB extends ViewDataBinding> extends Fragment implements CallbackProvider, Consumer<Disposable>, SimpleImmersionOwner {
    protected static final String TAG = BaseFragmentWithBinding.class.getSimpleName();
    /**
     * Inflated from common_layout_root in onCreateView; it holds the bar and content stubs and is
     * the view onCreateView returns.
     */
    protected View rootView;
    /**
     * The screen layout inflated into the content stub; the binding is bound to it and the load
     * service is registered on it.
     */
    protected View contentView;
    /**
     * context and activity are set from getActivity in onCreateView and stay null before it;
     * application is set in onCreate.
     */
    protected Context context;
    protected AppCompatActivity activity;
    protected Application application;
    /** The names most screens use for binding, activity, context and application. */
    protected DB mBinding;
    protected AppCompatActivity mActivity;
    protected Context mContext;
    protected Application mApplication;
    /**
     * Receives the fragment's lifecycle and visibility calls so the immersion bar library can
     * decide when to call initImmersionBar.
     */
    protected SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);
    /**
     * Created in onCreateView, so setupStatusBar must not run before that.
     */
    protected ImmersionBar immersionBar;
    /**
     * Null until initLoadService runs, and every show*Callback method uses it.
     */
    protected LoadService loadService;
    protected DB binding;
    //自定义titlebar
    protected TitleBar titleBar;
    /**
     * Delays the tip page; resetToSuccess and onDestroy remove everything posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Collects subscriptions passed to accept so that onDestroy can dispose them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Together with isUserVisible, these flags decide when a lazy load may run; loadDataIfReady
     * clears both after loading.
     */
    private boolean isViewCreated = false;
    private boolean isUserVisible = false;

    @Override
    public boolean immersionBarEnabled() {
        // Returns false, so the immersion proxy skips initImmersionBar; a subclass returns true to
        // get the bars set in setupStatusBar.
        return false;
    }

    @Override
    public void initImmersionBar() {
        setupStatusBar();
    }

    /** The name some screens use for initImmersionBar. */
    public void setupStatusBar() {
        // Sets white status and navigation bars with dark icons and text, fits the content to the
        // system windows and enables the library's keyboard handling.
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1F)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // With lazy loading, the load also waits for a visible hint; without it, loadData runs on
        // every view creation.
        if (isLazyLoadEnabled()) {
            loadDataIfReady();
        } else {
            loadData();
        }
    }

    /**
     * 加载数据。启用懒加载时，如果fragment不可见，则不触发加载
     * 在setUserVisibleHint和onViewCreated中的执行顺序不固定，所以通过{@link #loadDataIfReady()}保证只执行一次
     */
    public void loadData() {
        // Subclasses put their loading in initData; onRetry calls loadData again after showing the
        // loading page.
        initData();
    }

    /** The name some screens use for loadData. */
    protected void initData() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both application fields come from the App singleton, not from the host activity.
        application = mApplication = App.getInstance();
        // onDestroy unregisters under the same check, so isEventBusEnabled must return the same
        // value both times.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires an AppCompatActivity host; any other host throws a ClassCastException
        // here.
        context = mContext = getActivity();
        activity = mActivity = ((AppCompatActivity) getActivity());
        // The container only supplies layout params; attachToRoot is false because the fragment
        // manager attaches the returned view.
        rootView = inflater.inflate(R.layout.common_layout_root, container, false);
        if (isWhiteBackgroundEnabled()) {
            rootView.setBackgroundColor(Color.WHITE);
        }
        immersionBar = ImmersionBar.with(this);
        initTitleBar();
        // Runs before initLoadService, so binding, contentView and loadService are still null
        // here; initView and later hooks can use them.
        onBeforeContentInit();
        initLoadService();
        initView();
        initListener();
        onAfterInit();
        return rootView;
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        // When this is false the bar stub stays uninflated and titleBar remains null.
        if (isSimpleBarEnabled()) {
            ViewStub vs_bar = rootView.findViewById(R.id.vs_bar);
            vs_bar.setLayoutResource(R.layout.common_layout_simplebar);
            // The bar layout must contain a TitleBar with id ctb_simple, or the cast and
            // configureTitleBar fail.
            titleBar = (TitleBar) vs_bar.inflate().findViewById(R.id.ctb_simple);
            configureTitleBar();
        }
    }

    private void configureTitleBar() {
        // A color of 0 or a null title keeps the TitleBar's own default, so Color.TRANSPARENT,
        // which is 0, cannot be requested through these getters.
        titleBar.setLeftBackVisibility(getLeftBackVisibility());
        if (getTitleBarColor() != 0) {
            titleBar.setTitleBarColor(getTitleBarColor());
        }
        if (getCenterText() != null) {
            titleBar.setCenterText(getCenterText());
        }
        if (getCenterTextColor() != 0) {
            titleBar.setCenterTextColor(getCenterTextColor());
        }
        //返回事件监听器
        titleBar.setTitleBarOnClickListener(new TitleBarClickListener() {
            @Override
            public void onViewClick(View v) {
                onLeftBackClick(v);
            }
        });
    }


    /**
     * 获取titlebar的背景色
     */
    protected int getTitleBarColor() {
        return 0;
    }

    /**
     * 获取返回图标的visibility
     */
    protected int getLeftBackVisibility() {
        return View.VISIBLE;
    }

    /**
     * 获取标题文字
     */
    protected String getCenterText() {
        return null;
    }

    /**
     * 指定title栏文字颜色
     */
    protected int getCenterTextColor() {
        return 0;
    }

    /**
     * 初始化loadservice
     */
    protected void initLoadService() {
        // The layout id comes from getLayoutId, whose default -1 is not a layout, so each screen
        // must override it or onBindLayout.
        ViewStub vs_content = rootView.findViewById(R.id.vs_content);
        vs_content.setLayoutResource(getLayoutId());
        contentView = vs_content.inflate();
        // The layout must be a data-binding layout; mBinding and binding refer to the same object.
        mBinding = binding = DataBindingUtil.bind(contentView);
        // Pages are registered by class, and SuccessCallback as the default means the real content
        // shows first until a show* call switches pages.
        LoadSir.Builder lb = new LoadSir.Builder()
                .addCallback(getLoadingCallback())
                .addCallback(getErrorCallback())
                .addCallback(getEmptyCallback())
                .addCallback(getTipCallback())
                .setDefaultCallback(SuccessCallback.class);

        // A null or empty extra list adds nothing; the default list from LoadCallbacks is null.
        if (!ObjectUtils.isEmpty(getExtraCallbacks())) {
            for (Callback cb : getExtraCallbacks()) {
                lb.addCallback(cb);
            }
        }
        // Wraps contentView, and onRetry becomes the reload listener that LoadSir calls from the
        // state pages.
        loadService = lb.build().register(contentView, this::onRetry);
    }

    /**
     * 返回点击
     */
    protected void onLeftBackClick(View view) {
        activity.finish();
    }

    /**
     * 是否允许显示简单导航栏
     */
    protected boolean isSimpleBarEnabled() {
        return false;
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /** Wires the views' listeners, after initView. */
    protected void initListener() {
    }

    /**
     * 是否将背景设为白色
     */
    protected boolean isWhiteBackgroundEnabled() {
        return false;
    }

    /**
     * 重试加载
     */
    protected void onRetry(View v) {
        //只显示进度
        showLoadingCallback();
        //再加载数据
        loadData();
    }

    /**
     * 是否启用懒加载
     */
    protected boolean isLazyLoadEnabled() {
        // Defaults to true; a fragment that never receives setUserVisibleHint(true) then never
        // loads, so screens outside a pager should return false.
        return true;
    }

    /**
     * 如果当前可见，则加载数据
     */
    private void loadDataIfReady() {
        // onViewCreated and setUserVisibleHint can arrive in either order, and whichever comes
        // second triggers the load. Clearing both flags afterwards makes it one load per view
        // creation: if the page is shown again, isViewCreated stays false until onViewCreated runs
        // again.
        if (isViewCreated && isUserVisible) {
            loadData();
            isViewCreated = false;
            isUserVisible = false;
        }
    }

    /**
     * 初始化前的操作
     */
    protected void onBeforeContentInit() {
    }

    /**
     * 初始化完成后的操作
     */
    public void onAfterInit() {
    }

    /**
     * 提供内容视图的布局文件id
     */
    @LayoutRes
    protected int getLayoutId() {
        // Delegates to onBindLayout, so a screen can override either one.
        return onBindLayout();
    }

    /** The name most screens use for getLayoutId. */
    @LayoutRes
    protected int onBindLayout() {
        return -1;
    }


    @Override
    public void accept(Disposable d) throws Exception {
        // Lets the fragment be passed as a doOnSubscribe consumer; the subscription is disposed in
        // onDestroy.
        disposables.add(d);
    }


    @Override
    public Callback getEmptyCallback() {
        // Each getter builds a new instance, but showCallback only uses its class, which matches
        // the class registered in initLoadService.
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

    @Nullable
    @Override
    public List<Callback> getExtraCallbacks() {
        return LoadCallbacks.createExtraCallbacks(this);
    }

    @Override
    public Callback getErrorCallback() {
        return LoadCallbacks.createErrorCallback(this);
    }


    /**
     * 成功加载内容视图
     */
    public void resetToSuccess() {
        // Clears a pending delayed tip before changing pages, so a tip posted less than 300 ms
        // earlier cannot replace the newer state. Every show*Callback method calls this first.
        handler.removeCallbacksAndMessages(null);
        this.loadService.showSuccess();
    }

    /**
     * 取消等待对话框
     */
    public void dismissWaitDialog() {
        TipDialog.dismiss();
    }

    /**
     * 显示空数据
     */
    public void showEmptyCallback() {
        resetToSuccess();
        // The load service finds the page by callback class, so only the class of the fresh
        // instance matters.
        loadService.showCallback(getEmptyCallback().getClass());
    }

    /**
     * 显示加载界面
     */
    public void showLoadingCallback() {
        resetToSuccess();
        loadService.showCallback(getLoadingCallback().getClass());
    }

    /**
     * 显示等待对话框
     */
    public void showWaitDialog(String msg) {
        WaitDialog.show(activity, msg)
                .setOnBackClickListener(() -> true);
    }


    /**
     * 显示网络异常
     */
    public void showErrorCallback() {
        resetToSuccess();
        loadService.showCallback(getErrorCallback().getClass());
    }


    /**
     * 显示tip提示
     */
    public void showTipCallback(String msg) {
        //如果父fragment已启用简单导航栏，则交由父fragment显示提示
        Fragment parentFragment = getParentFragment();
        // Passes the tip up to the nearest base parent that has a simple bar, calling itself again
        // at each level. For example, a pager child inside a parent with a bar shows its tip over
        // the parent's content.
        if (parentFragment instanceof BaseFragmentWithBinding) {
            BaseFragmentWithBinding baseFragment = (BaseFragmentWithBinding) parentFragment;
            if (baseFragment.isSimpleBarEnabled()) {
                baseFragment.showTipCallback(msg);
                return;
            }
        }
        resetToSuccess();
        // The transport runs on the tip page's view. The view must have a TextView with id tv_tip,
        // otherwise this throws; a null message hides the text.
        loadService.setCallBack(getTipCallback().getClass(), (context, view) -> {
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            if (tv_tip == null) {
                throw new IllegalStateException(getTipCallback().getClass() + "必须带有显示提示文本的TextView,且id为R.id.tv_tip");
            } else if (msg == null) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(msg);
            }
        });
        //延迟显示提示
        handler.postDelayed(() -> loadService.showCallback(getTipCallback().getClass()), 300);
    }

    /**
     * 结束activity
     */
    public void finishActivity() {
        this.activity.finish();
    }

    /**
     * 设置标题
     */
    protected void setTitleText(String text[]) {
        // Throws when no simple bar is enabled; only the first element is used, and a null, empty
        // or blank one such as {"  "} leaves the title unchanged.
        if (!isSimpleBarEnabled()) {
            throw new IllegalStateException("导航栏中不可用,请设置enableSimplebar为true");
        }
        if (null != text && text.length > 0
                && text.length > 0
                && null != text[0]
                && text[0].trim().length() > 0) {
            titleBar.setCenterText(text[0]);
        }
    }

    /**
     * 设置title背景色
     */
    protected void setTitleColor(int color) {
        // Does nothing without a title bar.
        if (titleBar != null) titleBar.setTitleBarColor(color);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the change to the immersion proxy so it can apply the bars when the fragment is
        // shown again.
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * 是否绑定EventBus
     */
    protected boolean isEventBusEnabled() {
        // Defaults to useEventBus, which returns false unless a screen overrides it.
        return useEventBus();
    }

    /** The name screens use for isEventBusEnabled. */
    protected boolean useEventBus() {
        return false;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag keeps a later visible hint from loading while no view exists; the next
        // onViewCreated sets it again.
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion proxy and the handler posts, unregisters from EventBus under the
        // same check as onCreate, then disposes every subscription collected through accept.
        immersionProxy.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
        // The flag is read back through getUserVisibleHint after super has stored the new value.
        isUserVisible = getUserVisibleHint();
        // Only a hint to become visible can start a lazy load; a hint to hide does nothing.
        if (isLazyLoadEnabled() && isUserVisible) {
            loadDataIfReady();
        }
    }
}
