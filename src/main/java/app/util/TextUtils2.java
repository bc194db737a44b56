/*
 * Static string checks and formatting: IPv4 validation, detection of CJK unified ideographs,
 * clock-style duration text, and blank and empty tests that accept null.
 */
package app.util;

import java.util.Locale;

public abstract class TextUtils2 {
    public static boolean isIpAddress(String text) {
        String IPADDRESS_PATTERN = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)){3})$";
        return text.matches(IPADDRESS_PATTERN);
    }
    
    public static boolean containsChinese(String str) {
        String ch = "[\u4e00-\u9fa5]";
        return str.matches(".*" + ch + ".*");
    }

    public static String formatDuration(long seconds) {
        if (seconds < 0) return "00:00";
        long minutes = seconds / 60;
        long hours = minutes / 60;
        // Example: 3725 seconds gives minutes 62 and hours 1, so the last branch yields 01:02:05,
        // while 125 seconds yields 02:05 from the middle branch.
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        }
        if (minutes < 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes % 60, seconds % 60);
    }

    public static boolean isBlank(String t) {
        // Whitespace-only text counts as blank, unlike isEmpty.
        return t == null || t.trim().isEmpty();
    }

    public static boolean isNotBlank(String t) {
        return !isBlank(t);
    }

    public static boolean isEmpty(String t) {
        return t == null || t.isEmpty();
    }
}
