/*
 * Base view model holding a data model and a set of single-shot events that the views observe to
 * switch page states or open and close dialogs. Each event is created by its getter on first use
 * and kept in its field, so the view's observer and the view model's posts share one instance.
 * Subscriptions passed to accept are cleared when the view model is cleared or when the lifecycle
 * it observes reaches ON_DESTROY.
 */
package com.valtevio.camera.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valtevio.camera.event.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * ViewModel基类，M为数据获取接口
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver, Consumer<Disposable> {
    protected M model;
    private CompositeDisposable disposables = new CompositeDisposable();
    protected final static String MESSAGE_TEXT_1 = "数据处理中…";
    protected final static String MESSAGE_TEXT_2 = "数据请求中…";
    protected final static String MESSAGE_TEXT_3 = "加载中…";

    /**
     * The two-argument constructor means a custom ViewModelProvider factory must create each
     * subclass.
     */
    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    @Override
    public void accept(Disposable d) throws Exception {
        disposables.add(d);
    }

    /**
     * Returns a new event for null and the same object otherwise, so a getter's first call creates
     * the event and later calls reuse it.
     */
    protected <T> SingleLiveEvent<T> getOrCreateEvent(SingleLiveEvent<T> event) {
        return event == null ? new SingleLiveEvent<>() : event;
    }

    /**
     * 成功状态
     */
    private SingleLiveEvent<Void> successEvent;

    public SingleLiveEvent<Void> getSuccessEvent() {
        // Storing the result back in the field is what keeps later calls on the same instance; the
        // same pattern holds for every event getter below.
        return successEvent = getOrCreateEvent(successEvent);
    }

    private SingleLiveEvent<Void> dismissEvent;


    /**
     * 取消等待对话框事件
     */
    public SingleLiveEvent<Void> getDismissEvent() {
        return dismissEvent = getOrCreateEvent(dismissEvent);
    }

    /**
     * 结束事件
     */
    private SingleLiveEvent<Void> finishEvent;

    /**
     * 获取结束事件
     */
    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent = getOrCreateEvent(finishEvent);
    }

    /**
     * 重新加载事件
     */
    private SingleLiveEvent<Void> reloadEvent;

    public SingleLiveEvent<Void> getReloadEvent() {
        return reloadEvent = getOrCreateEvent(reloadEvent);
    }

    /**
     * 报错状态
     */
    private SingleLiveEvent<Void> errorEvent;

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent = getOrCreateEvent(errorEvent);
    }

    /**
     * 空数据事件
     */
    private SingleLiveEvent<Void> emptyEvent;

    public SingleLiveEvent<Void> getEmptyEvent() {
        return emptyEvent = getOrCreateEvent(emptyEvent);
    }

    /**
     * 加载中事件
     */
    private SingleLiveEvent<Void> loadingEvent;

    public SingleLiveEvent<Void> getLoadingEvent() {
        return loadingEvent = getOrCreateEvent(loadingEvent);
    }

    /**
     * 等待对话框事件
     */
    private SingleLiveEvent<String> waitDialogEvent;

    /**
     * 获取等待对话框事件
     */
    public SingleLiveEvent<String> getWaitDialogEvent() {
        return waitDialogEvent = getOrCreateEvent(waitDialogEvent);
    }

    /** The name the view models use for the wait dialog event. */
    public SingleLiveEvent<String> getShowLoadingDialogEvent() {
        // Another name for getWaitDialogEvent that returns the same instance, so posts through
        // either name reach the wait dialog observer.
        return getWaitDialogEvent();
    }

    /**
     * 提示事件
     */
    private SingleLiveEvent<String> tipEvent;

    /**
     * 提示事件
     */
    public SingleLiveEvent<String> getTipEvent() {
        return tipEvent = getOrCreateEvent(tipEvent);
    }

    /**
     * This runs for ViewModel clearing and again for ON_DESTROY of the observed lifecycle; clear,
     * unlike dispose, leaves the container usable, so a second call or a later accept still works.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
