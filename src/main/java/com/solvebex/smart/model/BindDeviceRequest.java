/*
 * Lombok request bean holding an elevator ID, a device ID and an int type, with empty and
 * all-field constructors. Each JSON key equals its field name.
 */
package com.solvebex.smart.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import com.google.gson.annotations.SerializedName;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class BindDeviceRequest {

    @SerializedName("elevatorId")
    private String elevatorId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("type")
    private int type;
}
