/*
 * Holds the first-login payload of account, phone and security code; the Gson names differ from
 * the fields, so countryCode is sent as countryShort and callingCode as countryCode.
 */
package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import com.google.gson.annotations.SerializedName;

@Data
@NoArgsConstructor
public class FirstLoginRequest {
    private String account; // 用户账号
    @SerializedName("countryShort")
    private String countryCode; // 国家代码
    @SerializedName("countryCode")
    private String callingCode; // 电话区号
    private String phone; // 手机号
    @SerializedName("securityCode")
    private String pin; // 安全码

    /**
     * Arguments follow the field order, so countryCode comes before callingCode.
     */
    public FirstLoginRequest(String account, String countryCode, String callingCode, String phone, String pin) {
        this.account = account;
        this.countryCode = countryCode;
        this.callingCode = callingCode;
        this.phone = phone;
        this.pin = pin;
    }
}
