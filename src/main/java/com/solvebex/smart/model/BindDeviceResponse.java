package com.solvebex.smart.model;

import lombok.Data;

import m3.ApiField;

@Data
public class BindDeviceResponse {
    @ApiField("elevatorId")
    private String elevatorId;
    @ApiField("elevatorName")
    private I18nString elevatorName;
    @ApiField("projectId")
    private String projectId;
    @ApiField("projectName")
    private String projectName;
    @ApiField("bindStatus")
    private int bindStatus;
    @ApiField("msgId")
    private String msgId;
}
