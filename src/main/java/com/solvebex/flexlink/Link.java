/*
 * Abstract base for one transport. Subclasses implement scanning, the server side, connecting and
 * requests, each exposed as an RxJava type. The base class keeps the shared state they fill: the
 * synchronized scanned-device and listener lists and the connected device. Subclasses report
 * changes through postEvent, which hands every registered listener the event on the Android main
 * thread.
 */
package com.solvebex.flexlink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvebex.flexlink.common.Device;
import com.solvebex.flexlink.common.LinkEventEnum;
import com.solvebex.flexlink.common.LinkEventListener;
import com.solvebex.flexlink.common.ServerConfig;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * 通信方式
 *
 */
public abstract class Link {

    /** 扫描到的设备 **/
    protected final List<Device> scannedDevices = Collections.synchronizedList(new ArrayList<>());

    /** 事件监听器 **/
    protected final List<LinkEventListener> eventListeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Bound to the main looper, so every event is delivered on the UI thread whatever thread calls
     * postEvent.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 当前连接的设备 **/
    @Getter
    protected Device connectedDevice;

    /**
     * 初始化
     *
     * @param context
     */
    protected abstract void init(Context context);

    /**
     * 是否支持当前通信方式
     *
     * @return
     */
    public abstract boolean isSupported();

    /**
     * 开始扫描
     *
     * @return
     */
    public abstract Observable<List<Device>> startScanRx();

    /**
     * 是否正在扫描
     *
     * @return
     */
    public abstract boolean isScanning();

    /**
     * 停止扫描
     *
     * @return
     */
    public abstract Completable stopScanRx();

    /**
     * 获取当前扫描结果
     *
     * @return
     */
    public List<Device> getScannedDevices() {
        // The view is read-only but backed by the live list, so its contents change as the
        // subclass updates the scan results.
        return Collections.unmodifiableList(scannedDevices);
    }

    /**
     * 启动服务
     *
     * @param serverConfig
     * @return
     */
    public abstract Completable startServerRx(ServerConfig serverConfig);

    /**
     * 停止服务
     *
     * @return
     */
    public abstract Completable stopServerRx();

    /**
     * 服务是否正在运行
     *
     * @return
     */
    public abstract boolean isServerRunning();

    /**
     * 连接设备
     *
     * @param device
     * @return
     */
    public abstract Completable connectRx(Device device);

    /**
     * 断开连接
     *
     * @return
     */
    public abstract Completable disconnectRx();

    /**
     * 是否已连接设备
     *
     * @return
     */
    public abstract boolean isConnected();

    /**
     * 发送请求
     *
     * @param request
     * @return
     */
    public abstract Single<FlexResponse> requestRx(FlexRequest request);

    /**
     * 添加事件监听
     *
     * @param eventListener
     */
    public void addEventListener(LinkEventListener eventListener) {
        // The list is synchronized, so this can be called from any thread; adding the same
        // listener twice means it is notified twice.
        eventListeners.add(eventListener);
    }

    /**
     * 移除事件监听
     *
     * @param eventListener
     */
    public void removeEventListener(LinkEventListener eventListener) {
        // Removes only the first occurrence of a listener that was added more than once.
        eventListeners.remove(eventListener);
    }

    /**
     * 释放Link
     *
     */
    protected abstract void release();

    /**
     * 发送事件
     *
     * @param linkEvent
     * @param data
     */
    protected void postEvent(LinkEventEnum linkEvent, Object data) {
        // Delivery is asynchronous and follows posting order; data is handed to listeners
        // unchanged. While dispatch holds the list's lock, add and remove calls from other threads
        // wait.
        mainHandler.post(() -> {
            // A copy is iterated, so a listener may add or remove listeners from inside onEvent.
            synchronized (eventListeners) {
                for (LinkEventListener eventListener : new ArrayList<>(eventListeners)) {
                    eventListener.onEvent(linkEvent, data);
                }
            }
        });
    }

}
