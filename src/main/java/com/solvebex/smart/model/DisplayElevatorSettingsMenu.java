package com.solvebex.smart.model;

/**
 * 该类定义一套设备设置类型。
 */
public enum DisplayElevatorSettingsMenu {

    /* 显示所有设置。 */
    displayAllSettings,

    /* 楼层设置。 */
    displayFloorSettings,

    /* OPB 类型设置。 */
    displayOPBType,

    /* 节能休眠模式设置。 */
    displayEnergySleepMode,

    /* 名称与网络设置。 */
    displayNameAndNetwork
}
