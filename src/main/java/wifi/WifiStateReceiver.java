package wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Tells its listener when Wi-Fi is switched off and when it has an address again.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    private NetworkListener listener;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            listener.onWlanClosed();
        } else if (wifiManager.getConnectionInfo().getIpAddress() != 0) {
            listener.onNetworkEvent(1);
        }
    }
}
