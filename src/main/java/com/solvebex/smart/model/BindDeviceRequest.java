package com.solvebex.smart.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import m3.c_2;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class BindDeviceRequest {

    /**
     * The explicit names keep the serialized keys fixed even if these fields are renamed.
     */
    @c_2("elevatorId")
    private String elevatorId;

    @c_2("deviceId")
    private String deviceId;

    /**
     * A numeric bind type. Its values are defined outside this class.
     */
    @c_2("type")
    private int type;
}
