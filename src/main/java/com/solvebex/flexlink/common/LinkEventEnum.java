package com.solvebex.flexlink.common;

/**
 * 通信事件枚举
 * - 用于扩展用
 *
 */
public interface LinkEventEnum {

}
