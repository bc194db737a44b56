/*
 * Lombok bean pairing a device ID and elevator ID with a list of typed AI config entries.
 */
package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;

@Data
public class AiConfig<T> {
    private String deviceId;
    private String elevatorId;
    private List<AiConfigs<T>> aiConfigs;
}
