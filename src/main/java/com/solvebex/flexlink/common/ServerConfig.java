/*
 * Abstract set of server start parameters: elevator number, project name, online flag and request
 * listener. Callers read them through getters, and only subclasses or this package assign them.
 */
package com.solvebex.flexlink.common;

import com.solvebex.flexlink.net.ClientRequestListener;

import lombok.Getter;

/**
 * 服务启动参数
 *
 */
public abstract class ServerConfig {

    /** 梯号 */
    @Getter
    protected String elevatorNo;

    /** 项目名 */
    @Getter
    protected String projectName;

    /** 上线模式标志位 */
    @Getter
    protected boolean online;

    /** 当前Flex请求监听器 */
    @Getter
    protected ClientRequestListener onRequestListener;

    protected ServerConfig() { }

}
