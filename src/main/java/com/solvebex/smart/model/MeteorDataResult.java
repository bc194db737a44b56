/*
 * Gson model that ties a device to a collection and document, with the payload kept as text.
 */
package com.solvebex.smart.model;

import lombok.Data;
import com.google.gson.annotations.SerializedName;

@Data
public class MeteorDataResult {

    @SerializedName("deviceId")
    private String deviceId;
    /**
     * The field is a String, so it must arrive as a JSON string and stays unparsed here.
     */
    @SerializedName("json")
    private String json;
    @SerializedName("collectionName")
    private String collectionName;
    @SerializedName("documentId")
    private String documentId;
}
