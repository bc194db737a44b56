package com.solvebex.flexlink.p2p;

import com.solvebex.flexlink.common.ScanConfig;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * P2P扫描的参数配置
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
public class P2pScanConfig extends ScanConfig {
    /**
     * 扫描的服务类型
     */
    private String serviceType;

    /**
     * 扫描的实例名称
     */
    private String instanceName;

}
