/*
 * Callback that receives each found device as a UdpDeviceInfo.
 */
package app.udp;

import com.solvebex.smart.model.UdpDeviceInfo;

public interface SearchDeviceListener {

    void onDeviceFound(UdpDeviceInfo deviceInfo);
}
