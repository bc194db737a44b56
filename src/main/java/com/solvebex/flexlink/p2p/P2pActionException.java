/*
 * Throwable for a failed Wi-Fi P2P action that keeps the integer reason code. Every constructor
 * delegates to the three-argument one.
 */
package com.solvebex.flexlink.p2p;

import lombok.Getter;

/**
 * P2P操作失败时的异常，携带失败原因码
 */
public class P2pActionException extends Throwable {
    @Getter
    private final int reason;

    public P2pActionException(int reason) {
        this(reason, null, null);
    }

    public P2pActionException(int reason, String message) {
        this(reason, message, null);
    }


    public P2pActionException(int reason, Throwable cause) {
        this(reason, null, cause);
    }

    public P2pActionException(int reason, String message, Throwable cause) {
        // For example, reason 2 with message "x" gives "P2P操作失败（x），错误码：2". A null message leaves
        // out the parenthesised part.
        super("P2P操作失败" + (message == null ? "" : "（" + message + "）") + "，错误码：" + reason, cause);
        this.reason = reason;
    }
}
