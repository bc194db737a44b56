package com.solvebex.flexlink.p2p;

import com.solvebex.flexlink.common.LinkEventEnum;

/**
 * P2P模式下用于传递其他消息的枚举
 */
public enum P2pLinkEvent implements LinkEventEnum {
}
