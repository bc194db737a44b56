package com.solvebex.smart.model;

/**
 * The backend the app talks to, stored as its value under the setting "server".
 */
public enum Server {
    LIVE(0),
    TEST(1),
    DEV(2);

    private final int value;

    Server(int value) {
        this.value = value;
    }

    /**
     * Returns null for a value no server has.
     */
    public static Server of(int value) {
        for (Server server : values()) {
            if (server.value == value) {
                return server;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
