package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import app.stream.CompletionObserver;
import app.stream.CompletionSource;
import app.stream.StreamBase;
import app.stream.StreamObserver;
import app.stream.StreamSource;

import app.disposable.Disposable;

import app.dispose.DisposableRefs;

/**
 * Emits everything from the completion source, then switches to the fallback stream and completes
 * when that stream completes.
 */
public final class FallbackObservable extends StreamBase
{

    final CompletionSource upstream;
    final StreamSource fallback;

    public FallbackObservable(CompletionSource upstream, StreamSource fallback) {
        this.upstream = upstream;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(StreamObserver observer) {

        FallbackObserver fallbackObserver = new FallbackObserver(observer,fallback);

        // Downstream gets the disposable before upstream starts, so it can cancel before any event
        // arrives.
        observer.onSubscribe(fallbackObserver);

        upstream.subscribe(fallbackObserver);

    }


    /**
     * The atomic reference value is the disposable of whichever source is currently subscribed.
     */
    final static class FallbackObserver extends AtomicReference implements StreamObserver, CompletionObserver, Disposable
    {
        final StreamObserver downstream;

        StreamSource fallback;

        FallbackObserver(StreamObserver downstream, StreamSource fallback) {
            this.fallback = fallback;
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            // The first completion switches to the fallback source; the second one ends the stream.
            StreamSource fallback = this.fallback;
            if (fallback == null) {
                downstream.onComplete();
            } else {
                // Cleared before subscribing, so the fallback's own completion ends the stream
                // instead of subscribing again.
                this.fallback = null;
                fallback.subscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error from either source ends the stream, and the fallback is not tried.
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableRefs.setOnce(this,d);
        }

        @Override
        public void onNext(Object value) {
            downstream.onNext(value);
        }

        @Override
        public void dispose() {
            DisposableRefs.dispose(this);
        }


    }



}
