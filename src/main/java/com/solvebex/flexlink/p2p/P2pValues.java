/*
 * Defines the DNS-SD service type and the short TXT record keys for Wi-Fi credentials, device
 * identity, server port, group owner address and site details.
 */
package com.solvebex.flexlink.p2p;

import lombok.experimental.UtilityClass;

/**
 * 常量
 */
@UtilityClass
public class P2pValues {
    /**
     * Uses DNS-SD's underscore service and protocol form, here over TCP.
     */
    public static final String SERVICE_TYPE = "_flex._tcp";

    public static final String TXT_WIFI_SSID = "_w"; //wifi ssid
    public static final String TXT_WIFI_PASSWORD = "_a"; //wifi password
    public static final String TXT_DEVICE_ID = "_s"; //当前设备ID
    public static final String TXT_DEVICE_NAME = "_n"; //当前设备名称
    public static final String TXT_SERVER_PORT = "_p"; //当前服务的端口
    public static final String TXT_GROUP_OWNER_ADDRESS = "_g"; //组主的IP地址
    public static final String TXT_ELEVATOR_NO = "_en"; //电梯编号
    public static final String TXT_PROJECT_NAME = "_pj"; //项目名称
    public static final String TXT_ONLINE = "_on"; //是否联网
}
