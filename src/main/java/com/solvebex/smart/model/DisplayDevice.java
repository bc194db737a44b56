/*
 * Lombok data bean holding a display device's identifier and location strings.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class DisplayDevice {
    private String deviceId;
    private String elevatorName;
    private String elevatorNo;
    private String location;
}
