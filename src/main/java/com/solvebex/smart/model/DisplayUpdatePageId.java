package com.solvebex.smart.model;

/**
 * 该枚举类用于表示不同的设置界面。
 * 具体包含：内容更新、应用更新、电梯参数设定等页面。
 */
public enum DisplayUpdatePageId {
    /* 内容更新页面。 */
    ContentUpdate,

    /* 应用更新页面。*/
    AppUpdate,

    /* 电梯参数设定等页面。*/
    ElevatorSettings
}
