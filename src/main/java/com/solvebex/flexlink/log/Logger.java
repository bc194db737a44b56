/*
 * Level-filtered logger used as FlexLink.LOGGER. Each of its ten methods (v, d, i, w and e, each
 * with and without a Throwable) prints only when enable is true and the method's level is at or
 * above logLevel. It forwards to proxy if one is set, otherwise to android.util.Log. The defaults
 * are disabled and WARN, so nothing prints until enable(true) is called. Fluent, chaining
 * accessors allow calls such as enable(true).logLevel(...).
 */
package com.solvebex.flexlink.log;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * FlexLink日志
 *
 */
@Accessors(fluent = true, chain = true)
public class Logger implements com.solvebex.flexlink.log.Log {

    /**
     * 是否使能日志
     *
     */
    @Getter
    @Setter
    private boolean enable = false;

    /**
     * 日志等级，大于等于此等级的才会打印
     *
     */
    @Getter
    @Setter
    private int logLevel = android.util.Log.WARN;

    /**
     * 日志代理，如有，则替代默认的android.util.Log
     *
     */
    @Getter
    @Setter
    private com.solvebex.flexlink.log.Log proxy;

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     */
    @Override
    public void v(String tag, String msg) {
        // Example: with logLevel set to INFO (4), VERBOSE (2) fails 4 <= 2 and is dropped, while i
        // passes 4 <= 4; raising logLevel silences lower levels.
        if (enable && logLevel <= android.util.Log.VERBOSE) {
            if (proxy != null) {
                proxy.v(tag, msg);
            } else {
                android.util.Log.v(tag, msg);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     */
    @Override
    public void d(String tag, String msg) {
        // Same gate as above with DEBUG (3): printed only when logLevel is VERBOSE or DEBUG.
        if (enable && logLevel <= android.util.Log.DEBUG) {
            if (proxy != null) {
                proxy.d(tag, msg);
            } else {
                android.util.Log.d(tag, msg);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     */
    @Override
    public void i(String tag, String msg) {
        if (enable && logLevel <= android.util.Log.INFO) {
            if (proxy != null) {
                proxy.i(tag, msg);
            } else {
                android.util.Log.i(tag, msg);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     */
    @Override
    public void w(String tag, String msg) {
        // With the default WARN level, w and e print once enable is true; v, d and i stay silent.
        if (enable && logLevel <= android.util.Log.WARN) {
            if (proxy != null) {
                proxy.w(tag, msg);
            } else {
                android.util.Log.w(tag, msg);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     */
    @Override
    public void e(String tag, String msg) {
        if (enable && logLevel <= android.util.Log.ERROR) {
            if (proxy != null) {
                proxy.e(tag, msg);
            } else {
                android.util.Log.e(tag, msg);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     * @param tr
     */
    @Override
    public void v(String tag, String msg, Throwable tr) {
        // The Throwable overloads use the same gates and pass tr unchanged to the proxy or to
        // android.util.Log.
        if (enable && logLevel <= android.util.Log.VERBOSE) {
            if (proxy != null) {
                proxy.v(tag, msg, tr);
            } else {
                android.util.Log.v(tag, msg, tr);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     * @param tr
     */
    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (enable && logLevel <= android.util.Log.DEBUG) {
            if (proxy != null) {
                proxy.d(tag, msg, tr);
            } else {
                android.util.Log.d(tag, msg, tr);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     * @param tr
     */
    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (enable && logLevel <= android.util.Log.INFO) {
            if (proxy != null) {
                proxy.i(tag, msg, tr);
            } else {
                android.util.Log.i(tag, msg, tr);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     * @param tr
     */
    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (enable && logLevel <= android.util.Log.WARN) {
            if (proxy != null) {
                proxy.w(tag, msg, tr);
            } else {
                android.util.Log.w(tag, msg, tr);
            }
        }
    }

    /**
     * 日志实现的代理
     *
     * @param tag
     * @param msg
     * @param tr
     */
    @Override
    public void e(String tag, String msg, Throwable tr) {
        // ERROR is the highest level checked, so e prints for every logLevel up to ERROR whenever
        // logging is enabled.
        if (enable && logLevel <= android.util.Log.ERROR) {
            if (proxy != null) {
                proxy.e(tag, msg, tr);
            } else {
                android.util.Log.e(tag, msg, tr);
            }
        }
    }

}
