package com.solvebex.flexlink.common;

/**
 * 通信方式
 *
 */
public enum LinkType {

    /** Android P2P直连 */
    P2P,

    /** 蓝牙 */
    BLUETOOTH

}
