package com.solvebex.flexlink.common;

/**
 * 设备扫描配置
 *
 */
public abstract class ScanConfig {

}
