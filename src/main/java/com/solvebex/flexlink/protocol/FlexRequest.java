/*
 * Builds outgoing requests: each new request takes the next value of a shared counter as its task
 * id, and the builder fills in the action and keyed payloads before build checks that an action
 * was given.
 */
package com.solvebex.flexlink.protocol;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@SuppressWarnings("unused")
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class FlexRequest extends FlexMessage {

    /**
     * Shared by every request in the process; the first request gets id 1, and incrementAndGet
     * wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
     */
    private static final AtomicInteger TASK_ID_ROLLING = new AtomicInteger(0);

    FlexRequest() {
        synchronized (TASK_ID_ROLLING) {
            this.taskId = TASK_ID_ROLLING.incrementAndGet();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({"UnusedReturnValue"})
    public static final class Builder {

        // Created once per builder, so build() returns the same instance each time and later
        // builder calls still change it.
        private final FlexRequest request;

        public Builder() {
            request = new FlexRequest();
        }

        public Builder action(String action) {
            request.action = action;
            return this;
        }

        public Builder addPayload(
                String key, CharSequence sequence) {
            request.payloads.put(key, new Payload(ContentType.PLAIN_TEXT, key, sequence));
            return this;
        }

        public Builder addPayload(String key, byte[] bytes) {
            request.payloads.put(key, new Payload(ContentType.RAW, key, bytes));
            return this;
        }

        public Builder removePayload(String key) {
            request.payloads.remove(key);
            return this;
        }

        public Builder clearPayload() {
            request.payloads.clear();
            return this;
        }


        public FlexRequest build() {
            // Payloads are optional; only the action is required.
            if (request.action == null) throw new IllegalArgumentException("未指定意图");
            return request;
        }
    }
}
