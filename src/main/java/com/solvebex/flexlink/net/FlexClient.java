/*
 * Netty TCP client that connects to one host and port and sends FlexRequests. Each request is
 * parked in pendingRequests under its taskId until FlexClientHandler delivers the reply with the
 * same taskId. clientState moves from IDLE to STARTING to RUNNING; it is null before the first
 * start. startRx and stopRx run one at a time on a single-thread executor, while requests run on
 * the io scheduler. When the channel closes while RUNNING or RESTARTING, pending requests fail and
 * up to three reconnects are tried on the channel's event loop; after that the client stops.
 * Client listeners hear onReconnecting, onReconnected and onStopped.
 */
package com.solvebex.flexlink.net;

import androidx.core.util.Pair;

import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.protocol.FlexMessageCodec;
import com.solvebex.flexlink.protocol.FlexProtocolCodec;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;
import com.solvebex.flexlink.util.RunningState;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Flex客户端
 *
 */
public class FlexClient {

    private static final String TAG = "FlexClient";

    /** 状态 **/
    private volatile RunningState clientState;

    /** 重连次数 **/
    private int reconnectCount;

    /** 主机 **/
    private InetAddress host;
    /** 端口 **/
    private int port;

    /** 工作线程池 **/
    private final Executor workThread = Executors.newSingleThreadExecutor();

    private NioEventLoopGroup workerGroup;

    private Bootstrap bootstrap;

    private ChannelFuture channelFuture;

    /** 待处理的请求 **/
    private final Map<Integer, Pair<FlexRequest, SingleEmitter<FlexResponse>>> pendingRequests
            = Collections.synchronizedMap(new HashMap<>());

    /** 客户端状态的事件监听器 **/
    private final List<EventListener> eventListeners = new ArrayList<>();

    /**
     * 创建Handler的事件监听器
     *
     * @return
     */
    private FlexClientHandler.EventListener createHandlerEventListener() {
        // Called by the handler for each reply. Removing by taskId means a second reply with the
        // same id, or one with an unknown id, finds null and is ignored. The original request is
        // attached to the response before the waiting Single succeeds.
        return response -> {
            // 获取请求并处理
            final Pair<FlexRequest, SingleEmitter<FlexResponse>> requestEntry =
                    pendingRequests.remove(response.getTaskId());
            if (requestEntry != null) {
                response.setRequest(requestEntry.first);
                requestEntry.second.onSuccess(response);
            }
        };
    }

    /**
     * Runs from each channel's close listener and again after a failed reconnect.
     */
    private void onClose() {
        // 等待回复的请求不会再收到回复，直接失败
        synchronized (pendingRequests) {
            // Iterating a synchronizedMap's values needs the map's lock. tryOnError skips emitters
            // that are already disposed or finished instead of throwing.
            for (Pair<FlexRequest, SingleEmitter<FlexResponse>> entry : pendingRequests.values()) {
                entry.second.tryOnError(new IllegalStateException("连接已断开"));
            }
            pendingRequests.clear();
        }
        // 活跃连接断开，触发重连机制
        if ((clientState == RunningState.RUNNING
                || clientState == RunningState.RESTARTING)
                && reconnectCount++ < 3) {
            // 开始重连
            if (channelFuture != null) {
                // Counting: reconnectCount++ < 3 lets counts 0, 1 and 2 through, so one drop gets
                // at most three attempts; the third failure finds 3 < 3 false and stops the
                // client. The task runs on the closed channel's event loop, which stays alive
                // until stopRx shuts the group down.
                channelFuture.channel().eventLoop()
                        .schedule(() -> {
                            // State is checked again because stopRx may have set STOPPING before
                            // this task runs; in that case nothing is done.
                            if (clientState == RunningState.RUNNING
                                    || clientState == RunningState.RESTARTING) {
                                // 断线事件
                                if (clientState == RunningState.RUNNING) {
                                    // Only the first attempt after a drop sees RUNNING, so
                                    // onReconnecting fires once per drop and not on each retry.
                                    FlexLink.LOGGER.w(TAG, "连接断开，准备重连");
                                    for (int i = 0; i < eventListeners.size(); i++) {
                                        eventListeners.get(i).onReconnecting();
                                    }
                                }
                                // 尝试重连
                                try {
                                    // RESTARTING gives startClient the shorter 5-second timeout
                                    // and keeps the retry condition in onClose true if this
                                    // attempt throws.
                                    clientState = RunningState.RESTARTING;
                                    startClient();
                                    clientState = RunningState.RUNNING;
                                    // 重连成功事件
                                    for (int i = 0; i < eventListeners.size(); i++) {
                                        eventListeners.get(i).onReconnected();
                                    }
                                } catch (Throwable t) {
                                    // The recursive onClose fails no requests (the map is already
                                    // empty) and either schedules the next attempt or stops the
                                    // client.
                                    FlexLink.LOGGER.w(TAG, "重连失败，准备重试", t);
                                    // 重连失败，直接重试
                                    onClose();
                                }
                            }
                        }, 0, TimeUnit.SECONDS);
                // Returning skips the stop below while a retry is pending. When stopRx itself
                // closes the channel, this method sees STOPPING and queues another stopRx on the
                // single work thread. That second stop runs after the first, which has set IDLE by
                // then, so it completes at once.
                return;
            }
        }
        // 关闭客户端
        stopRx()
                .subscribe();
    }

    /**
     * 连接服务器
     *
     * @throws InterruptedException
     */
    private void startClient() throws InterruptedException {
        // 配置服务线程组（可复用）
        if (workerGroup == null) {
            // The event loop group is created once and reused by every reconnect; only stopRx
            // shuts it down and clears it.
            workerGroup = new NioEventLoopGroup();
        }
        // 配置服务
        if (bootstrap == null) {
            // The initializer runs once per new channel, so each connection gets fresh codec and
            // handler instances, with the handler feeding replies into pendingRequests.
            bootstrap = new Bootstrap()
                    .group(workerGroup)
                    .channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            // Inbound bytes pass the protocol codec, then the message codec, then
                            // the handler; outbound requests go through the codecs in reverse
                            // order.
                            ch.pipeline().addLast(
                                    // 协议编解码器
                                    new FlexProtocolCodec(),
                                    // 消息编解码器
                                    new FlexMessageCodec(),
                                    // 客户端处理器
                                    new FlexClientHandler(createHandlerEventListener()));
                        }
                    })
                    .option(ChannelOption.SO_KEEPALIVE, true);
        }
        // Set on every call so it follows the current state: 10 seconds for the first connect
        // (STARTING), 5 seconds for reconnects (RESTARTING).
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS,
                clientState == RunningState.STARTING ? 10000 : 5000);
        // Blocks until the connect finishes; a failure is thrown to the caller, which is startRx's
        // emitter or the reconnect task's catch.
        channelFuture = bootstrap.connect(host, port).sync();
        // After a successful connect the retry count is reset, so a later drop again gets three
        // attempts, and the new channel gets its own close listener.
        FlexLink.LOGGER.i(TAG, "服务器连接成功");
        // 重连计数清零
        reconnectCount = 0;
        // 绑定关闭事件
        channelFuture.channel()
                .closeFuture()
                .addListener(future -> onClose());
    }

    /**
     * 添加事件监听器
     *
     * @param eventListener
     */
    public void addEventListener(EventListener eventListener) {
        // The list is a plain ArrayList; a listener added twice is notified twice, and remove
        // takes out only its first occurrence.
        this.eventListeners.add(eventListener);
    }

    /**
     * 移除事件监听器
     *
     * @param eventListener
     */
    public void removeEventListener(EventListener eventListener) {
        this.eventListeners.remove(eventListener);
    }

    /**
     * 清空事件监听器
     *
     */
    public void clearEventListener() {
        this.eventListeners.clear();
    }

    /**
     * 客户端是否正在启动或者运行中
     *
     * @return
     */
    public boolean isRunning() {
        // False for IDLE, STOPPING and for the initial null state, so startRx is allowed in each
        // of those.
        return clientState == RunningState.STARTING
                || clientState == RunningState.RUNNING
                || clientState == RunningState.RESTARTING;
    }

    /**
     * 发送请求
     *
     * @param request
     * @return
     */
    public Single<FlexResponse> requestRx(FlexRequest request) {
        // Nothing happens until the Single is subscribed; the work then runs on the io scheduler.
        // The emitter is registered before the write so that a reply arriving right after the
        // flush finds it. sync waits only for the write; success comes later from the handler
        // listener. A second request whose taskId is still pending replaces the first entry in the
        // map. No timeout is applied here.
        return Single.<FlexResponse>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "准备发送请求 " + request);
            if (channelFuture != null && channelFuture.channel().isActive()) {
                pendingRequests.put(request.getTaskId(), Pair.create(request, emitter));
                channelFuture.channel().writeAndFlush(request).sync();
            } else {
                // Thrown inside Single.create, so it arrives as onError, and the doOnError below
                // removes any entry for this taskId.
                throw new IllegalStateException("当前未连接服务器");
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSuccess(flexResponse -> FlexLink.LOGGER.d(TAG, "收到回复 " + flexResponse))
                .doOnError(t -> pendingRequests.remove(request.getTaskId()))
                .doOnError(t -> FlexLink.LOGGER.e(TAG, "发送请求失败", t));
    }

    /**
     * 启动Flex客户端
     *
     * @param host 要连接的主机IP
     * @param port 要连接服务器端口
     * @return
     */
    public Completable startRx(InetAddress host, int port) {
        // Checks, connects and changes state on the single work thread, so starts and stops never
        // overlap. host and port are kept for reconnects.
        return Completable.create(emitter -> {
                    FlexLink.LOGGER.i(TAG, "准备启动Flex客户端");
                    if (isRunning()) {
                        throw new IllegalStateException("当前已有Flex客户端正在运行中，不允许重复运行");
                    }

                    // STARTING before connecting makes startClient pick the 10-second timeout and
                    // makes isRunning report true during the connect.
                    clientState = RunningState.STARTING;

                    this.host = host;
                    this.port = port;
                    startClient();

                    FlexLink.LOGGER.i(TAG, "启动Flex客户端成功");
                    clientState = RunningState.RUNNING;
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.from(workThread))
                .doOnError(t -> FlexLink.LOGGER.e(TAG, "启动Flex客户端失败", t))
                .doFinally(() -> {
                    // A failed start leaves STARTING, which is reset to IDLE so a later start is
                    // allowed. A success (RUNNING), or a rejected duplicate start, is left as it
                    // is.
                    if (clientState == RunningState.STARTING) {
                        clientState = RunningState.IDLE;
                    }
                });
    }

    /**
     * 停止Flex客户端
     *
     * @return
     */
    public Completable stopRx() {
        return Completable.create((CompletableEmitter emitter) -> {
                    // Only IDLE returns early; the initial null state goes through the full stop,
                    // with the null checks skipping each resource.
                    if (clientState == RunningState.IDLE) {
                        emitter.onComplete();
                        return;
                    }
                    FlexLink.LOGGER.i(TAG, "准备停止Flex客户端");

                    // STOPPING is set before the channel is closed so that the resulting onClose
                    // does not reconnect.
                    clientState = RunningState.STOPPING;

                    // 关闭客户端
                    if (channelFuture != null) {
                        channelFuture.channel()
                                .close()
                                .sync();
                        channelFuture = null;
                    }
                    // 关闭服务线程组
                    if (workerGroup != null) {
                        // Zero quiet period and zero timeout start shutdown at once; sync waits
                        // until the group has terminated.
                        workerGroup.shutdownGracefully(0, 0, TimeUnit.SECONDS)
                                .sync();
                        workerGroup = null;
                    }
                    // 关闭服务
                    if (bootstrap != null) {
                        // Cleared so the next startClient builds a bootstrap bound to the new
                        // group rather than one tied to the group just shut down.
                        bootstrap = null;
                    }

                    // 通知事件
                    for (int i = 0; i < eventListeners.size(); i++) {
                        eventListeners.get(i).onStopped();
                    }

                    FlexLink.LOGGER.i(TAG, "停止Flex客户端成功");
                    // IDLE is set only after listeners have been told, and just before completion.
                    clientState = RunningState.IDLE;
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.from(workThread))
                .doOnError(t -> FlexLink.LOGGER.e(TAG, "停止Flex客户端失败", t));
    }

    /**
     * 客户端状态的事件监听器
     *
     */
    public interface EventListener {

        /**
         * 客户端已停止
         *
         */
        void onStopped();

        /**
         * 正在重连服务器
         *
         */
        void onReconnecting();

        /**
         * 服务器重连成功
         *
         */
        void onReconnected();

    }

}
