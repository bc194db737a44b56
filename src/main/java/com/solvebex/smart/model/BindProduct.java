/*
 * Pairs a device name with its product id and name, mapped from JSON by Gson.
 */
package com.solvebex.smart.model;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class BindProduct {
    @SerializedName("id")
    private String id;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    /**
     * Primitive int, so an absent key reads as 0.
     */
    @SerializedName("network")
    private int network;
}
