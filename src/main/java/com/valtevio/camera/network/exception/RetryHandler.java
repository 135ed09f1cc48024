package com.valtevio.camera.network.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The retryWhen rule of RxTransformers.applyRetry: a timeout or a refused connection is tried
 * again up to MAX_RETRIES times, DELAY_MS apart; any other error ends the stream at once.
 */
public class RetryHandler implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 2;
    private static final long DELAY_MS = 1000;
    private int retries;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(e -> {
            if ((e instanceof SocketTimeoutException || e instanceof ConnectException) && retries++ < MAX_RETRIES) {
                return Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return Observable.error(e);
        });
    }
}
