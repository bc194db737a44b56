/*
 * Lombok bean naming a camera and five lists of float x/y points that mark areas; the nested
 * PointRatio holds one point.
 */
package com.solvebex.smart.model;

import java.util.List;

import lombok.Data;

@Data
public class AlarmConfig {
    private String camera;
    private List<PointRatio> fullDoorArea;
    private List<PointRatio> doorArea;
    private List<PointRatio> floorArea;
    private List<PointRatio> floorNumberDisplayArea;
    private List<PointRatio> buttonArea;

    @Data
    public static class PointRatio {
        private float x;
        private float y;
    }
}
