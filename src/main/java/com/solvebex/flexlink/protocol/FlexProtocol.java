/*
 * Holds one transport frame: header flags and identifiers plus the packed payload bytes.
 * FlexMessageCodec writes these fields and reads them back. It sets version, request, chunking,
 * streaming, taskId, action, responseCode and payload, and leaves the chunk counters at their
 * defaults.
 */
package com.solvebex.flexlink.protocol;

import com.google.common.io.BaseEncoding;

import lombok.Data;
import lombok.ToString;

/**
 * 1. FlexLink底层数据传输协议
 */
@Data
public class FlexProtocol {

    /**
     * 1.1 版本号，便于协议迭代
     */
    private int version;

    /**
     * 1.2 是否为请求，用于区分FlexRequest与FlexResponse
     */
    private boolean request;

    /**
     * 1.3 是否在传输一个分块
     */
    private boolean chunking;

    /**
     * 1.4 若是否在传输一个分块，则用于标记该请求有多少个分块
     */
    private short totalChunks;

    /**
     * 1.5 若是否在传输一个分块，则用于标记该分块的序号
     */
    private short chunkId;

    /**
     * 1.6 是否为最后一个分块
     */
    private boolean finalChunk;

    /**
     * 1.7 是否为流式传输
     */
    private boolean streaming;

    /**
     * 1.8 该消息的任务ID，用于任务间的匹配
     */
    private int taskId;

    /**
     * 1.9 该消息的动作
     */
    protected String action;

    /**
     * 1.10 响应码
     */
    private int responseCode;

    /**
     * 1.11 消息负载
     */
    @ToString.Exclude
    private byte[] payload;

    /**
     * 采用字符串格式打印payload的二进制数据，以便更好地去查看
     *
     * @return 字符串payload
     */
    @ToString.Include(name = "payload")
    private String payloadToString() {
        String pd;
        if (this.payload == null) {
            pd = "null";
        } else {
            // In Lombok's toString this replaces the raw array: it shows the length and at most
            // the first 20 bytes as space-separated hex pairs, ending in " ..." when longer. For
            // example, {1,2,3} prints "[length=3] 01 02 03".
            pd = "[length=" + this.payload.length + "] " + BaseEncoding.base16().withSeparator(" ", 2).encode(
                    this.payload,
                    0,
                    Math.min(20, this.payload.length)
            ) + (this.payload.length > 20 ? " ..." : "");
        }
        return pd;
    }
}
