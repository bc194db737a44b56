package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import m3.c_2;

@Data
@NoArgsConstructor
public class LoginWithPhoneRequest {

    /**
     * Field names differ from the annotated names, so rename only the Java field, never the
     * annotation value.
     */
    @c_2("countryCode")
    private String callingCode;
    private String phone;
    @c_2("securityCode")
    private String pin;

    /**
     * Arguments follow declaration order; swapping the calling code and phone strings compiles
     * silently.
     */
    public LoginWithPhoneRequest(String callingCode, String phone, String pin) {
        this.callingCode = callingCode;
        this.phone = phone;
        this.pin = pin;
    }
}
