/*
 * Builds replies to a FlexRequest: the builder copies the request's task id and action, takes a
 * response code and keyed payloads, and build rejects a response with no request or a zero code.
 */
package com.solvebex.flexlink.protocol;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@SuppressWarnings({"unused", "UnusedReturnValue"})
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class FlexResponse extends FlexMessage {

    @Getter
    @Setter
    private FlexRequest request;

    @Getter
    @Setter
    private int responseCode;

    FlexResponse() {

    }

    // Any code from 200 to 299 inclusive counts as success: 204 gives true, while 199 and 300 give
    // false.
    public boolean isSuccessful() {
        return this.responseCode >= 200 && this.responseCode <= 299;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final FlexResponse response;

        public Builder() {
            response = new FlexResponse();
        }

        /**
         * Copying the task id and action ties the response to its request; a null request throws
         * here on the field access.
         */
        public Builder request(FlexRequest request) {
            response.request = request;
            response.taskId = request.taskId;
            response.action = request.action;
            return this;
        }

        public Builder responseCode(int responseCode) {
            response.responseCode = responseCode;
            return this;
        }

        public Builder addPayload(String key, String string) {
            response.payloads.put(key, new Payload(ContentType.PLAIN_TEXT, key, string));
            return this;
        }

        public Builder addPayload(String key, byte[] bytes) {
            response.payloads.put(key, new Payload(ContentType.RAW, key, bytes));
            return this;
        }

        public Builder removePayload(String key) {
            response.payloads.remove(key);
            return this;
        }

        public Builder clearPayload() {
            response.payloads.clear();
            return this;
        }

        public FlexResponse build() {
            if (response.request == null) throw new IllegalArgumentException("未指定回复对应的请求");
            // Zero marks an unset code, so a response with code zero can never be built.
            if (response.responseCode == 0) throw new IllegalArgumentException("未指定响应码");
            return response;
        }
    }
}
