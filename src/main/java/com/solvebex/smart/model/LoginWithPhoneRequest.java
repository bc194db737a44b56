/*
 * Request body for logging in by phone, sent through Gson with two fields renamed in the JSON.
 */
package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import com.google.gson.annotations.SerializedName;

@Data
@NoArgsConstructor
public class LoginWithPhoneRequest {

    /**
     * JSON key is countryCode; the Java name can change without altering the payload.
     */
    @SerializedName("countryCode")
    private String callingCode;
    private String phone;
    /**
     * Sent under the key securityCode.
     */
    @SerializedName("securityCode")
    private String pin;

    public LoginWithPhoneRequest(String callingCode, String phone, String pin) {
        this.callingCode = callingCode;
        this.phone = phone;
        this.pin = pin;
    }
}
