package com.solvebex.flexlink.p2p;

import com.solvebex.flexlink.common.DeviceScanner;

/**
 * P2P模式下的设备扫描器
 */
public class P2pDeviceScanner implements DeviceScanner {
}
