/*
 * Holds one Wi-Fi P2P service discovery hit for a device, built in one of two shapes: instance
 * name with registration type, or full domain name with a TXT record map.
 */
package com.solvebex.flexlink.p2p;

import android.net.wifi.p2p.WifiP2pDevice;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class P2pServiceScanResult {
    private WifiP2pDevice p2pDevice;
    private String instanceName;
    private String registrationType;
    private String fullDomainName;
    private Map<String, String> txtRecordMap;

    /**
     * The service-response shape leaves fullDomainName and txtRecordMap null until set.
     */
    public P2pServiceScanResult(WifiP2pDevice p2pDevice, String instanceName, String registrationType) {
        this.p2pDevice = p2pDevice;
        this.instanceName = instanceName;
        this.registrationType = registrationType;
    }

    /**
     * The TXT-record shape leaves instanceName and registrationType null until set.
     */
    public P2pServiceScanResult(WifiP2pDevice p2pDevice, String fullDomainName, Map<String, String> txtRecordMap) {
        this.p2pDevice = p2pDevice;
        this.fullDomainName = fullDomainName;
        this.txtRecordMap = txtRecordMap;
    }
}
