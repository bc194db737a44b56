/*
 * Connects to and disconnects from a WPA2 Wi-Fi network as RxJava sources run on the io scheduler.
 * connectRx either requests a network and binds the whole process to it once available, or, below
 * Q, saves a configuration and waits for a connectivity broadcast. The WifiConnection it emits
 * carries the callback that disconnectRx later unregisters before clearing the process binding.
 */
package com.solvebex.flexlink.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.solvebex.flexlink.FlexLink;

import java.util.concurrent.atomic.AtomicReference;

import lombok.experimental.UtilityClass;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

@UtilityClass
public final class WifiMangerRx {

	private static final String TAG = "WifiMangerRx";

	/**
	 * Connects to the given WPA2 network. On Q and later this uses a network request, released if
	 * it fails or the subscriber leaves first. Below Q it adds a saved configuration and succeeds
	 * once a connectivity broadcast finds the device on that network.
	 */
	public static Single<WifiConnection> connectRx(Context context, String ssid, String password) {
		// Created once per connectRx call and shared by the create lambda and the cleanup steps,
		// which need the same callback and receiver.
		AtomicReference<ConnectivityManager.NetworkCallback> networkCallbackRef = new AtomicReference<>();
		AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();
		return Single.<WifiConnection>create(
				emitter -> {
					ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						// Dropping the internet capability lets the request match a network that
						// offers no internet access.
						final NetworkRequest networkRequest = new NetworkRequest.Builder()
								.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
								.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
								.setNetworkSpecifier(
										WifiNetworkSpecifierFactory
												.newBuilder()
												.setSsid(ssid)
												.setWpa2Passphrase(password)
												.build()
								).build();
						networkCallbackRef.set(new ConnectivityManager.NetworkCallback() {
							@Override
							public void onAvailable(Network network) {
								// From here on the process's sockets go over this network until
								// disconnectRx clears the binding.
								connectivityManager.bindProcessToNetwork(network);
								// The callback is kept in the result so disconnectRx can
								// unregister it and release the network.
								emitter.onSuccess(new WifiConnection(ssid, this));
							}

							@Override
							public void onUnavailable() {
								connectivityManager.unregisterNetworkCallback(this);
								emitter.onError(new IllegalStateException("ConnectivityManager.NetworkCallback.onUnavailable"));
							}
						});
						connectivityManager.requestNetwork(networkRequest, networkCallbackRef.get());
					} else {
						WifiConfiguration wfc = new WifiConfiguration();
						// WifiConfiguration takes the SSID and key quoted, so "Lab" becomes
						// "\"Lab\""; the quoted form is also what the SSID check in the receiver
						// compares against.
						wfc.SSID = "\"" + ssid + "\"";
						wfc.preSharedKey = "\"" + password + "\"";
						int networkId = wifiManager.addNetwork(wfc);
						// -1 means the configuration was not added; throwing inside create turns
						// into onError.
						if (networkId == -1) {
							throw new IllegalStateException("WifiManager.addNetwork 失败");
						}
						// Drops the current network, enables the new one while disabling others,
						// then reconnects.
						wifiManager.disconnect();
						wifiManager.enableNetwork(networkId, true);
						wifiManager.reconnect();
						receiverRef.set(new BroadcastReceiver() {
							@Override
							public void onReceive(Context context, Intent intent) {
								// Every extra of each connectivity broadcast is logged for
								// diagnosis.
								for (String key : intent.getExtras().keySet()) {
									Log.i(TAG, "[CONNECTIVITY_ACTION] " + key + " = " + intent.getExtras().get(key));
								}
								// Broadcasts keep arriving after success; later onSuccess calls
								// are ignored because the Single has already completed.
								if (wfc.SSID.equals(wifiManager.getConnectionInfo().getSSID())) {
									emitter.onSuccess(new WifiConnection(ssid, null));
								}
							}
						});
						ContextCompat.registerReceiver(
								context,
								receiverRef.get(),
								new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
								ContextCompat.RECEIVER_NOT_EXPORTED
						);
					}
				}
		).doOnSuccess(
				wifiConnection -> FlexLink.LOGGER.d(TAG, "连接WIFI成功：" + ssid)
		).doOnError(
				throwable -> FlexLink.LOGGER.d(TAG, "连接WIFI失败：" + ssid, throwable)
		).doOnDispose(
				() -> {
					// a request still pending when the subscriber leaves is released
					if (networkCallbackRef.get() != null) {
						((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
								.unregisterNetworkCallback(networkCallbackRef.get());
					}
				}
		).doFinally(
				() -> {
					// Runs after success, error or disposal; getAndSet(null) makes sure the
					// receiver is unregistered only once.
					if (receiverRef.get() != null) {
						context.unregisterReceiver(receiverRef.getAndSet(null));
					}
				}
		).subscribeOn(
				Schedulers.io()
		);
	}

	/**
	 * Below Q nothing is undone: the saved configuration and association remain, and the
	 * Completable just completes.
	 */
	public static Completable disconnectRx(Context context, WifiConnection wifiConnection) {
		return Completable.create(
				emitter -> {
					ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						if (wifiConnection.getNetworkCallback() != null) {
							connectivityManager.unregisterNetworkCallback(wifiConnection.getNetworkCallback());
						}
						// Clears the process binding set in connectRx so traffic returns to the
						// default network.
						connectivityManager.bindProcessToNetwork(null);
					}
					emitter.onComplete();
				}
		).doOnComplete(
				() -> FlexLink.LOGGER.d(TAG, "断开WIFI成功")
		).doOnError(
				throwable -> FlexLink.LOGGER.d(TAG, "断开WIFI失败", throwable)
		).subscribeOn(
				Schedulers.io()
		);
	}


}
