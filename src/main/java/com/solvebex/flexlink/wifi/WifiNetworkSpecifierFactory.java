/*
 * Returns a new WifiNetworkSpecifier builder on each call, used by connectRx.
 */
package com.solvebex.flexlink.wifi;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiNetworkSpecifierFactory {

	public static WifiNetworkSpecifier.Builder newBuilder() {
		return new WifiNetworkSpecifier.Builder();
	}

}
