package com.solvebex.smart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** The phone's Wi-Fi: on with address 127.0.0.1, so that the display stand-in is on its LAN. */
public final class Lan {
    private Lan() {
    }

    public static void connect() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        // Wi-Fi is switched on last, once the connection info is in place.
        wifi.setWifiEnabled(true);
    }
}
