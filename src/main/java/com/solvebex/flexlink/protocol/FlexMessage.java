/*
 * Defines the data shared by requests and responses: a task ID, an action string and a map of
 * named payloads. Each payload carries a content type, and FlexMessageCodec uses it to choose how
 * the value becomes bytes. The map field is final, so callers change its contents and never
 * replace it.
 */
package com.solvebex.flexlink.protocol;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 1. FlexLink协议的核心，用于定义请求体和响应体的基础数据
 */
@Data
public abstract class FlexMessage {

    /**
     * 1.1 当前请求的ID，用于标识
     */
    protected int taskId;

    /**
     * 1.2 当前请求动作
     */
    protected String action;

    /**
     * 1.3 请求负载
     */
    protected final Map<String, Payload> payloads = new HashMap<>();

    /**
     * 内容负载
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Payload {

        /**
         * 1.3.1 数据类型
         */
        private ContentType contentType;

        /**
         * 1.3.2 数据名称，用户自定义，能够很好地区分不同的负载
         */
        private String name;

        /**
         * 1.3.3 值
         */
        private Object value;

        /**
         * This is a cast, not a conversion, so it throws ClassCastException unless the value is a
         * String, which the codec stores for PLAIN_TEXT payloads.
         */
        public String getValueAsString() {
            return (String) value;
        }

        /**
         * This cast works for RAW payloads, whose decoded value is a byte[].
         */
        public byte[] getValueAsBytes() {
            return (byte[]) value;
        }
    }

    /**
     * 负载数据类型
     */
    public enum ContentType {
        /**
         * 纯文本
         */
        PLAIN_TEXT,
        /**
         * 文件
         */
        FILE,
        /**
         * 原始数据
         */
        RAW,
    }
}
