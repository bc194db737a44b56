package com.solvebex.smart.model;

import lombok.Data;
import m3.c_2;

@Data
public class MeteorDataResult {

    /**
     * Every field is annotated with its own name, so renaming a field keeps the mapped key.
     */
    @c_2("deviceId")
    private String deviceId;
    @c_2("json")
    private String json;
    @c_2("collectionName")
    private String collectionName;
    @c_2("documentId")
    private String documentId;
}
