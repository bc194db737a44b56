/*
 * Carries the elevator, project and bind status returned for a device bind, read from JSON through
 * Gson's field annotations.
 */
package com.solvebex.smart.model;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class BindDeviceResponse {
    @SerializedName("elevatorId")
    private String elevatorId;
    @SerializedName("elevatorName")
    private I18nString elevatorName;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    /**
     * A missing key leaves this primitive at 0.
     */
    @SerializedName("bindStatus")
    private int bindStatus;
    @SerializedName("msgId")
    private String msgId;
}
