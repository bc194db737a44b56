/*
 * Runs a TCP server with Netty on a given port and hands each decoded request to every registered
 * listener. Each accepted connection gets its own pipeline: FlexProtocolCodec, then
 * FlexMessageCodec, then a FlexServerHandler that fans requests out to eventListeners. startRx and
 * stopRx run their bodies on one single-thread executor, so a stop subscribed during a start waits
 * until the start body ends. Closing the listening channel, for any reason, triggers stopRx, which
 * ends both event loop groups and calls onStopped on the listeners. Replies go back through
 * responseRx on the channel that came with the request.
 */
package com.solvebex.flexlink.net;

import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.protocol.FlexMessageCodec;
import com.solvebex.flexlink.protocol.FlexProtocolCodec;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;
import com.solvebex.flexlink.util.RunningState;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;

/**
 * 基于Netty的Flex服务器
 */
public class FlexServer {

    private static final String TAG = "FlexServer";
    /**
     * Start and stop bodies queue here and run one at a time, in the order they were subscribed.
     */
    private final Executor workThread = Executors.newSingleThreadExecutor();
    /**
     * Synchronized so listeners can be added or removed from any thread while requests are being
     * dispatched.
     */
    private final List<EventListener> eventListeners = Collections.synchronizedList(new ArrayList<>());
    private NioEventLoopGroup bossGroup;
    private NioEventLoopGroup workerGroup;
    private ChannelFuture channelFuture;
    /**
     * Stays null until the first start, and isRunning treats null as not running.
     */
    private RunningState serverState;


    /**
     * Each new connection gets a fresh lambda, which reads eventListeners when a request arrives.
     * Listeners added after start therefore still receive requests on existing connections.
     */
    private FlexServerHandler.EventListener createHandlerEventListener() {
        return (channel, request) -> {
            // A copy is iterated, so a listener added or removed meanwhile skips none.
            for (EventListener eventListener : new ArrayList<>(eventListeners)) {
                eventListener.onRequest(channel, request);
            }
        };
    }

    public void addEventListener(EventListener eventListener) {
        eventListeners.add(eventListener);
    }

    public void clearEventListener() {
        eventListeners.clear();
    }

    /**
     * STARTING counts as running, so a second startRx that runs while a start is still unfinished
     * is rejected.
     */
    public boolean isRunning() {
        return serverState == RunningState.STARTING || serverState == RunningState.RUNNING;
    }

    public void removeEventListener(EventListener eventListener) {
        eventListeners.remove(eventListener);
    }

    /**
     * Nothing is sent until the Completable is subscribed. The body runs on the Android main
     * thread and sync waits for the write to finish. A failed write makes sync throw, and
     * Completable.create passes that throwable to onError.
     */
    public Completable responseRx(Channel channel, FlexResponse response) {
        return Completable.create(emitter -> {
                    FlexLink.LOGGER.d(TAG, "准备发送回复 " + response);
                    channel.writeAndFlush(response).sync();
                    emitter.onComplete();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    FlexLink.LOGGER.d(TAG, "发送回复成功 " + response);
                })
                .doOnError(throwable -> {
                    FlexLink.LOGGER.e(TAG, "发送回复失败", throwable);
                });
    }

    /**
     * Any throwable raised inside the create lambda, including the IllegalStateException for a
     * server that is already running, reaches the subscriber as an error.
     */
    public Completable startRx(int port) {
        return Completable.create(emitter -> {
                    FlexLink.LOGGER.i(TAG, "准备启动Flex服务器");
                    if (isRunning()) {
                        throw new IllegalStateException("当前已有Flex服务器正在运行中，不允许重复运行");
                    }
                    // STARTING is set before the groups are built so that doFinally can tell a
                    // start that never reached RUNNING.
                    this.serverState = RunningState.STARTING;
                    bossGroup = new NioEventLoopGroup();
                    workerGroup = new NioEventLoopGroup();
                    ServerBootstrap b = new ServerBootstrap();
                    b.group(bossGroup, workerGroup)
                            .channel(NioServerSocketChannel.class)
                            .childHandler(new ChannelInitializer<SocketChannel>() {
                                @Override
                                protected void initChannel(SocketChannel ch) {
                                    // Inbound data passes these handlers in the order they are
                                    // added. Writes made with channel.writeAndFlush travel back
                                    // from the end of the pipeline toward the socket.
                                    ch.pipeline().addLast(new FlexProtocolCodec(),
                                            new FlexMessageCodec(),
                                            new FlexServerHandler(createHandlerEventListener()));
                                }
                            })
                            .childOption(ChannelOption.SO_KEEPALIVE, true);

                    // 绑定端口并启动服务器
                    channelFuture = b.bind(port).sync();
                    // The listener also fires when stopRx itself closes the channel. That second
                    // stopRx queues behind the running one, finds IDLE and completes at once.
                    channelFuture.channel().closeFuture().addListener(future -> {
                        stopRx().subscribe();
                    });
                    FlexLink.LOGGER.i(TAG, "启动Flex服务器成功");
                    // RUNNING is set only after the bind has succeeded, so doFinally leaves the
                    // groups alive.
                    this.serverState = RunningState.RUNNING;
                    emitter.onComplete();
                }).subscribeOn(Schedulers.from(workThread))
                .doOnError(throwable -> FlexLink.LOGGER.e(TAG, "启动Flex服务器失败", throwable))
                .doFinally(() -> {
                    // doFinally runs after completion, error or dispose. Only a start that stopped
                    // before RUNNING still shows STARTING.
                    if (this.serverState == RunningState.STARTING) {
                        this.serverState = RunningState.IDLE;
                        // a start that failed, e.g. on a port in use, lets its event loops go
                        bossGroup.shutdownGracefully();
                        workerGroup.shutdownGracefully();
                    }
                });
    }

    /**
     * An IDLE server completes at once. Otherwise the steps run in order: close the listening
     * channel, end both groups, call onStopped on the listeners, then set IDLE.
     */
    public Completable stopRx() {
        return Completable.create(emitter -> {
            if (this.serverState == RunningState.IDLE) {
                emitter.onComplete();
                return;
            }
            FlexLink.LOGGER.i(TAG, "准备停止Flex服务器");
            // Each resource field is set to null once it is released, so a repeated stop skips it.
            this.serverState = RunningState.STOPPING;
            if (channelFuture != null) {
                channelFuture.channel().close().sync();
                channelFuture = null;
            }
            if (bossGroup != null) {
                // A zero quiet period and zero timeout end the group without delay, and sync waits
                // until it has terminated.
                bossGroup.shutdownGracefully(0, 0, TimeUnit.SECONDS).sync();
                bossGroup = null;
            }
            if (workerGroup != null) {
                workerGroup.shutdownGracefully(0, 0, TimeUnit.SECONDS).sync();
                workerGroup = null;
            }
            // onStopped is called on the stop thread, after both groups have terminated.
            for (int i = 0; i < eventListeners.size(); i++) {
                EventListener eventListener = eventListeners.get(i);
                eventListener.onStopped();
            }
            FlexLink.LOGGER.i(TAG, "停止Flex服务器成功");
            // IDLE is set last, so an exception in an earlier step leaves the state at STOPPING,
            // which isRunning reports as not running.
            this.serverState = RunningState.IDLE;
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(workThread))
                .doOnError(throwable -> FlexLink.LOGGER.e(TAG, "停止Flex服务器失败", throwable));
    }

    /**
     * 监听请求和服务器停止的事件回调
     */
    public interface EventListener {
        /**
         * Called on the connection's Netty event loop thread. If it throws, FlexServerHandler
         * replies with code 500.
         */
        void onRequest(Channel channel, FlexRequest request);

        void onStopped();
    }
}
