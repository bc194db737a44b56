/*
 * Implements a Link over Wi-Fi P2P. The server side owns a P2P group, advertises its SSID,
 * passphrase, owner address and port in a DNS-SD TXT record, and runs a FlexServer. The client
 * side discovers that service, joins the group and opens a FlexClient to the owner address. Start,
 * stop, connect and disconnect all subscribe on one single-threaded executor, so the scan, server
 * and connect RunningState fields change one task at a time. init must run first: it registers the
 * broadcast receiver, creates the channel and watches group changes, and release undoes this. Scan
 * responses flow from the DNS-SD listeners through a replay subject into tryIdentifyDevice, which
 * merges them into the P2pDevice entries kept in scannedDevices.
 */
package com.solvebex.flexlink.p2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.Link;
import com.solvebex.flexlink.common.Device;
import com.solvebex.flexlink.common.LinkEvent;
import com.solvebex.flexlink.common.ServerConfig;
import com.solvebex.flexlink.net.FlexClient;
import com.solvebex.flexlink.net.FlexServer;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;
import com.solvebex.flexlink.util.RunningState;
import com.solvebex.flexlink.util.SystemHelper;

import kotlin.text.StringsKt;

import io.netty.channel.Channel;

import java.util.Objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.ReplaySubject;
import io.reactivex.rxjava3.subjects.Subject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.net.InetAddresses;

/**
 * 执行P2P连接的链接
 * <p>
 * 服务端通过Wi-Fi P2P建立P2P组并以DNS-SD服务的TXT记录发布连接信息，客户端扫描该服务后连接。
 * </p>
 */
public class P2pLink extends Link {

	public static class TestClass {
		/**
		 * Posts the runnable to a Handler on the main looper, so it runs on the main thread 1000
		 * ms later.
		 */
		public static void test(Runnable runnable) {
			new Handler(Looper.getMainLooper()).postDelayed(runnable, 1000);
		}
	}

	private static final String TAG = "P2pLink";
	// P2P管理器
	private WifiP2pManager p2pManager;
	// P2P通道
	private WifiP2pManager.Channel p2pChannel;
	// 是否支持P2P连接
	private boolean p2pSupported;
	// 是否允许使用P2P连接
	private Boolean p2pEnabled;
	/**
	 * Receives the registered P2P broadcasts and forwards them through the listener from
	 * createP2pReceiverListener. It is null until init finds P2P support, and null again after
	 * release.
	 */
	private P2pReceiver p2pReceiver;
	/**
	 * 订阅P2P连接变化的事件
	 */
	private final Subject<Pair<WifiP2pInfo, WifiP2pGroup>> p2pConnectionSubject = PublishSubject.create();
	/**
	 * 订阅P2P连接变化的事件的断开器
	 */
	private Disposable p2pConnectionSubjectDisposable;
	/**
	 * 咱们自己的扫描结果Subject
	 */
	private Subject<P2pServiceScanResult> scanResultSubject;
	/**
	 * 扫描状态
	 */
	private RunningState scanState = RunningState.IDLE;
	// 服务器状态
	private RunningState serverState = RunningState.IDLE;
	// 连接状态
	private RunningState connectState = RunningState.IDLE;
	// 服务端
	private final FlexServer flexServer = new FlexServer();
	/**
	 * Single worker thread that every start, stop, connect and disconnect Completable subscribes
	 * on. Tasks run one at a time, so blocking waits inside a task finish before the next queued
	 * task reads the state fields. A stop subscribed from inside a running task only runs after
	 * that task ends.
	 */
	private final Executor workThread = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "P2pLink"));
	/**
	 * Set by the first init and read by isSupported and by the channel-loss handler; release
	 * clears it only through a task queued on workThread.
	 */
	private boolean initialized;
	private Context applicationContext;
	/**
	 * Client that connectRx points at the group owner's server; requestRx sends requests through
	 * it.
	 */
	private final FlexClient flexClient = new FlexClient();

	public P2pLink() {
	}

	/**
	 * Builds the DNS-SD instance name "_flex", followed by "_" and the MAC of one local interface
	 * with its colons removed. The p2p loop runs after the eth loop, so a p2p* interface wins:
	 * with both eth0 and p2p0 listed, p2p0 is used. With neither present, the first key in the
	 * map's iteration order is taken. An empty map yields just "_flex".
	 */
	private String createInstanceName() {
		StringBuilder stringBuilder = new StringBuilder("_flex");
		Map<String, String> macs = SystemHelper.listMac();
		if (!macs.isEmpty()) {
			String networkInterface = null, mac = null;
			for (String temp : macs.keySet())
				if (temp.startsWith("eth")) {
					networkInterface = temp;
					break;
				}
			for (String temp : macs.keySet())
				if (temp.startsWith("p2p")) {
					networkInterface = temp;
					break;
				}
			if (networkInterface == null)
				networkInterface = macs.keySet().iterator().next();
			mac = macs.get(networkInterface);
			if (mac != null)
				mac = mac.replaceAll(":", "").trim();
			stringBuilder.append("_").append(mac);
		}
		return stringBuilder.toString();
	}

	/**
	 * Listener for the broadcast receiver. A state report is acted on only when it differs from
	 * the last known value, so repeated "enabled" broadcasts do nothing. On a switch to disabled,
	 * the scan ends with an error, the scanned list is emptied and published, and stops for a
	 * running server or connection are queued on workThread.
	 */
	private P2pReceiver.EventListener createP2pReceiverListener() {
		return new P2pReceiver.EventListener() {
			@Override
			public void onP2pStateChanged(boolean enabled) {
				// p2pEnabled starts as null, so the first report always counts as a change.
				if (!Objects.equals(p2pEnabled, enabled)) {
					p2pEnabled = enabled;
					if (!enabled) {
						// 转入异步处理
						if (isScanning())
							stopScanRx(new IllegalStateException("P2P功能不可用")).subscribe();
						scannedDevices.clear();
						postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
						// 转入异步处理
						if (isServerRunning())
							stopServerRx().subscribe();
						// 转入异步处理
						if (isConnected())
							disconnectRx().subscribe();
					}
				}
			}

			@Override
			public void onP2pConnectionChanged(WifiP2pInfo wifiP2pInfo, WifiP2pGroup wifiP2pGroup) {
				// Connection changes are only pushed into the subject here; the debounced handler
				// set up in init decides what to stop.
				p2pConnectionSubject.onNext(Pair.create(wifiP2pInfo, wifiP2pGroup));
			}
		};
	}

	/**
	 * Builds the TXT record that tryIdentifyDevice parses on the client side: fixed keys first,
	 * then the config's extra entries. An extra entry with a null key or value, or with a reserved
	 * key, is logged and dropped, so it cannot override a fixed field.
	 */
	private Map<String, String> createServiceTxtRecord(P2pServerConfig config,
			WifiP2pInfo wifiP2pInfo,
			WifiP2pGroup wifiP2pGroup) {
		Map<String, String> record = new HashMap<>();
		// 本机ID
		record.put(P2pValues.TXT_DEVICE_ID, config.getDeviceId());
		// 设备名称
		String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
		// A name longer than 32 characters keeps its first 14 and last 14 characters around "...".
		// A 40-character name becomes 14 + 3 + 14 = 31 characters.
		if (deviceName.length() > 32)
			deviceName = StringsKt.take(deviceName, 14) + "..." + StringsKt.takeLast(deviceName, 14);
		record.put(P2pValues.TXT_DEVICE_NAME, deviceName);
		// 服务端口
		record.put(P2pValues.TXT_SERVER_PORT, String.valueOf(config.getPort()));
		// P2P组Wi-Fi热点SSID
		record.put(P2pValues.TXT_WIFI_SSID, wifiP2pGroup.getNetworkName());
		// P2P组Wi-Fi热点密码
		record.put(P2pValues.TXT_WIFI_PASSWORD, wifiP2pGroup.getPassphrase());
		// P2P组长的地址
		record.put(P2pValues.TXT_GROUP_OWNER_ADDRESS, wifiP2pInfo.groupOwnerAddress.getHostAddress());
		// 电梯号
		if (config.getElevatorNo() != null) {
			record.put(P2pValues.TXT_ELEVATOR_NO, config.getElevatorNo());
		}
		// 项目名称
		if (config.getProjectName() != null) {
			record.put(P2pValues.TXT_PROJECT_NAME, config.getProjectName());
		}
		// 在线/离线状态
		record.put(P2pValues.TXT_ONLINE, config.isOnline() ? "true" : "false");
		for (Map.Entry<String, String> entry : config.getExtra().entrySet()) {
			if (entry.getKey() == null ||
					entry.getValue() == null ||
					entry.getKey().equals(P2pValues.TXT_DEVICE_ID) ||
					entry.getKey().equals(P2pValues.TXT_DEVICE_NAME) ||
					entry.getKey().equals(P2pValues.TXT_SERVER_PORT) ||
					entry.getKey().equals(P2pValues.TXT_WIFI_SSID) ||
					entry.getKey().equals(P2pValues.TXT_WIFI_PASSWORD) ||
					entry.getKey().equals(P2pValues.TXT_GROUP_OWNER_ADDRESS) ||
					entry.getKey().equals(P2pValues.TXT_ELEVATOR_NO) ||
					entry.getKey().equals(P2pValues.TXT_PROJECT_NAME) ||
					entry.getKey().equals(P2pValues.TXT_ONLINE)) {
				FlexLink.LOGGER.w(TAG, "TXT记录不合规：" + entry.getKey() + "=" + entry.getValue());
				continue;
			}
			record.put(entry.getKey(), entry.getValue());
		}
		// 长度超限则抛出异常
		int length = 0;
		// Each entry counts key length + value length + 1 for the separator, so a 2-character key
		// with a 3-character value adds 6. A total above 255 throws before the local service is
		// added.
		for (Map.Entry<String, String> entry : record.entrySet()) {
			length += entry.getKey().length() + entry.getValue().length() + 1;
		}
		if (length > 255)
			throw new IllegalArgumentException("TXT记录过长，最大长度为255，请减少P2pServerConfig.extra的内容量");
		return record;
	}

	/**
	 * Checks support, then an existing channel, then the last reported state. A null p2pEnabled,
	 * meaning no state broadcast has arrived yet, passes; only an explicit false is rejected.
	 */
	private void ensureP2pEnabled() {
		if (!isSupported())
			throw new IllegalStateException("P2P功能不支持");
		if (p2pChannel == null)
			throw new IllegalStateException("P2P通道未创建");
		if (Objects.equals(p2pEnabled, false))
			throw new IllegalStateException("P2P功能不可用");
	}

	/**
	 * Creates the channel on the main looper. The callback runs when the framework connection is
	 * lost: it nulls the channel so ensureP2pEnabled fails, ends scanning with an error and
	 * empties the device list. It then queues server and connection stops and, while initialized
	 * is still true, creates a new channel.
	 */
	private void initChannel() {
		FlexLink.LOGGER.i(TAG, "创建P2P通道");
		p2pChannel = p2pManager.initialize(applicationContext, Looper.getMainLooper(), () -> {
			p2pChannel = null;
			if (isScanning())
				stopScanRx(new IllegalStateException("P2P功能不可用")).subscribe();
			scannedDevices.clear();
			postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
			// 转入异步处理
			if (isServerRunning())
				stopServerRx().subscribe();
			// 转入异步处理
			if (isConnected())
				disconnectRx().subscribe();
			// 重连通道
			if (initialized) {
				FlexLink.LOGGER.w(TAG, "与系统P2P框架的连接丢失，尝试重建通道");
				initChannel();
			}
		});
	}

	/**
	 * Validates the device and the state. Then, on workThread, it cancels any pending connect and
	 * removes any current group, ignoring errors from both, and connects with waiting at most 30
	 * seconds for the connection info and group. Next it starts the FlexClient at the owner
	 * address and port taken from the TXT record. Any exception reaches doOnError, which posts
	 * CONNECT_FAILED, and doFinally returns a STARTING state to IDLE. After success the state is
	 * already RUNNING and is left alone.
	 */
	@Override
	public Completable connectRx(Device device) {
		return Completable.create(emitter -> {
			FlexLink.LOGGER.i(TAG, "准备连接设备 " + device.getDeviceId());
			// P2P通道可用性判断
			ensureP2pEnabled();
			// 类型判断
			if (!(device instanceof P2pDevice))
				throw new IllegalArgumentException("device 必须为 P2pDevice 类型");
			// 可连接性判断
			if (!((P2pDevice) device).isConnectable())
				throw new IllegalArgumentException("该设备不可连接，也许之前曾连接过？需要重新扫描后再连接");
			// 服务端口判断
			if (((P2pDevice) device).getServerPort() <= 0)
				throw new IllegalArgumentException("P2P服务器端口不正确：" + ((P2pDevice) device).getServerPort());
			// Wi-Fi热点SSID判断
			if (((P2pDevice) device).getWifiSsid() == null || ((P2pDevice) device).getWifiSsid().isBlank())
				throw new IllegalArgumentException("P2P组的热点SSID不正确：" + ((P2pDevice) device).getWifiSsid());
			// Wi-Fi热点密码判断
			if (((P2pDevice) device).getWifiPassword() == null || ((P2pDevice) device).getWifiPassword().isBlank())
				throw new IllegalArgumentException("P2P组的热点密码不正确：" + ((P2pDevice) device).getWifiPassword());
			// P2P组长的地址判断
			if (((P2pDevice) device).getGroupOwnerAddress() == null || ((P2pDevice) device).getGroupOwnerAddress().isBlank())
				throw new IllegalArgumentException("P2P组长的地址不正确：" + ((P2pDevice) device).getGroupOwnerAddress());
			// 状态判断
			if (connectState != RunningState.IDLE)
				throw new IllegalStateException("当前已连接，不允许重复连接");
			// 设置状态
			connectState = RunningState.STARTING;
			// 连接P2P设备
			WifiP2pConfig config = new WifiP2pConfig();
			// The target is the address of the WifiP2pDevice that sent the scan responses.
			config.deviceAddress = ((P2pDevice) device).getP2pDevice().deviceAddress;
			// PBC is push-button WPS setup, so no PIN is exchanged.
			config.wps.setup = WpsInfo.PBC;
			Pair<WifiP2pInfo, WifiP2pGroup> connectionResult = P2pMangerRx.cancelConnectRx(p2pManager, p2pChannel).onErrorComplete()
					.andThen(P2pMangerRx.removeGroupRx(applicationContext, p2pManager, p2pChannel)).onErrorComplete()
					.andThen(P2pMangerRx.connectRx(applicationContext, p2pManager, p2pChannel, config))
					.timeout(30, TimeUnit.SECONDS).blockingGet();
			// 之前扫描到的设备全部标记为不可再连接
			synchronized (scannedDevices) {
				// Marks every scanned P2pDevice as not connectable, so passing any of these
				// objects to connectRx again fails its isConnectable check.
				for (Device o : scannedDevices)
					if (o instanceof P2pDevice)
						((P2pDevice) o).setConnectable(false);
			}
			// 发布扫描结果
			postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
			// 停止继续发现设备
			stopScanRx().onErrorComplete().subscribe();
			// 连接是否成功
			if (!connectionResult.first.groupFormed || connectionResult.first.groupOwnerAddress == null)
				throw new IllegalStateException("P2P组状态异常");
			// 连接客户端
			if (flexClient.isRunning())
				flexClient.stopRx().onErrorComplete().blockingAwait();
			// Old listeners are removed before the new one is added, so repeated connects do not
			// stack listeners.
			flexClient.clearEventListener();
			flexClient.addEventListener(new FlexClient.EventListener() {
				@Override
				public void onReconnecting() {
					postEvent(LinkEvent.RECONNECTING, null);
				}

				@Override
				public void onReconnected() {
					postEvent(LinkEvent.RECONNECTED, null);
				}

				@Override
				public void onStopped() {
					// 以异步方式关闭自己，避免死循环
					disconnectRx().subscribe();
				}
			});
			// Blocks until the client has started; a failure here reaches doOnError, and doFinally
			// resets the STARTING state.
			flexClient.startRx(InetAddresses.forString(((P2pDevice) device).getGroupOwnerAddress()), ((P2pDevice) device).getServerPort()).blockingAwait();
			FlexLink.LOGGER.i(TAG, "连接设备成功");
			// connectedDevice is set before the state turns RUNNING and CONNECTED is posted, so
			// listeners already see it.
			this.connectedDevice = device;
			connectState = RunningState.RUNNING;
			postEvent(LinkEvent.CONNECTED, device);
			emitter.onComplete();
		}).subscribeOn(Schedulers.from(workThread))
				.doOnError(throwable ->
				{
					FlexLink.LOGGER.e(TAG, "连接设备失败", throwable);
					postEvent(LinkEvent.CONNECT_FAILED, throwable);
				})
				.doFinally(() -> {
					// 复位状态
					if (connectState == RunningState.STARTING)
						connectState = RunningState.IDLE;
				});
	}

	/**
	 * An IDLE state completes at once. Otherwise the client is stopped first, and the group is
	 * left only if the connection info reports it as formed. Failures in the P2P part are caught
	 * and ignored, including an unusable channel or empty connection info, so they do not keep the
	 * state from returning to IDLE with DISCONNECTED posted.
	 */
	@Override
	public Completable disconnectRx() {
		return Completable.create(emitter -> {
			if (connectState == RunningState.IDLE)
				emitter.onComplete();
			else {
				FlexLink.LOGGER.i(TAG, "准备断开设备");
				connectState = RunningState.STOPPING;
				// 停止客户端
				if (flexClient.isRunning())
					flexClient.stopRx().onErrorComplete().blockingAwait();
				try {
					// P2P通道可用性判断
					ensureP2pEnabled();
					if (P2pMangerRx.requestConnectionInfoRx(p2pManager, p2pChannel).onErrorComplete().blockingGet().groupFormed)
						P2pMangerRx.cancelConnectRx(p2pManager, p2pChannel).onErrorComplete()
								.andThen(P2pMangerRx.removeGroupRx(applicationContext, p2pManager, p2pChannel)).onErrorComplete()
								.blockingAwait();
				} catch (Throwable ignore) {
				}
				FlexLink.LOGGER.i(TAG, "断开设备成功");
				connectedDevice = null;
				connectState = RunningState.IDLE;
				postEvent(LinkEvent.DISCONNECTED, null);
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.from(workThread))
				.doOnError(throwable -> FlexLink.LOGGER.e(TAG, "断开设备失败", throwable));
	}

	/**
	 * Merges the two kinds of DNS-SD response from one peer into a P2pDevice kept in results,
	 * keyed by its WifiP2pDevice. A service response sets flag 0 and the instance name; a TXT
	 * response sets flag 1 and fills the device fields. The device is returned, and its entry
	 * removed, only once both flags are set, so a later response from that peer starts a new
	 * entry. Responses of another service type return null and leave results unchanged.
	 */
	private Device tryIdentifyDevice(P2pServiceScanResult result, Map<WifiP2pDevice, Pair<P2pDevice, boolean[]>> results) {
		String registrationType = result.getRegistrationType();
		String fullDomainName = result.getFullDomainName();
		String instanceName = result.getInstanceName();
		Map<String, String> txtRecordMap = result.getTxtRecordMap();
		WifiP2pDevice wifiP2pDevice = result.getP2pDevice();
		String serviceType = null;
		// The type comes from registrationType when present, otherwise from fullDomainName.
		// "_x._tcp.local." gives "_x._tcp"; "name._x._tcp.local." gives the text between the first
		// dot and ".local.", which is also "_x._tcp".
		if (registrationType != null) {
			int index = registrationType.lastIndexOf(".local.");
			if (index != -1) {
				serviceType = registrationType.substring(0, index);
			}
		} else if (fullDomainName != null) {
			int start = fullDomainName.indexOf("."),
					end = fullDomainName.lastIndexOf(".local.");
			// end > start + 1 requires at least one character between the two cut points;
			// otherwise the type stays null.
			if (start != -1 && end != -1 && end > start + 1) {
				serviceType = fullDomainName.substring(start + 1, end);
			}
		}
		if (serviceType == null) {
			FlexLink.LOGGER.d(TAG, "服务类型解析失败" +
					(registrationType != null ? (" registrationType=" + registrationType) : "") +
					(fullDomainName != null ? (" fullDomainName=" + fullDomainName) : ""));
		}
		// 非本服务类型则不继续下面的续处理
		if (!P2pValues.SERVICE_TYPE.equals(serviceType))
			return null;
		// 设备与其两个标记：[0]已收到服务信息，[1]已收到TXT记录
		Pair<P2pDevice, boolean[]> deviceAndFlags = results.get(wifiP2pDevice);
		if (deviceAndFlags == null) {
			deviceAndFlags = Pair.create(new P2pDevice(wifiP2pDevice), new boolean[2]);
			results.put(wifiP2pDevice, deviceAndFlags);
		}
		// 用registrationType判断设备
		if (instanceName != null && registrationType != null) {
			// A repeated service response clears the TXT flag, so a TXT record must arrive again
			// after it before the device is returned.
			if (deviceAndFlags.second[0])
				deviceAndFlags.second[1] = false;
			deviceAndFlags.second[0] = true;
			deviceAndFlags.first.setInstanceName(instanceName);
			deviceAndFlags.first.setServiceType(serviceType);
		}
		// 用fullDomainName判断是否是本服务类型，用txtRecordMap的内容来填充Device对象
		else if (fullDomainName != null && txtRecordMap != null) {
			if (deviceAndFlags.second[0])
				deviceAndFlags.second[1] = false;
			deviceAndFlags.second[1] = true;
			// Extras are rebuilt from this TXT record alone, so keys missing from a newer record
			// do not linger.
			deviceAndFlags.first.getExtra().clear();
			for (Map.Entry<String, String> entry : txtRecordMap.entrySet()) {
				if (entry.getKey() != null) {
					switch (entry.getKey()) {
						case P2pValues.TXT_DEVICE_ID:
							deviceAndFlags.first.setDeviceId(entry.getValue());
							break;
						case P2pValues.TXT_DEVICE_NAME:
							deviceAndFlags.first.setDeviceName(entry.getValue());
							break;
						case P2pValues.TXT_GROUP_OWNER_ADDRESS:
							deviceAndFlags.first.setGroupOwnerAddress(entry.getValue());
							break;
						case P2pValues.TXT_SERVER_PORT:
							// A port that is not a number is stored as 0, which connectRx then
							// rejects as not positive.
							try {
								deviceAndFlags.first.setServerPort(Integer.parseInt(entry.getValue()));
							} catch (NumberFormatException e) {
								deviceAndFlags.first.setServerPort(0);
								FlexLink.LOGGER.e(TAG, "无法解析TXT记录中的服务器端口：" + entry.getValue());
							}
							break;
						case P2pValues.TXT_WIFI_SSID:
							deviceAndFlags.first.setWifiSsid(entry.getValue());
							break;
						case P2pValues.TXT_WIFI_PASSWORD:
							deviceAndFlags.first.setWifiPassword(entry.getValue());
							break;
						case P2pValues.TXT_ELEVATOR_NO:
							deviceAndFlags.first.setElevatorNo(entry.getValue());
							break;
						case P2pValues.TXT_PROJECT_NAME:
							deviceAndFlags.first.setProjectName(entry.getValue());
							break;
						case P2pValues.TXT_ONLINE:
							// parseBoolean gives true only for "true", ignoring case; any other
							// value, including null, gives false.
							deviceAndFlags.first.setOnline(Boolean.parseBoolean(entry.getValue()));
							break;
						// Keys outside the fixed set, such as the server's extra entries, are kept
						// in extra.
						default:
							deviceAndFlags.first.getExtra().put(entry.getKey(), entry.getValue());
							break;
					}
				}
			}
		}
		if (deviceAndFlags.second[0] && deviceAndFlags.second[1]) {
			results.remove(wifiP2pDevice);
			return deviceAndFlags.first;
		}
		return null;
	}

	/**
	 * Runs only once; later calls return at once. Without the Wi-Fi Direct feature it stops after
	 * logging, so no receiver, channel or subscription exists and isSupported stays false.
	 * Otherwise it registers the receiver, creates the channel and subscribes to connection
	 * changes.
	 */
	@SuppressLint("WifiManagerPotentialLeak")
	@Override
	protected void init(Context applicationContext) {
		if (initialized)
			return;
		initialized = true;
		FlexLink.LOGGER.i(TAG, "准备初始化P2pLink");
		this.applicationContext = applicationContext;
		p2pManager = (WifiP2pManager) applicationContext.getSystemService(Context.WIFI_P2P_SERVICE);
		// 是否支持Wi-Fi P2P连接
		p2pSupported = applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
		if (!p2pSupported) {
			FlexLink.LOGGER.e(TAG, "P2P功能不支持");
			return;
		}
		// P2P事件接收器
		p2pReceiver = new P2pReceiver();
		p2pReceiver.setEventListener(createP2pReceiverListener());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
		// These two actions are added by their literal names, and only on the Android versions
		// that define them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			intentFilter.addAction("android.net.wifi.p2p.action.WIFI_P2P_LISTEN_STATE_CHANGED");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intentFilter.addAction("android.net.wifi.p2p.action.WIFI_P2P_REQUEST_RESPONSE_CHANGED");
		}
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
		ContextCompat.registerReceiver(applicationContext, p2pReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		// 初始化P2P通道
		initChannel();
		// 监听P2P连接变化的事件
		p2pConnectionSubjectDisposable =
				p2pConnectionSubject
						.observeOn(Schedulers.io())
						.debounce(1500, TimeUnit.MILLISECONDS)
						.doOnNext(p2pConnectionResult -> {
							// Runs on the io scheduler after debounce(1500 ms), so within a burst
							// of changes less than 1.5 s apart only the last one is seen. A group
							// that is no longer formed queues stops only for a server or
							// connection in RUNNING; other states are not acted on.
							WifiP2pInfo wifiP2pInfo = p2pConnectionResult.first;
							// P2P组已解散则关闭服务器和连接
							if (wifiP2pInfo != null &&
									!wifiP2pInfo.groupFormed) {
								if (serverState == RunningState.RUNNING)
									stopServerRx().subscribe();
								if (connectState == RunningState.RUNNING)
									disconnectRx().subscribe();
							}
						})
						.doOnError(throwable -> FlexLink.LOGGER.w(TAG, "监听P2P连接状态变化出错，准备重试"))
						.retry()
						.doFinally(() -> p2pConnectionSubjectDisposable = null)
						.subscribe();
		FlexLink.LOGGER.i(TAG, "初始化P2pLink完成");
	}

	/**
	 * STARTING counts as connected too, so a scan is refused while a connect is in progress.
	 */
	@Override
	public boolean isConnected() {
		return connectState == RunningState.STARTING ||
				connectState == RunningState.RUNNING;
	}

	@Override
	public boolean isScanning() {
		return scanState == RunningState.STARTING ||
				scanState == RunningState.RUNNING;
	}

	@Override
	public boolean isServerRunning() {
		return serverState == RunningState.STARTING ||
				serverState == RunningState.RUNNING;
	}

	/**
	 * False before init and on devices without Wi-Fi Direct.
	 */
	@Override
	public boolean isSupported() {
		return initialized && p2pSupported;
	}

	/**
	 * Unregisters the receiver and disposes the connection watcher first, so no new broadcast or
	 * debounced change can start work. It then ends any scan with an error, empties and publishes
	 * the list, and queues server and connection stops on workThread.
	 */
	@Override
	protected void release() {
		if (!initialized)
			return;
		FlexLink.LOGGER.i(TAG, "准备释放P2pLink");
		if (p2pReceiver != null) {
			applicationContext.unregisterReceiver(p2pReceiver);
			p2pReceiver = null;
		}
		if (p2pConnectionSubjectDisposable != null)
			p2pConnectionSubjectDisposable.dispose();
		// 停止扫描
		if (isScanning())
			stopScanRx(new IllegalStateException("P2P功能不可用")).subscribe();
		scannedDevices.clear();
		postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
		// 关闭服务端
		if (isServerRunning()) {
			stopServerRx().subscribe();
		}
		// 关闭客户端
		if (isConnected()) {
			disconnectRx().subscribe();
		}
		// queued behind the stops above, which still need the link usable
		workThread.execute(() -> initialized = false);
		FlexLink.LOGGER.i(TAG, "释放P2pLink完成");
	}

	/**
	 * Delegates straight to the client; no state check is made here.
	 */
	@Override
	public Single<FlexResponse> requestRx(FlexRequest request) {
		return flexClient.requestRx(request);
	}

	/**
	 * Each call gets its own done flag and results map. done is set only after the state checks
	 * pass, so a call rejected because another scan is running does not stop that scan in
	 * doFinally. The workThread part installs the DNS-SD listeners, then clears service requests,
	 * adds one and starts discovery, and sets RUNNING once discovery starts. Only after that is
	 * the result stream built from scanResultSubject, emitting the updated device list for each
	 * device that tryIdentifyDevice completes.
	 */
	@Override
	public Observable<List<Device>> startScanRx() {
		AtomicBoolean done = new AtomicBoolean();
		Map<WifiP2pDevice, Pair<P2pDevice, boolean[]>> results = new HashMap<>();
		return Completable
				.create(emitter -> {
					FlexLink.LOGGER.i(TAG, "准备扫描设备");
					// P2P通道可用性判断
					ensureP2pEnabled();
					// 连接状态判断
					if (isConnected())
						throw new IllegalStateException("当前已连接设备，不允许扫描");
					// 扫描状态判断
					if (scanState != RunningState.IDLE)
						throw new IllegalStateException("当前已在扫描中，不允许重复扫描");
					// 设置状态
					scanState = RunningState.STARTING;
					// 扫描是否由我们自己启动
					done.set(true);
					// A group this device is already in is removed before discovery, with failures
					// ignored; empty connection info leaves wifiP2pInfo null and skips the
					// removal.
					WifiP2pInfo wifiP2pInfo = P2pMangerRx.requestConnectionInfoRx(p2pManager, p2pChannel).onErrorComplete().blockingGet();
					if (wifiP2pInfo != null && wifiP2pInfo.groupFormed) {
						FlexLink.LOGGER.w(TAG, "发现当前正连接到预期外的P2P组，为了能正常扫描，即将断开该P2P组");
						P2pMangerRx.removeGroupRx(applicationContext, p2pManager, p2pChannel).onErrorComplete().blockingAwait();
					}
					// 准备扫描
					scanResultSubject = ReplaySubject.create();
					p2pManager.setDnsSdResponseListeners(p2pChannel,
							(instanceName, registrationType, srcDevice) -> {
								FlexLink.LOGGER.d(TAG, "发现服务 instanceName=" + instanceName + " registrationType=" + registrationType + " srcDevice=" + srcDevice.deviceName);
								// The subject is null once stopScanRx has ended the scan, so late
								// callbacks are only logged.
								if (scanResultSubject != null)
									scanResultSubject.onNext(new P2pServiceScanResult(srcDevice, instanceName, registrationType));
								else
									FlexLink.LOGGER.e(TAG, "scanResultSubject==null");
							},
							(fullDomainName, txtRecordMap, srcDevice) -> {
								// TXT记录中含有热点密码，只记录其键
								FlexLink.LOGGER.d(TAG, "发现txt记录 fullDomainName=" + fullDomainName + " txtRecordMap=" + (txtRecordMap != null ? txtRecordMap.keySet() : null) + " srcDevice=" + srcDevice.deviceName);
								if (scanResultSubject != null)
									scanResultSubject.onNext(new P2pServiceScanResult(srcDevice, fullDomainName, txtRecordMap));
								else
									FlexLink.LOGGER.e(TAG, "scanResultSubject==null");
							});
					WifiP2pDnsSdServiceRequest serviceRequest = WifiP2pDnsSdServiceRequest.newInstance();
					// A failure to clear old requests is ignored. A failure to add the request or
					// start discovery fails the scan, and doFinally then resets STARTING.
					P2pMangerRx.clearServiceRequestsRx(p2pManager, p2pChannel).onErrorComplete()
							.andThen(P2pMangerRx.addServiceRequestRx(p2pManager, p2pChannel, serviceRequest))
							// 启动发现
							.andThen(P2pMangerRx.discoverServicesRx(p2pManager, p2pChannel))
							// 启动成功后更新状态
							.doOnComplete(() -> {
								FlexLink.LOGGER.i(TAG, "扫描设备中...");
								scannedDevices.clear();
								// 修改状态
								scanState = RunningState.RUNNING;
								postEvent(LinkEvent.SCAN_STATED, null);
								// 首次提供一个空的扫描结果清单（清空旧的）
								postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
							})
							.blockingAwait();
					emitter.onComplete();
				})
				.subscribeOn(Schedulers.from(workThread))
				.andThen(Observable.<List<Device>>defer(() ->
						// 扫描结果流
						scanResultSubject.observeOn(Schedulers.io())
								.map(result -> {
									// results belongs only to this scan's stream, and onNext calls
									// arrive one at a time on the io scheduler.
									Device device = tryIdentifyDevice(result, results);
									if (device != null)
										return Optional.of(device);
									else
										return Optional.<Device>absent();
								})
								// 丢弃不存在设备的扫描结果
								.filter(r -> r.isPresent())
								// 处理扫描结果
								.map(r -> {
									Device device = r.get();
									FlexLink.LOGGER.i(TAG, "发现设备 " + device);
									synchronized (scannedDevices) {
										// An earlier entry for the same WifiP2pDevice is replaced;
										// i-- keeps the index on the element that slid into the
										// removed slot.
										for (int i = 0; i < scannedDevices.size(); i++)
											if (scannedDevices.get(i) instanceof P2pDevice &&
													Objects.equals(((P2pDevice) scannedDevices.get(i)).getP2pDevice(), ((P2pDevice) device).getP2pDevice()))
												scannedDevices.remove(i--);
									}
									// 添加该设备
									scannedDevices.add(device);
									postEvent(LinkEvent.SCAN_RESULT_UPDATED, getScannedDevices());
									// The caller receives a read-only view, while listeners get
									// the list through SCAN_RESULT_UPDATED.
									return Collections.unmodifiableList(getScannedDevices());
								})
				))
				.doOnError(throwable -> {
					// Posted both for start failures and for a stream that stopScanRx ended with
					// an error, for example when P2P becomes unavailable.
					FlexLink.LOGGER.e(TAG, "扫描设备失败", throwable);
					postEvent(LinkEvent.SCAN_FAILED, throwable);
				})
				.doFinally(() -> {
					// 复位状态
					if (scanState == RunningState.STARTING)
						scanState = RunningState.IDLE;
					// 关闭自己
					if (done.get())
						stopScanRx().subscribe();
				});
	}

	/**
	 * On workThread, reuses the group if this device already owns it; otherwise it removes any
	 * group and creates one within 5 seconds. It then replaces the advertised local service with
	 * one whose TXT record describes this group and config. A call while RUNNING is allowed and
	 * republishes the record. The FlexServer starts only when not already running, so a running
	 * server keeps its port and the request listener bound when it started.
	 */
	@Override
	public Completable startServerRx(ServerConfig config) {
		return Completable.create(emitter -> {
			FlexLink.LOGGER.i(TAG, "准备启动服务器");
			// P2P通道可用性判断
			ensureP2pEnabled();
			// 类型判断
			if (!(config instanceof P2pServerConfig))
				throw new IllegalArgumentException("config 必须为 P2pServerConfig 类型");
			P2pServerConfig p2pServerConfig = (P2pServerConfig) config;
			// 状态判断
			if (serverState == RunningState.IDLE)
				serverState = RunningState.STARTING;
			else if (serverState == RunningState.STARTING ||
					serverState == RunningState.STOPPING)
				throw new IllegalStateException("服务器状态不正确，不允许运行");
			// Errors here are ignored; a null or non-owner result leads to recreating the group
			// below.
			WifiP2pInfo wifiP2pInfo = P2pMangerRx.requestConnectionInfoRx(p2pManager, p2pChannel).onErrorComplete().blockingGet();
			WifiP2pGroup wifiP2pGroup = P2pMangerRx.requestGroupInfoRx(p2pManager, p2pChannel).onErrorComplete().blockingGet();
			if (wifiP2pInfo == null || !wifiP2pInfo.isGroupOwner) {
				// 重建P2P组
				Pair<WifiP2pInfo, WifiP2pGroup> connectionResult = P2pMangerRx.removeGroupRx(applicationContext, p2pManager, p2pChannel).onErrorComplete()
						.andThen(P2pMangerRx.createGroupRx(applicationContext, p2pManager, p2pChannel))
						.timeout(5, TimeUnit.SECONDS).blockingGet();
				wifiP2pInfo = connectionResult.first;
				wifiP2pGroup = connectionResult.second;
			}
			// 构造TXT记录和实例名
			String instanceName = createInstanceName();
			// An oversized record throws here, which fails the start through doOnError.
			Map<String, String> txtRecordMap = createServiceTxtRecord(p2pServerConfig, wifiP2pInfo, wifiP2pGroup);
			String serviceType = P2pValues.SERVICE_TYPE;
			// 添加本地服务
			WifiP2pDnsSdServiceInfo serviceInfo = WifiP2pDnsSdServiceInfo.newInstance(instanceName, serviceType, txtRecordMap);
			// TXT记录中含有热点密码，只记录其键
			FlexLink.LOGGER.d(TAG, "P2P服务 instanceName=" + instanceName + " serviceType=" + serviceType + " txtRecord=" + txtRecordMap.keySet());
			// 开放自己作为服务
			P2pMangerRx.clearLocalServicesRx(p2pManager, p2pChannel).onErrorComplete()
					.andThen(P2pMangerRx.addLocalServiceRx(p2pManager, p2pChannel, serviceInfo)).blockingAwait();
			// 启动服务器
			if (!flexServer.isRunning()) {
				// Listeners are replaced only when the server is being started, so the request
				// handler captures this call's config.
				flexServer.clearEventListener();
				flexServer.addEventListener(new FlexServer.EventListener() {
					@Override
					public void onRequest(Channel client, FlexRequest request) {
						if (p2pServerConfig.getOnRequestListener() != null)
							p2pServerConfig.getOnRequestListener().onRequest(flexServer, client, request);
					}

					@Override
					public void onStopped() {
						// 以异步方式关闭自己，避免死循环
						stopServerRx().subscribe();
					}
				});
				// Blocks until the server has started on the configured port.
				flexServer.startRx(p2pServerConfig.getPort()).blockingAwait();
			}
			FlexLink.LOGGER.i(TAG, "启动服务器成功");
			serverState = RunningState.RUNNING;
			postEvent(LinkEvent.SERVER_STARTED, null);
			emitter.onComplete();
		}).subscribeOn(Schedulers.from(workThread))
				.doOnError(throwable -> {
					FlexLink.LOGGER.e(TAG, "启动服务器失败", throwable);
					postEvent(LinkEvent.SERVER_FAILED, throwable);
				})
				.doFinally(() -> {
					// 复位状态
					if (serverState == RunningState.STARTING)
						serverState = RunningState.IDLE;
				});
	}

	/**
	 * Stops the scan without an error, so the result stream completes normally.
	 */
	@Override
	public Completable stopScanRx() {
		return stopScanRx(null);
	}

	/**
	 * An IDLE state completes at once. Otherwise it stops the FlexServer and, if a group is
	 * formed, withdraws the local services and removes the group. P2P failures are swallowed, so
	 * the state still reaches IDLE and SERVER_STOPPED is posted.
	 */
	@Override
	public Completable stopServerRx() {
		return Completable.create(emitter -> {
			if (serverState == RunningState.IDLE)
				emitter.onComplete();
			else {
				FlexLink.LOGGER.i(TAG, "准备停止服务器");
				serverState = RunningState.STOPPING;
				// 停止服务器
				if (flexServer.isRunning())
					flexServer.stopRx().onErrorComplete().blockingAwait();
				try {
					// P2P通道可用性判断
					ensureP2pEnabled();
					if (P2pMangerRx.requestConnectionInfoRx(p2pManager, p2pChannel).onErrorComplete().blockingGet().groupFormed) {
						// 取消服务
						P2pMangerRx.clearLocalServicesRx(p2pManager, p2pChannel).onErrorComplete()
								.andThen(P2pMangerRx.removeGroupRx(applicationContext, p2pManager, p2pChannel)).onErrorComplete().blockingAwait();
					}
				} catch (Throwable ignore) {
				}
				FlexLink.LOGGER.i(TAG, "停止服务器成功");
				serverState = RunningState.IDLE;
				postEvent(LinkEvent.SERVER_STOPPED, null);
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.from(workThread))
				.doOnError(throwable -> FlexLink.LOGGER.e(TAG, "停止服务器失败", throwable));
	}

	/**
	 * Ends the scan result stream with the given error, or completes it when the error is null,
	 * then clears service requests. The scan Observable's doFinally calls stopScanRx again; that
	 * call queues behind this task, finds IDLE and completes at once.
	 */
	private Completable stopScanRx(Throwable throwable) {
		return Completable.create(emitter -> {
			if (scanState == RunningState.IDLE)
				emitter.onComplete();
			else {
				FlexLink.LOGGER.i(TAG, "准备停止扫描设备");
				scanState = RunningState.STOPPING;
				// 结束扫描设备流
				if (scanResultSubject != null) {
					if (throwable != null)
						scanResultSubject.onError(throwable);
					else
						scanResultSubject.onComplete();
					// With the subject nulled, later DNS-SD callbacks only log, and the next scan
					// creates its own subject.
					scanResultSubject = null;
				}
				try {
					// P2P通道可用性判断
					ensureP2pEnabled();
					// 清空ServiceRequest
					P2pMangerRx.clearServiceRequestsRx(p2pManager, p2pChannel).onErrorComplete().blockingAwait();
				} catch (Throwable ignore) {
				}
				FlexLink.LOGGER.i(TAG, "停止扫描设备成功");
				scanState = RunningState.IDLE;
				postEvent(LinkEvent.SCAN_STOPPED, null);
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.from(workThread))
				.doOnError(tr -> FlexLink.LOGGER.e(TAG, "停止扫描设备失败", tr));
	}
}
