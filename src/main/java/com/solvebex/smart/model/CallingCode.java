/*
 * Pairs a numeric calling code with a region code and a selected flag.
 */
package com.solvebex.smart.model;

import lombok.Data;

@Data
public class CallingCode {
    private int callingCode;

    private String regionCode;
    /**
     * Starts false, because the constructor leaves it unset.
     */
    private boolean selected;

    public CallingCode(int callingCode, String regionCode) {
        this.callingCode = callingCode;
        this.regionCode = regionCode;
    }
}
