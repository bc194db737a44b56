/*
 * Describes one device for Gson mapping, renaming several JSON keys to clearer field names, such
 * as sizeId to screenId.
 */
package com.solvebex.smart.model;

import j5.UpdateStateAdapter;

import lombok.Data;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@Data
public class Device {
    /**
     * Unannotated fields use their own names as keys under Gson's default naming.
     */
    private String deviceId;
    private String deviceName;
    @SerializedName("sizeId")
    private String screenId;
    @SerializedName("size")
    private String screenSize;
    @SerializedName("eleName")
    private I18nString elevatorName;
    @SerializedName("status")
    @JsonAdapter(UpdateStateAdapter.class)
    private UpdateState updateState;
    @SerializedName("network")
    private int networkState;
    @SerializedName("receiveTime")
    private long receivedAt;
    private Location location;
}
