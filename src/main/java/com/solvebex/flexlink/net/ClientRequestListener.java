package com.solvebex.flexlink.net;

import com.solvebex.flexlink.protocol.FlexRequest;

import io.netty.channel.Channel;

/**
 * 客户端请求监听器接口
 *
 */
public interface ClientRequestListener {

    /**
     * 客户端请求处理
     *
     * @param flexServer
     * @param channel
     * @param request
     */
    void onRequest(FlexServer flexServer, Channel channel, FlexRequest request);

}
