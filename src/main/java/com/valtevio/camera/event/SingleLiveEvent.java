/*
 * Delivers each value set through setValue at most once. setValue raises a pending flag, and every
 * observer registered through observe is wrapped so that it forwards the value only if it can
 * clear that flag first. With several observers, only the first one to run receives a given value,
 * and clear delivers null once in the same way.
 */
package com.valtevio.camera.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次设置的值只分发一次的 LiveData。
 *
 * @param <T> 数据类型
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        hasActiveObservers();

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 将值置为 null
     */
    public void clear() {
        setValue(null);
    }

}
