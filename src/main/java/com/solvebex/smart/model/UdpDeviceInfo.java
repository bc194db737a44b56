/*
 * Carries one device's network settings and identity as strings and an int, with Lombok @Data
 * generating accessors and equality.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class UdpDeviceInfo {
    private String macAddress;
    private String deviceName;
    private String ipAddress;
    private String maskAddress;
    private String gwAddress;
    private String dns1;
    private String dns2;
    private int ipType;
    private String deviceId;
    private String version;
    private String senderIp;
}
