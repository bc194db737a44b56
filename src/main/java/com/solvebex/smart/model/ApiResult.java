package com.solvebex.smart.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The server's answer to every API call: a code, a message and the data; 200 is success.
 */
@Data
public class ApiResult<T> {
    private int code;
    @SerializedName(value = "message", alternate = "msg")
    private String message;
    private T data;

    public boolean isSuccessful() {
        return code == 200;
    }
}
