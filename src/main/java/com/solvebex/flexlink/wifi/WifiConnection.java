/*
 * Pairs a connected SSID with the network callback holding it, or null.
 */
package com.solvebex.flexlink.wifi;

import android.net.ConnectivityManager;

import lombok.Data;

@Data
public class WifiConnection {

	private final String ssid;
	private final ConnectivityManager.NetworkCallback networkCallback;

}
