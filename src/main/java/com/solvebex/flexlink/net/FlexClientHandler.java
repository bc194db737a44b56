/*
 * Inbound end of the client pipeline. Each decoded FlexResponse goes to the listener given at
 * construction; FlexClient uses it to complete the matching pending request. Any other message is
 * passed on down the pipeline. An exception is logged and closes the channel, which sets off
 * FlexClient's close handling.
 */
package com.solvebex.flexlink.net;

import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.protocol.FlexResponse;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import lombok.RequiredArgsConstructor;

/**
 * Flex客户端处理器
 *
 */
@RequiredArgsConstructor
public class FlexClientHandler extends ChannelDuplexHandler {

    private static final String TAG = "FlexClientHandler";

    /** 事件监听器 **/
    private final EventListener eventListener;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // 只处理FlexResponse
        if (!(msg instanceof FlexResponse)) {
            // Non-response messages go on to the next inbound handler unchanged.
            super.channelRead(ctx, msg);
            return;
        }
        // 处理服务器回复
        if (eventListener != null) {
            // A response stops here and is not passed further down the pipeline; with a null
            // listener it is dropped.
            eventListener.onResponse((FlexResponse) msg);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        FlexLink.LOGGER.e(TAG, "发生异常", cause);

        // Closing fires the channel's close future, so FlexClient fails the waiting requests and,
        // if it is running, tries to reconnect.
        ctx.close();
    }

    /**
     * 请求结果处理的事件监听器
     *
     */
    public interface EventListener {

        /**
         * 请求结果处理
         *
         * @param response
         */
        void onResponse(FlexResponse response);

    }

}
