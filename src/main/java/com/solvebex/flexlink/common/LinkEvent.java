package com.solvebex.flexlink.common;

/**
 * 通信事件
 *
 */
public enum LinkEvent implements LinkEventEnum {

    /** 扫描开始 **/
    SCAN_STATED,

    /** 扫描停止 **/
    SCAN_STOPPED,

    /** 扫描失败 **/
    SCAN_FAILED,

    /** 扫描设备列表更新 **/
    SCAN_RESULT_UPDATED,

    /** 服务已开始 **/
    SERVER_STARTED,

    /** 服务已停止 **/
    SERVER_STOPPED,

    /** 服务启动失败 **/
    SERVER_FAILED,

    /** 已连接设备 **/
    CONNECTED,

    /** 已断开连接 **/
    DISCONNECTED,

    /** 连接失败 **/
    CONNECT_FAILED,

    /** 正在尝试重连 **/
    RECONNECTING,

    /** 重连成功 **/
    RECONNECTED

}
