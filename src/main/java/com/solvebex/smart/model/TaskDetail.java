package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;
import m3.c_2;

/**
 * Annotated fields take their value from the differently named key given in c_2; unannotated
 * fields use their own name as the key.
 */
@Data
public class TaskDetail {
    private String name;
    private int type;
    @c_2("createAt")
    private long createdAt;
    @c_2("createName")
    private String createdBy;
    @c_2("content")
    private String noticeContent;
    @c_2("noticeState")
    private int noticeShowType;
    @c_2("startDateTime")
    private long startShowAt;
    @c_2("endDateTime")
    private long stopShowAt;
    /**
     * Paging fields describe the devices list only, not the task itself.
     */
    @c_2("page")
    private int devicesPage;
    @c_2("size")
    private int devicesSize;
    @c_2("total")
    private int devicesTotal;

    @c_2("list")
    private List<Device> devices;
}
