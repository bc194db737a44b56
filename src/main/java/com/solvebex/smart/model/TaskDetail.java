package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;
import com.google.gson.annotations.SerializedName;

/**
 * Annotated fields take their value from the differently named key given in SerializedName; unannotated
 * fields use their own name as the key.
 */
@Data
public class TaskDetail {
    private String name;
    private int type;
    @SerializedName("createAt")
    private long createdAt;
    @SerializedName("createName")
    private String createdBy;
    @SerializedName("content")
    private String noticeContent;
    @SerializedName("noticeState")
    private int noticeShowType;
    @SerializedName("startDateTime")
    private long startShowAt;
    @SerializedName("endDateTime")
    private long stopShowAt;
    /**
     * Paging fields describe the devices list only, not the task itself.
     */
    @SerializedName("page")
    private int devicesPage;
    @SerializedName("size")
    private int devicesSize;
    @SerializedName("total")
    private int devicesTotal;

    @SerializedName("list")
    private List<Device> devices;
}
