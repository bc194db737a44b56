package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import m3.c_2;

@Data
@NoArgsConstructor
public class SendPinRequest {

    /**
     * Shares the countryCode key with LoginWithPhoneRequest, and the user id goes out under the
     * key "id".
     */
    @c_2("countryCode")
    private String callingCode;
    private String phone;
    private int type;
    @c_2("id")
    private String userId;

    public SendPinRequest(String callingCode, String phone, int type, String userId) {
        this.callingCode = callingCode;
        this.phone = phone;
        this.type = type;
        this.userId = userId;
    }
}
