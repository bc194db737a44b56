/*
 * A nearby Wi-Fi P2P device together with the service details found for it: instance name, service
 * type, port, hotspot SSID and password, and group owner address.
 */
package com.solvebex.flexlink.p2p;

import android.net.wifi.p2p.WifiP2pDevice;

import com.solvebex.flexlink.common.Device;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 附近的WIFI P2P设备
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(callSuper = true)
public class P2pDevice extends Device {
    /**
     * Equality and hash code use only this field. Two objects wrapping equal WifiP2pDevice values
     * count as equal even when their service fields differ.
     */
    @EqualsAndHashCode.Include
    private final WifiP2pDevice p2pDevice;

    /**
     * 服务的实例名称
     */
    private String instanceName;

    /**
     * 服务类型
     */
    private String serviceType;

    /**
     * 服务器监听端口
     */
    private int serverPort;

    /**
     * 服务器热点的SSID
     */
    private String wifiSsid;

    /**
     * 服务器热点的密码
     */
    private String wifiPassword;

    /**
     * 群主地址
     */
    private String groupOwnerAddress;

    /**
     * 当前设备是否可连接的
     */
    private boolean connectable = true;
}
