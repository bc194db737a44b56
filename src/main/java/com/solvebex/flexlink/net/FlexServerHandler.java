/*
 * Last handler in each server connection's pipeline. It passes FlexRequest messages to one
 * listener, and if that listener throws, it writes a FlexResponse coded 500 for the same request.
 * Other message types continue down the pipeline unchanged. A failed reply write, and any
 * exception that reaches this handler, is logged and closes the connection.
 */
package com.solvebex.flexlink.net;

import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpResponseStatus;

import lombok.RequiredArgsConstructor;

/**
 * 感知请求并交给监听器处理，处理出错时回复500
 */
@RequiredArgsConstructor
public class FlexServerHandler extends ChannelDuplexHandler {
    private static final String TAG = "FlexServerHandler";
    /**
     * Set by the Lombok constructor. When it is null, FlexRequest messages are neither handled nor
     * passed on.
     */
    private final EventListener eventListener;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Other messages go to the next inbound handler. In FlexServer's pipeline no handler
        // follows, so they reach the pipeline's end.
        if (!(msg instanceof FlexRequest)) {
            super.channelRead(ctx, msg);
            return;
        }

        if (eventListener != null) {
            try {
                //把客户端的请求交给监听器处理
                eventListener.onRequest(ctx.channel(), (FlexRequest) msg);
            } catch (Exception e) {
                // The reply carries the original request. If the write fails, the cause goes to
                // exceptionCaught, which closes the connection.
                ctx.writeAndFlush(FlexResponse.builder()
                                           .request((FlexRequest) msg)
                                           .responseCode(HttpResponseStatus.INTERNAL_SERVER_ERROR.code())
                                           .build())
                        .addListener(future -> {
                            if (!future.isSuccess()) {
                                ctx.fireExceptionCaught(future.cause());
                            }
                        });
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        FlexLink.LOGGER.e(TAG, "发生异常", cause);
        // Any exception that reaches this handler ends that connection.
        ctx.close();
    }

    /**
     * 监听请求的事件回调
     */
    public interface EventListener {
        /**
         * It has one method, so a lambda can implement it, as FlexServer does.
         */
        void onRequest(Channel channel, FlexRequest request);
    }

}
