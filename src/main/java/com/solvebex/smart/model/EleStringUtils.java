/*
 * Static helper whose result does not depend on the Location argument passed.
 */
package com.solvebex.smart.model;

public class EleStringUtils {
    /**
     * 获取电梯位置的文字描述，目前始终返回空字符串。
     */
    public static String getEleLocation(Location location) {
        return "";
    }
}
