/*
 * Gson model of a notice: its text, display window, scroll speed, update state and device count.
 * Several fields read JSON keys that differ from their Java names, so the annotations, not the
 * field names, fix the wire format.
 */
package com.solvebex.smart.model;

import j5.UpdateStateAdapter;

import lombok.Data;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@Data
public class Notice {

    private String id;
    private String name;
    private int noticeType;
    private String title;
    private String content;
    private String footer;
    /**
     * Wire key noticeState; the int is taken as is, with no adapter.
     */
    @SerializedName("noticeState")
    private int showType;
    @SerializedName("startDateTime")
    private long startShowAt;
    @SerializedName("endDateTime")
    private long stopShowAt;
    @SerializedName("testScrollSpeed")
    private int scrollSpeed;
    /**
     * Mapped through UpdateStateAdapter rather than by name, so UpdateState values depend on that class.
     */
    @JsonAdapter(UpdateStateAdapter.class)
    @SerializedName("status")
    private UpdateState updateState;
    /**
     * Read from the displays key.
     */
    @SerializedName("displays")
    private int deviceCount;
    private String taskId;
}
