/*
 * Keeps one process-wide FlexLink that holds the application context and the current Link. init,
 * run by FlexInitializer, stores the context. p2p() then asks initLink for a P2P link, and
 * initLink creates and initialises one with that stored context. The context passed on is whatever
 * init stored, or null if init has not run.
 */
package com.solvebex.flexlink;

import android.annotation.SuppressLint;
import android.content.Context;

import com.solvebex.flexlink.common.LinkType;
import com.solvebex.flexlink.log.Logger;
import com.solvebex.flexlink.p2p.P2pLink;

import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

/**
 * FlexLink主类
 *
 */
public class FlexLink {

    private static final String TAG = "FlexLink";

    /** 日志类 **/
    public static final Logger LOGGER = new Logger();

    /** 公共的applicationContext **/
    private Context applicationContext;

    /** 当前使用的通信方式 **/
    private Link link;

    private FlexLink() { }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which the JVM does
     * once and thread-safely.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FlexLink INSTANCE = new FlexLink();

        static FlexLink getInstance() {
            return INSTANCE;
        }
    }

    static FlexLink init(Context applicationContext) {
        // Stores only the application-wide context rather than the caller's, such as an Activity,
        // and routes Netty's internal logging to java.util.logging; a repeated init overwrites the
        // context.
        FlexLink.SingletonHolder.getInstance().applicationContext = applicationContext.getApplicationContext();
        // 设置netty日志处理
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE);
        return FlexLink.SingletonHolder.getInstance();
    }

    /**
     * 初始化通信方式
     *
     * @param linkType
     */
    private synchronized void initLink(LinkType linkType) {
        // 停止原通信方式
        if (link != null && linkType != LinkType.P2P && link instanceof P2pLink) {
            // An existing P2pLink is released and dropped only when some other type is requested;
            // asking for P2P again keeps it untouched.
            link.release();
            link = null;
        }
        // 初始化新的通信方式
        if (link == null) {
            LOGGER.i(TAG, "切换Link模式：" + linkType);
            // Only P2P builds a link; any other type, such as BLUETOOTH, leaves link null.
            switch (linkType) {
                case P2P:
                    link = new P2pLink();
                    link.init(applicationContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取P2P通信方式
     *
     * @return
     */
    public static Link p2p() {
        // The first call creates and initialises a P2pLink; later calls find link non-null and
        // return that same instance.
        FlexLink.SingletonHolder.getInstance().initLink(LinkType.P2P);
        return FlexLink.SingletonHolder.getInstance().link;
    }

}
