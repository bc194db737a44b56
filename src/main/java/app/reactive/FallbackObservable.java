/*
 * Runs a Completable first and, once it completes, subscribes to a fallback source and relays its
 * items and its completion. One FallbackObserver serves as downstream's Disposable and as the
 * observer of both sources in turn. Its AtomicReference holds whichever upstream Disposable is
 * current, so disposing it cancels whichever source is running. An error from either source goes
 * straight downstream.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class FallbackObservable extends Observable
{

    final CompletableSource upstream;
    final ObservableSource fallback;

    public FallbackObservable(CompletableSource upstream, ObservableSource fallback) {
        this.upstream = upstream;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(Observer observer) {

        FallbackObserver fallbackObserver = new FallbackObserver(observer,fallback);

        // Downstream gets its Disposable before any source starts, so it can cancel even while the
        // Completable is subscribing.
        observer.onSubscribe(fallbackObserver);

        upstream.subscribe(fallbackObserver);

    }


    final static class FallbackObserver extends AtomicReference implements Observer, CompletableObserver, Disposable
    {
        final Observer downstream;

        ObservableSource fallback;

        FallbackObserver(Observer downstream, ObservableSource fallback) {
            this.fallback = fallback;
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            // The first completion switches to the fallback source; the second one ends the stream.
            ObservableSource fallback = this.fallback;
            if (fallback == null) {
                downstream.onComplete();
            } else {
                this.fallback = null;
                fallback.subscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the fallback's Disposable without disposing the finished
            // Completable's one. If this observer was already disposed, the incoming Disposable is
            // disposed at once.
            DisposableHelper.replace(this,d);
        }

        @Override
        public void onNext(Object value) {
            // Items arrive only from the fallback, because a Completable emits none.
            downstream.onNext(value);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }


    }



}
