package com.solvebex.flexlink.log;

/**
 * Where the library's log lines go, with the levels of android.util.Log.
 */
public interface Log {
    /**
     * Each level has a two-argument form and one that also carries a Throwable, so an
     * implementation provides all ten.
     */
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
