/*
 * Combines bind results with the elevator number, address, name, device id and location; with no
 * annotations, JSON keys follow the field names.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class DeviceStatus {
    private String elevatorId;
    private String projectId;
    private String projectName;
    private int bindStatus;
    private String msgId;

    private String eleNo;
    private String elevatorAddress;
    private String deviceId;
    private Elevator.EleName elevatorName;
    private Location location;
}
