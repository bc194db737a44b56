/*
 * Maps numeric update status codes to named states and back: each constant stores its code,
 * getValue returns it, and of finds the constant for a code.
 */
package com.solvebex.smart.model;

public enum UpdateState {
    COMPLETED(1000),
    FAILED(1001),
    ISSUING(1004),
    DOWNLOADING(1005),
    UPDATING(1006),
    CANCELED(1007);

    private final int value;

    UpdateState(int value) {
        this.value = value;
    }

    public static UpdateState of(int value) {
        switch (value) {
            case 1000:
                return COMPLETED;
            case 1001:
                return FAILED;
            case 1004:
                return ISSUING;
            case 1005:
                return DOWNLOADING;
            case 1006:
                return UPDATING;
            case 1007:
                return CANCELED;
            // Codes 1002 and 1003, like any unlisted code, give null, so callers must check the
            // result.
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
