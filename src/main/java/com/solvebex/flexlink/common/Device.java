package com.solvebex.flexlink.common;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * FlexLink通信设备
 *
 */
@ToString
public abstract class Device {

    /** 设备名称 */
    @Getter
    @Setter
    private String deviceName;

    /** 设备Id */
    @Getter
    @Setter
    private String deviceId;

    /** 梯号 */
    @Getter
    @Setter
    private String elevatorNo;

    /** 项目名 */
    @Getter
    @Setter
    private String projectName;

    /** 是否在线 */
    @Getter
    @Setter
    private boolean online;

    /** 附加信息 */
    @Getter
    private final Map<String, String> extra = new HashMap<>();

}
