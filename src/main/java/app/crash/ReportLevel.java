/*
 * Chooses how much CrashHandler logs: nothing, only crashes, or everything.
 */
package app.crash;

public enum ReportLevel {
    /**
     * 完全禁止打印日志
     */
    NONE,
    /**
     * 只打印发生异常的日志
     */
    ONLY_THROWABLE,
    /**
     * 正常打印日志
     */
    DEFAULT,
}
