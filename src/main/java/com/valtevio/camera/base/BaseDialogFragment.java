/*
 * Provides an abstract DialogFragment base: a subclass supplies a layout and hooks, and this class
 * places that layout in a shared root, binds it with DataBinding and wraps it in a LoadSir
 * LoadService for loading, error, empty and tip pages. onCreateView runs the hooks in a fixed
 * order: beforeContentInit, inflateContentView, initViews, initListener, loadData,
 * afterContentInit. So binding and loadService exist only from inflateContentView on. onStart then
 * sizes, places and animates the dialog window from isCenterDialog, isBottomDialog, isTopDialog
 * and the ratio getters. Many hooks forward to a second name, so a subclass may override either
 * one.
 */
package com.valtevio.camera.base;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.valtevio.camera.App;
import com.valtevio.camera.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装 {@link DialogFragment} 所需要的功能
 * 泛型 <DB> 该布局所对应的 DataBinding
 */
public abstract class BaseDialogFragment<DB extends ViewDataBinding> extends DialogFragment implements CallbackProvider {
    /**
     * Bundle key that onActivityCreated reads inside savedInstanceState to get the dialog's own
     * saved state.
     */
    private static final String SAVED_DIALOG_STATE_KEY = "android:savedDialogState";
    /**
     * Dialog出现的位置
     */
    enum DialogPosition {
        /**
         * Picked in onStart from the isXxxDialog checks and passed to applyPositionBar; only TOP
         * changes the system bars.
         */
        TOP, CENTER, BOTTOM
    }
    /**
     * Fragment 所在的 Activity
     */
    protected AppCompatActivity activity;
    protected Context context;
    protected Application app;
    /**
     * Carries only the 300 ms delayed tip post from showTip; showSuccessCallback clears it, so any
     * later page change cancels a pending tip, and onDestroy clears it too.
     */
    private Handler handler = new Handler();
    /**
     * Fragment 主线程 Handler
     */
    protected Handler mainHandler = new Handler();
    /**
     * 沉浸式栏管理者
     */
    protected ImmersionBar immersionBar;
    /**
     * 用于 根布局
     */
    protected View rootView;
    /**
     * 正真显示内容的布局
     */
    protected View contentView;
    /**
     * 用于 内容布局
     */
    protected DB binding;
    /** The names most screens use for binding, activity and app. */
    protected DB mBinding;
    /**
     * Assigned in the same statements as activity (onCreateView) and app (onCreate), so each pair
     * holds the same object.
     */
    protected AppCompatActivity mActivity;
    protected Application mApplication;

    /** 页面加载管理类 */
    protected LoadService loadService;

    /**
     * 显示成功页面
     */
    public void showSuccessCallback(){
        // Cancels a tip still waiting in handler, so the page shown now is not covered 300 ms
        // later; must not be called before inflateContentView has set loadService.
        handler.removeCallbacksAndMessages(null);
        loadService.showSuccess();
    }
    /**高度*/
    public float getHeightRatio() {
        // 0 means WRAP_CONTENT height; any other value multiplies ScreenUtils.getScreenHeight(), so 0.5 of a value of
        // 2000 gives 1000.
        return 0;
    }
    /**宽度*/
    public float getWidthRatio() {
        // Used only when isCenterDialog returns true; 0 means the full ScreenUtils.getScreenWidth() value.
        return getWidthPercent();
    }

    /** The name screens use for getWidthRatio. */
    public float getWidthPercent() {
        // Default width share for centered dialogs: on a 1080 px wide screen it gives (int)(1080 *
        // 0.85) = 918 px.
        return 0.85f;
    }
    /**灰色背景*/
    protected float getDimAmount() {
        // Copied into params.dimAmount in onStart, whatever position the dialog has.
        return 0.5f;
    }
    /**
     * 关闭loading
     */
    public void dismissLoading(){
        // Closes the dialog library's TipDialog, not the LoadSir loading page; showSuccessCallback
        // is what leaves that page.
        TipDialog.dismiss();
    }
    /**
     * 在此处进行一些初始化操作（初始化 {@link #binding} 之前，不能使用 binding）
     */
    protected void beforeContentInit() {}
    /**
     * 初始化视图
     */
    protected void initViews() {
        // Overriding initViews itself bypasses initView.
        initView();
    }

    /** The name most screens use for initViews. */
    protected void initView() {
    }

    /**
     * 加载数据，初始化数据的操作在此方法进行
     */
    public void loadData() {
        // Runs once from onCreateView and again from onRetry on each retry tap; overriding
        // loadData itself bypasses initData.
        initData();
    }

    /** The name most screens use for loadData. */
    protected void initData() {
    }

    /** Wires the views' listeners, after initViews. */
    protected void initListener() {
        // Called after initViews and before loadData, so listeners can rely on views set up in
        // initViews.
        bindListeners();
    }

    public void bindListeners() {
    }

    /** True lets a tap outside the dialog close it. */
    public boolean isOutsideCancelable() {
        // Read in onStart into setCanceledOnTouchOutside; the default false keeps the dialog open
        // on outside taps.
        return false;
    }
    /**
     * 在此方法中初始化显示内容（初始化 {@link #binding} 之后的一些操作）
     */
    public void afterContentInit() {}
    /**
     * 真正的内容视图根据传入的id填充
     */
    protected void inflateContentView() {
        // rootView comes from common_layout_root, whose ViewStub vs_content receives the subclass
        // layout; a ViewStub inflates only once, so this runs once per view.
        ViewStub viewStub = rootView.findViewById(R.id.vs_content);
        // getLayoutId defaults to onBindLayout, so a subclass overrides one of them to supply its
        // content layout.
        viewStub.setLayoutResource(getLayoutId());
        contentView = viewStub.inflate();
        // Both binding fields point to the same DataBinding object built on the inflated content.
        mBinding = binding = DataBindingUtil.bind(contentView);

        // Callbacks are registered here as instances but shown later by class, so each
        // getXxxCallback must keep returning the class registered here.
        LoadSir.Builder builder = new LoadSir.Builder()
                .addCallback(getLoadingCallback())
                .addCallback(getErrorCallback())
                .addCallback(getEmptyCallback())
                .addCallback(getTipCallback())
                .setDefaultCallback(SuccessCallback.class);//设置默认状态页

        // Extra pages are optional: a null or empty list adds nothing; getExtraCallbacks is called
        // once to test and once to iterate.
        if (!ObjectUtils.isEmpty(getExtraCallbacks())){
            for (Callback callback : getExtraCallbacks()) {
                builder.addCallback(callback);
            }
        }

        // Wraps contentView so LoadSir swaps status pages over it, starting on SuccessCallback,
        // and sends retry clicks to onRetry.
        loadService = builder.build().register(contentView, this::onRetry);
    }

    /** 钩子：点击重试回调 */
    protected void onRetry(View v) {
        // Shows the loading page first so the retry page disappears at once, then reloads.
        showLoading();
        loadData();
    }
    @Override
    public Callback getErrorCallback() {
        // showError uses only this callback's class; the page displayed is the instance registered
        // in inflateContentView.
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

    /**
     * 显示错误页面
     */
    public void showError(){
        // Going through showSuccessCallback cancels a pending tip post before the error page
        // appears; showEmpty and showLoading follow the same two steps.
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
    public Callback getTipCallback() {
        return LoadCallbacks.createTipCallback(this);
    }

    /**
     * 显示加载页面
     */
    public void showLoading() {
        showSuccessCallback();
        loadService.showCallback(getLoadingCallback().getClass());
    }

    @Override
    public Callback getLoadingCallback() {
        return LoadCallbacks.createLoadingCallback(this);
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
        showSuccessCallback();
        // Adjusts the registered tip page before it is shown: the second lambda argument is that
        // page's view, which must contain tv_tip or an IllegalStateException is thrown.
        loadService.setCallBack(getTipCallback().getClass(), (context, onReloadListener) -> {
            TextView tv_tip = onReloadListener.findViewById(R.id.tv_tip);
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
        // The tip appears 300 ms later; because showSuccessCallback cleared handler first, calling
        // showTip("a") then showTip("b") within 300 ms leaves only the post from the second call
        // pending.
        handler.postDelayed(() -> loadService.showCallback(getTipCallback().getClass()), 300);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The base method runs here with the current showsDialog value and again at the second
        // call below with showsDialog forced to false; afterwards showsDialog is set to true
        // whatever it was before.
        super.onActivityCreated(savedInstanceState);
        // When using a Dialog, mShowsDialog is still true
        if (getShowsDialog()) {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);

        // The dialog is back to its default state
        setShowsDialog(true);

        // We set the dialog owner from the host Activity
        FragmentActivity activity = getActivity();
        // Host and dialog may each be null here, so the owner is set only when both exist.
        if (activity != null && getDialog() != null) getDialog().setOwnerActivity(activity);


        // restore dialog state
        if (savedInstanceState != null) {
            // Only a recreated fragment has this bundle; it is handed to the dialog only when a
            // dialog exists.
            final Bundle state = savedInstanceState.getBundle(SAVED_DIALOG_STATE_KEY);
            if (state != null && getDialog() != null) {
                getDialog().onRestoreInstanceState(state);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.getInstance is stored under both application field names.
        app = mApplication = App.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be an AppCompatActivity; context is the same object.
        activity = mActivity = (AppCompatActivity) getActivity();
        context = activity;
        rootView = inflater.inflate(R.layout.common_layout_root, container, false);

        // Registered here but unregistered in onDestroy, so isEventBusEnabled must give the same
        // answer at both points.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        // Created before the hooks, so subclass hooks and applyPositionBar in onStart can use it.
        immersionBar = ImmersionBar.with(this);
        // Hook order matters: binding and loadService do not exist during beforeContentInit, while
        // loadData may already call showLoading because loadService is set by then.
        beforeContentInit();
        inflateContentView();
        initViews();
        initListener();
        loadData();
        afterContentInit();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops subclass posts and any pending tip so none of them runs after the fragment is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 对话框窗口相关参数
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isOutsideCancelable());
            // Set in onStart, which runs after onViewCreated cleared the listeners, so this
            // dismiss listener is the one that stays; it hands on to the fragment's own onDismiss,
            // which removes the fragment.
            dialog.setOnDismissListener(dialog1 -> {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.toggleSoftInput();
                }
                onDismiss(dialog1);
            });
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    // Checked in order center, bottom, top, so a subclass returning true for
                    // several gets the first; with none true the window wraps its content and is
                    // centered.
                    if (isCenterDialog()) {
                        //居中
                        params.gravity = Gravity.CENTER;
                        // With 0.85 on a 1000 px wide screen, width becomes 850; the int cast
                        // drops fractions, so a 1001 px screen (850.85) also gives 850.
                        if (getWidthRatio() == 0) {
                            params.width = ScreenUtils.getScreenWidth();
                        } else {
                            //ScreenUtils.getScreenWidth() 控制代码,展示宽度
                            params.width = (int) (ScreenUtils.getScreenWidth() * getWidthRatio());
                        }

                        if (getHeightRatio() == 0) {
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        } else {
                            params.height = (int) (ScreenUtils.getScreenHeight() * getHeightRatio());
                        }

                        params.windowAnimations = R.style.CenterDialogAnim;
                        applyPositionBar(DialogPosition.CENTER);
                    } else if (isBottomDialog()) {
                        //底部显示
                        params.gravity = Gravity.BOTTOM;
                        // Bottom and top dialogs span the full width; getWidthRatio is not read
                        // for them.
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        if (getHeightRatio() == 0) {
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        } else {
                            params.height = (int) (ScreenUtils.getScreenHeight() * getHeightRatio());
                        }
                        params.windowAnimations = R.style.BottomDialogAnim;
                        applyPositionBar(DialogPosition.BOTTOM);
                    } else if (isTopDialog()){
                        //顶部显示
                        params.gravity = Gravity.TOP;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        if (getHeightRatio() == 0) {
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        } else {
                            params.height = (int) (ScreenUtils.getScreenHeight() * getHeightRatio());
                        }
                        params.windowAnimations = R.style.TopDialogAnim;
                        applyPositionBar(DialogPosition.TOP);
                    }
                    else {
                        //设置自适应内容大小，居中显示
                        params.gravity = Gravity.CENTER;
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.windowAnimations = R.style.CenterDialogAnim;
                        applyPositionBar(DialogPosition.CENTER);
                    }
                    //灰色背景
                    params.dimAmount = getDimAmount();
                    // Edited attributes take effect only once they are set back on the window.
                    window.setAttributes(params);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.ttdownloader_bg_transparent);
                }
            }
        }
    }


    /**
     * Only TOP acts: it hides the status bar through immersionBar and enables keyboard handling;
     * CENTER and BOTTOM leave the bars unchanged.
     */
    private void applyPositionBar(DialogPosition position) {
        //是否显示状态栏
        if (position ==DialogPosition.TOP){
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).keyboardEnable(true).init();
        }else if (position ==DialogPosition.CENTER){
        }
        else if (position ==DialogPosition.BOTTOM){
        }
    }
    /**顶部显示*/

    public boolean isTopDialog() {
        return false;
    }
    /**底部显示*/
    public boolean isBottomDialog() {
        return isBottom();
    }
    /**中间显示*/
    public boolean isCenterDialog() {
        return isCenter();
    }

    /** The names screens use for isBottomDialog and isCenterDialog. */
    public boolean isBottom() {
        return false;
    }

    public boolean isCenter() {
        return false;
    }
    /**
     * Dialog内容布局
     * @return 返回布局id，以R.layout.开头
     */
    @LayoutRes
    protected int getLayoutId() {
        // Overriding getLayoutId itself bypasses onBindLayout.
        return onBindLayout();
    }

    /** The name most screens use for getLayoutId. */
    @LayoutRes
    protected int onBindLayout() {
        // Subclasses override this or getLayoutId to supply the content layout.
        return -1;
    }
    /** 是否使用 EventBus */
    protected boolean isEventBusEnabled() {
        return useEventBus();
    }

    /** The name screens use for isEventBusEnabled. */
    protected boolean useEventBus() {
        // With false, onCreateView registers nothing and onDestroy unregisters nothing.
        return false;
    }


    /**
     * 清除 Dialog 的关闭与取消监听
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are cleared as soon as the view exists; onStart, which runs later, installs a
        // dismiss listener again, while no cancel listener is set back.
        if (getDialog() != null) {
            try {
                getDialog().setOnDismissListener(null);
                getDialog().setOnCancelListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitAllowingStateLoss lets the add go through after the host has saved its state; an
        // IllegalStateException from the transaction is swallowed, and the dialog is then not
        // shown.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public @Nullable
    List<Callback> getExtraCallbacks() {
        // Built by LoadCallbacks from this provider, the same call BaseFragment makes.
        return LoadCallbacks.createExtraCallbacks(this);
    }
}
