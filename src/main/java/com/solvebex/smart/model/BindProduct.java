package com.solvebex.smart.model;

import lombok.Data;

import m3.ApiField;

/**
 * Wire keys match field names here; network is a primitive int, so an absent value reads as 0.
 */
@Data
public class BindProduct {
    @ApiField("id")
    private String id;
    @ApiField("deviceName")
    private String deviceName;
    @ApiField("productId")
    private String productId;
    @ApiField("productName")
    private String productName;
    @ApiField("network")
    private int network;
}
