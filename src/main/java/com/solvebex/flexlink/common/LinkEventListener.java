/*
 * Callback that receives a Link event kind and its event-specific data object.
 */
package com.solvebex.flexlink.common;

/**
 * 通信事件监听器
 *
 */
public interface LinkEventListener {

    void onEvent(LinkEventEnum linkEvent, Object data);

}
