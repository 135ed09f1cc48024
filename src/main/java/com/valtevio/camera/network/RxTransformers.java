/*
 * Supplies reusable RxJava transformers for network Observables, which callers attach with
 * compose. applyRetry resubscribes on failure through RetryHandler and then maps any error that is
 * left, while ioToMain sets which threads the work runs and is delivered on. The two transformers
 * are independent and can be used apart or together.
 */
package com.valtevio.camera.network;

import com.valtevio.camera.network.exception.ApiException;
import com.valtevio.camera.network.exception.ExceptionMapper;
import com.valtevio.camera.network.exception.RetryHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applyRetry() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // flatMap with Observable.just passes each item through unchanged. retryWhen lets
                // RetryHandler decide whether to resubscribe, and only an error it gives up on
                // reaches onErrorResumeNext.
                return upstream.flatMap(new JustFunction<T>())
                        .retryWhen(new RetryHandler()).onErrorResumeNext(new ErrorToExceptionFunction<T>());
            }
        };
    }

    /**
     * Subscribes upstream on Schedulers.io() and delivers every result on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static class ErrorToExceptionFunction<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) {
            return toException(throwable);
        }

        private Observable<T> toException(Throwable throwable) {
            // An error that is already an ApiException goes on as it is; anything else is
            // converted by ExceptionMapper, so a mapped error is not mapped twice.
            Throwable exception = !(throwable instanceof ApiException) ? ExceptionMapper.handleException(throwable) : throwable;
            return Observable.error(exception);
        }
    }

    private static class JustFunction<T> implements Function<T, ObservableSource<T>> {
        @Override
        public Observable<T> apply(T t) throws Exception {
            return toObservable(t);
        }

        private Observable<T> toObservable(T t) {
            // Wraps the single item so the flatMap in applyRetry emits it unchanged.
            return Observable.just(t);
        }
    }
}
