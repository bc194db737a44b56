package com.solvebex.smart.model;

import j5.a_2;

import lombok.Data;
import m3.b_2;
import m3.c_2;

@Data
public class Notice {

    private String id;
    private String name;
    private int noticeType;
    private String title;
    private String content;
    private String footer;
    @c_2("noticeState")
    private int showType;
    /**
     * Start and end are longs, unlike the int fields, so timestamp values keep their range.
     */
    @c_2("startDateTime")
    private long startShowAt;
    @c_2("endDateTime")
    private long stopShowAt;
    @c_2("testScrollSpeed")
    private int scrollSpeed;
    /**
     * Mapped through a_2 rather than by name, so UpdateState values depend on that class.
     */
    @b_2(a_2.class)
    @c_2("status")
    private UpdateState updateState;
    @c_2("displays")
    private int deviceCount;
    private String taskId;
}
