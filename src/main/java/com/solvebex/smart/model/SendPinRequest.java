/*
 * Request body for sending a PIN, carrying calling code, phone, an int type code and a user id.
 */
package com.solvebex.smart.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import com.google.gson.annotations.SerializedName;

@Data
@NoArgsConstructor
public class SendPinRequest {

    @SerializedName("countryCode")
    private String callingCode;
    private String phone;
    private int type;
    /**
     * Serialized as id, so userId never appears in the JSON.
     */
    @SerializedName("id")
    private String userId;

    /**
     * Arguments follow field order; type is stored unchanged.
     */
    public SendPinRequest(String callingCode, String phone, int type, String userId) {
        this.callingCode = callingCode;
        this.phone = phone;
        this.type = type;
        this.userId = userId;
    }
}
