package com.solvebex.smart.model;

/**
 * 该类定义一套设备运营内容更新类型。
 * 包括，滚动文字的更新、LOGO 的更新、正在播放视频内容的更新、图片内容更新、视频音量大小的更新等。
 */
public enum DisplayContentUpdateType {

    /* LOGO 内容的更新。 */
    LogoContent,

    /* 图片内容的更新。 */
    ImageContent,

    /* 视频内容的更新。 */
    VideoContent,

    /* 视频音量大小的更新。 */
    VolumeSettings,

    /* 滚动文字的更新。 */
    ScrollingText
}
