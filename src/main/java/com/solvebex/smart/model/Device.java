package com.solvebex.smart.model;

import j5.UpdateStateAdapter;

import lombok.Data;

import m3.ApiAdapter;
import m3.ApiField;

@Data
public class Device {
    private String deviceId;
    private String deviceName;
    @ApiField("sizeId")
    private String screenId;
    @ApiField("size")
    private String screenSize;
    @ApiField("eleName")
    private I18nString elevatorName;
    /**
     * The status value is converted to UpdateState through UpdateStateAdapter, not read directly.
     */
    @ApiField("status")
    @ApiAdapter(UpdateStateAdapter.class)
    private UpdateState updateState;
    @ApiField("network")
    private int networkState;
    @ApiField("receiveTime")
    private long receivedAt;
    private Location location;
}
