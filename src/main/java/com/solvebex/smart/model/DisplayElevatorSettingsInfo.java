/*
 * Lombok data holder created by the default constructor, then filled through its generated
 * setters.
 */
package com.solvebex.smart.model;

import lombok.Data;

/**
 * 设定电梯设备的条目信息。其中包括：
 *
 * 菜单：设置类型
 * 名字：设置类型的显示名称
 * 图标：显示在列表里的 icon
 */
@Data
public class DisplayElevatorSettingsInfo {
    private DisplayElevatorSettingsMenu settingsMenu;
    private String settingsName;
    private int settingsImageId;
}
