/*
 * Returns the device's Wi-Fi IPv4 address in dotted form, read from the connection info of the
 * application's Wi-Fi service.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.solvebex.smart.App;

public abstract class NetworkUtils {
    public static String getLocalIpAddress() {
        WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        // An address of 0 means no Wi-Fi address is assigned, so an empty string is returned
        // instead of a formatted address.
        return ip != 0 ? Formatter.formatIpAddress(ip) : "";
    }
}
