package com.solvebex.smart.model;

import lombok.Data;

import m3.c_2;

@Data
public class Elevator {
    @c_2("id")
    private String id;
    /**
     * Mapped as I18nString, not the nested EleName, so a zhHk value or a snake_case key is still
     * read.
     */
    @c_2("eleName")
    private I18nString eleName;
    @c_2("eleNo")
    private String eleNo;
    @c_2("proId")
    private String proId; // project id
    @c_2("projectName")
    private String projectName;
    @c_2("location")
    private Location location;
    @c_2("elevatorAddress")
    private String elevatorAddress; // 电梯地址
    @c_2("paired")
    private boolean paired; // 是否已配对
    @c_2("deviceId")
    private String deviceId; // 配对的 deviceId

    /**
     * Carries no c_2 name, unlike the other fields, so it keeps UI selection state for a listed
     * elevator alongside the mapped fields.
     */
    private boolean select; // 是否选中

    @Data
    public static class EleName {

        @c_2("zhCn")
        private String zhCn;
        @c_2("enUs")
        private String enUs;
        @c_2("deDe")
        private String deDe;
    }
}
