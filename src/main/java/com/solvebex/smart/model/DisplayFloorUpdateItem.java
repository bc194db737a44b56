/*
 * Lombok data bean linking a physical floor number to its encoding and name.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class DisplayFloorUpdateItem {
    private int physicalFloor;
    private String floorEncode;
    private String floorName;
}
