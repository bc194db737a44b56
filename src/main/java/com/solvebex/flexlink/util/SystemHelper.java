/*
 * Maps each network interface name to its hardware address as colon-separated, uppercase,
 * two-digit hex pairs. Interfaces without a hardware address are left out of the map.
 */
package com.solvebex.flexlink.util;

import com.solvebex.flexlink.FlexLink;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class SystemHelper {

	private static final String TAG = "SystemHelper";

	public static Map<String, String> listMac() {
		Map<String, String> macMap = new HashMap<>();
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				byte[] macAddress = networkInterface.getHardwareAddress();
				// Interfaces such as loopback report no hardware address and are skipped.
				if (macAddress == null || macAddress.length == 0) {
					continue;
				}
				StringBuilder builder = new StringBuilder();
				for (byte address : macAddress) {
					if (builder.length() != 0) {
						builder.append(":");
					}
					// Masking keeps negative bytes positive: byte -1 becomes 255, giving "FF", and
					// byte 10 gives "A", padded below to "0A".
					String hex = Integer.toHexString(address & 0xFF).toUpperCase();
					if (hex.length() < 2) {
						builder.append("0").append(hex);
					} else {
						builder.append(hex);
					}
				}
				macMap.put(networkInterface.getName(), builder.toString());
			}
		} catch (Exception e) {
			// Any failure is logged and the entries collected so far are still returned.
			FlexLink.LOGGER.e(TAG, "获取网卡MAC地址失败");
		}
		return macMap;
	}

}
