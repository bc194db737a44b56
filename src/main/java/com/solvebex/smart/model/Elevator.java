package com.solvebex.smart.model;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class Elevator {
    @SerializedName("id")
    private String id;
    /**
     * Mapped as I18nString, not the nested EleName, so a zhHk value or a snake_case key is still
     * read.
     */
    @SerializedName("eleName")
    private I18nString eleName;
    @SerializedName("eleNo")
    private String eleNo;
    @SerializedName("proId")
    private String proId; // project id
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("location")
    private Location location;
    @SerializedName("elevatorAddress")
    private String elevatorAddress; // 电梯地址
    @SerializedName("paired")
    private boolean paired; // 是否已配对
    @SerializedName("deviceId")
    private String deviceId; // 配对的 deviceId

    /**
     * Carries no SerializedName, unlike the other fields, so it keeps UI selection state for a listed
     * elevator alongside the mapped fields.
     */
    private boolean select; // 是否选中

    @Data
    public static class EleName {

        @SerializedName("zhCn")
        private String zhCn;
        @SerializedName("enUs")
        private String enUs;
        @SerializedName("deDe")
        private String deDe;
    }
}
