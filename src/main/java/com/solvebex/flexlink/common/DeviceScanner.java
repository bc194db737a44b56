package com.solvebex.flexlink.common;

/**
 * 设备扫描器
 *
 */
public interface DeviceScanner {

}
