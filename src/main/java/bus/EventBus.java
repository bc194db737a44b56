/*
 * post wraps type and data in a BusEvent; toFlowable returns that same stream.
 */
package bus;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

/**
 * App-wide event bus: posts from any thread reach every current subscriber.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /**
     * toSerialized lets post be called from several threads at once. A PublishProcessor keeps no
     * history, so a subscriber sees only the events posted after it subscribes.
     */
    private final FlowableProcessor<BusEvent> processor = PublishProcessor.<BusEvent>create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(BusEventType type, Object data) {
        processor.onNext(new BusEvent(type, data));
    }

    public Flowable<BusEvent> toFlowable() {
        return processor;
    }
}
