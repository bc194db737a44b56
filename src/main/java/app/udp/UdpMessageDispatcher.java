/*
 * Turns incoming UDP packets into typed callbacks for registered listeners. onDataReceived checks
 * the shared header (bytes 0 to 2 fixed, bytes 3 to 6 a big-endian content length, byte 7 the
 * command) and hands the packet to the one notify method for that command. Each notify method
 * returns early when its listener list is empty, then validates the lengths, decodes the payload
 * from byte 8 onward, and calls every listener in its list in registration order. Listener lists
 * are shared mutable state, changed only through the add and remove methods. The single instance
 * is reached through getInstance.
 */
package app.udp;

import com.solvebex.smart.model.UdpDeviceInfo;

import app.log.Logger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UdpMessageDispatcher implements UdpListener {

    /**
     * One list per reply kind. add does not check for duplicates, so a listener registered twice
     * is called twice per packet, and each remove call takes out only one occurrence.
     */
    private List<SearchDeviceListener> searchDeviceListeners = new ArrayList<>();
    private List<PictureSizeListener> pictureSizeListeners = new ArrayList<>();
    private List<DisplayListener> displayListeners = new ArrayList<>();
    private List<ScrollTextListener> scrollTextListeners = new ArrayList<>();
    private List<VolumeListener> volumeListeners = new ArrayList<>();
    private List<FloorEditListener> floorListeners = new ArrayList<>();
    private List<OpbTypeListener> opbTypeListeners = new ArrayList<>();
    private List<AppUpdateListener> appUpdateListeners = new ArrayList<>();
    private List<EnergySleepListener> energySleepListeners = new ArrayList<>();
    private List<DeviceNameListener> deviceNameListeners = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to reach the dispatcher.
     */
    private UdpMessageDispatcher() {

    }

    /**
     * The header of status-reply handlers. The empty-listener check runs before any validation, so
     * a malformed packet is logged as malformed only when someone is listening.
     */
    private void notifyAppUpdate(byte[] msg, int msgLen) {
        if (appUpdateListeners.isEmpty()) {
            Logger.log("App update message listener list is empty!!!");
            return;
        }
        // 9 is the 7-byte prefix, the command byte, and one status byte at index 8.
        if (msgLen < 9) {
            Logger.log("App update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        // Big-endian unsigned read of bytes 3 to 6. For example, 00 00 03 86 gives 3<<8 plus 134,
        // which is 902. The value counts everything after byte 6, so a 9-byte packet carries 2.
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        // 2 covers the command byte plus the status byte. Larger values are accepted, and the
        // extra bytes are ignored.
        if (contentLen < 2) {
            Logger.log("App update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (AppUpdateListener l : appUpdateListeners) {
            // Success here means the status byte equals 0. Any other value reports false.
            l.onAppUpdateResult(flag == 0);
        }
    }

    private void notifyDeviceName(byte[] msg, int msgLen) {
        if (deviceNameListeners.isEmpty()) {
            Logger.log("Device name and network update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("Device name and network update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Device name and network update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (DeviceNameListener l : deviceNameListeners) {
            // Unlike the app-update and display handlers, this one reports true only when the
            // status byte equals 1.
            l.onDeviceNameUpdated(flag == 1);
        }
    }

    private void notifyDisplay(byte[] msg, int msgLen) {
        if (displayListeners.isEmpty()) {
            Logger.log("Display update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("Display update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Display update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (DisplayListener l : displayListeners) {
            // The display reply, like the app update, treats 0 as success.
            l.onDisplayUpdated(flag == 0);
        }
    }

    /**
     * Same validation as the other status replies. It reports true only for a status byte of 1.
     */
    private void notifyEnergySleep(byte[] msg, int msgLen) {
        if (energySleepListeners.isEmpty()) {
            Logger.log("Energy sleep mode update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("Energy sleep mode update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Energy sleep mode update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (EnergySleepListener l : energySleepListeners) {
            l.onEnergySleepUpdated(flag == 1);
        }
    }

    /**
     * Same validation as the other status replies. It reports true only for a status byte of 1.
     */
    private void notifyFloorSettings(byte[] msg, int msgLen) {
        if (floorListeners.isEmpty()) {
            Logger.log("Floor settings update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("FLOOR settings update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Floor settings update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (FloorEditListener l : floorListeners) {
            l.onFloorSettingsUpdated(flag == 1);
        }
    }

    /**
     * Same validation as the other status replies. It reports true only for a status byte of 1.
     */
    private void notifyOpbType(byte[] msg, int msgLen) {
        if (opbTypeListeners.isEmpty()) {
            Logger.log("OPB Type update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("OPB Type update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("OPB Type update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (OpbTypeListener l : opbTypeListeners) {
            l.onOpbTypeUpdated(flag == 1);
        }
    }

    /**
     * The payload holds two 11-byte records, each a type byte followed by a 10-byte zero-padded
     * "WxH" text. Each record is decoded on its own, so listeners can get zero, one, or two
     * onPictureSize calls per packet.
     */
    private void notifyPictureSize(byte[] msg, int msgLen) {
        if (pictureSizeListeners.isEmpty()) {
            Logger.log("Picture size message listener list is empty!!!");
            return;
        }
        // 30 is the 8-byte prefix plus two 11-byte records. 23 in the next check is the same size
        // minus the first 7 bytes.
        if (msgLen < 30) {
            Logger.log("Picture size message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 23) {
            Logger.log("Picture size content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int type = Byte.toUnsignedInt(msg[8]);
        // Bytes 9 to 18 hold the first size text. The loop below cuts it at the first zero byte,
        // and a full 10-byte field with no zero is kept whole.
        byte[] res = Arrays.copyOfRange(msg, 9, 19);
        int resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        String sizeStr = new String(res, 0, resLen, StandardCharsets.UTF_8);
        Logger.log("Picture size type %d, size %s", type, sizeStr);
        // For example, "800x480" splits into "800" and "480", giving width 800 and height 480. A
        // text without exactly one usable "x" split, including an empty field, is skipped after
        // logging and notifies nobody.
        String[] sizeArray = sizeStr.split("x");
        if (sizeArray.length == 2) {
            try {
                int width = Integer.parseInt(sizeArray[0]);
                int height = Integer.parseInt(sizeArray[1]);
                for (PictureSizeListener l : pictureSizeListeners) {
                    l.onPictureSize(type, width, height);
                }
            } catch (NumberFormatException e) {
                Logger.log("Picture size format error!!! Size %s", sizeStr);
            }
        }
        // The second record starts at byte 19, with its text in bytes 20 to 29, and is handled the
        // same way.
        type = Byte.toUnsignedInt(msg[19]);
        res = Arrays.copyOfRange(msg, 20, 30);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        sizeStr = new String(res, 0, resLen, StandardCharsets.UTF_8);
        Logger.log("Picture logo size type %d, size %s", type, sizeStr);
        sizeArray = sizeStr.split("x");
        if (sizeArray.length == 2) {
            try {
                int width = Integer.parseInt(sizeArray[0]);
                int height = Integer.parseInt(sizeArray[1]);
                for (PictureSizeListener l : pictureSizeListeners) {
                    l.onPictureSize(type, width, height);
                }
            } catch (NumberFormatException e) {
                Logger.log("Picture logo size format error!!! Size %s", sizeStr);
            }
        }
    }

    private void notifyScrollText(byte[] msg, int msgLen) {
        if (scrollTextListeners.isEmpty()) {
            Logger.log("Scrolling text update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("Scrolling text update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Scrolling text update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (ScrollTextListener l : scrollTextListeners) {
            l.onScrollTextUpdated(flag == 1);
        }
    }

    /**
     * Requires an exact 162-byte packet and builds one UdpDeviceInfo from fixed offsets. Text
     * fields are cut at their first zero byte, and field widths run 6 (MAC), 30 (name), five times
     * 15 (addresses), 1 (IP type), 32 (id), and 10 (version).
     */
    private void notifySearchDevice(String senderIp, byte[] msg, int msgLen) {
        if (searchDeviceListeners.isEmpty()) {
            Logger.log("Search device message listener list is empty!!!");
            return;
        }
        // Exact matches, unlike the minimum checks elsewhere: 162 total bytes, and 155 for the
        // content length, which is 162 minus 7.
        if (msgLen != 162) {
            Logger.log("Search device message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen != 155) {
            Logger.log("Search device content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        UdpDeviceInfo deviceInfo = new UdpDeviceInfo();
        byte[] res = Arrays.copyOfRange(msg, 8, 14);
        StringBuilder macAddr = new StringBuilder();
        // Formats the 6 raw bytes as lowercase two-digit hex joined by colons. For example, 0A 1B
        // 2C 3D 4E 5F gives "0a:1b:2c:3d:4e:5f".
        for (int i = 0; i < 6; i++) {
            macAddr.append(String.format("%02x", Byte.toUnsignedInt(res[i])));
            if (i != 5) {
                macAddr.append(":");
            }
        }
        deviceInfo.setMacAddress(macAddr.toString());
        Logger.log("Search device mac address %s", deviceInfo.getMacAddress());
        // Device name in bytes 14 to 43. This zero-terminator scan repeats for each text field
        // that follows.
        res = Arrays.copyOfRange(msg, 14, 44);
        int resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setDeviceName(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device name %s", deviceInfo.getDeviceName());
        // In this reply the addresses come in the order IP (44), mask (59), gateway (74), DNS1
        // (89), and DNS2 (104).
        res = Arrays.copyOfRange(msg, 44, 59);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setIpAddress(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device ip address %s", deviceInfo.getIpAddress());
        res = Arrays.copyOfRange(msg, 59, 74);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setMaskAddress(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device mask address %s", deviceInfo.getMaskAddress());
        res = Arrays.copyOfRange(msg, 74, 89);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setGwAddress(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device gw address %s", deviceInfo.getGwAddress());
        res = Arrays.copyOfRange(msg, 89, 104);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setDns1(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device dns1 address %s", deviceInfo.getDns1());
        res = Arrays.copyOfRange(msg, 104, 119);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setDns2(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device dns2 address %s", deviceInfo.getDns2());
        // Byte 119 is stored as the raw signed byte, with no text decoding.
        deviceInfo.setIpType(msg[119]);
        Logger.log("Search device ip type %d", deviceInfo.getIpType());
        res = Arrays.copyOfRange(msg, 120, 152);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setDeviceId(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device device id %s", deviceInfo.getDeviceId());
        // The version occupies the last 10 bytes, 152 to 161, which ends exactly at the required
        // 162-byte length.
        res = Arrays.copyOfRange(msg, 152, 162);
        resLen = res.length;
        for (int i = 0; i < res.length; i++) {
            if (res[i] == 0) {
                resLen = i;
                break;
            }
        }
        deviceInfo.setVersion(new String(res, 0, resLen, StandardCharsets.UTF_8));
        Logger.log("Search device version %s", deviceInfo.getVersion());
        // The sender IP comes from the transport, not the payload, so it can differ from the IP
        // address the device reports in bytes 44 to 58.
        deviceInfo.setSenderIp(senderIp);
        Logger.log("Search device sender ip %s", deviceInfo.getSenderIp());
        // Every listener receives the same UdpDeviceInfo object.
        for (SearchDeviceListener l : searchDeviceListeners) {
            l.onDeviceFound(deviceInfo);
        }
    }

    private void notifyVolume(byte[] msg, int msgLen) {
        if (volumeListeners.isEmpty()) {
            Logger.log("Volume settings update message listener list is empty!!!");
            return;
        }
        if (msgLen < 9) {
            Logger.log("Volume settings update message length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        int contentLen = (Byte.toUnsignedInt(msg[3]) << 24) + (Byte.toUnsignedInt(msg[4]) << 16) +
                (Byte.toUnsignedInt(msg[5]) << 8) + Byte.toUnsignedInt(msg[6]);
        if (contentLen < 2) {
            Logger.log("Volume settings update content length error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        byte flag = msg[8];
        for (VolumeListener l : volumeListeners) {
            l.onVolumeUpdated(flag == 1);
        }
    }

    /**
     * Removes the first equal registration. An unknown listener is ignored.
     */
    public void removeFloorListener(FloorEditListener f) {
        floorListeners.remove(f);
    }

    public void removeOpbTypeListener(OpbTypeListener o) {
        opbTypeListeners.remove(o);
    }

    public void removePictureSizeListener(PictureSizeListener p) {
        pictureSizeListeners.remove(p);
    }

    public void removeScrollTextListener(ScrollTextListener s) {
        scrollTextListeners.remove(s);
    }

    public void removeSearchDeviceListener(SearchDeviceListener s) {
        searchDeviceListeners.remove(s);
    }

    public void removeVolumeListener(VolumeListener v) {
        volumeListeners.remove(v);
    }

    /**
     * Entry point for each received datagram. Only the first msgLen bytes of msg are treated as
     * the packet.
     */
    @Override
    public void onDataReceived(String senderIp, byte[] msg, int msgLen) {
        // 8 bytes is the smallest packet that still contains a command byte at index 7.
        if (msgLen < 8) {
            Logger.log("receive udp message but length error %d!!!", msgLen);
            return;
        }
        // every packet starts with 'L', 'D', 0x01; byte 7 is the command
        if (msg[0] != 0x4c || msg[1] != 0x44 || msg[2] != 0x01) {
            Logger.log("Search device message error!!! Message %s", Arrays.toString(Arrays.copyOf(msg, msgLen)));
            return;
        }
        // The command is compared as a signed byte, so values of 0x80 and above need the (byte)
        // cast used in these comparisons.
        byte cmd = msg[7];
        if (cmd == (byte) 0x11) {
            notifySearchDevice(senderIp, msg, msgLen);
        } else if (cmd == (byte) 0x30) {
            notifyPictureSize(msg, msgLen);
        } else if (cmd == (byte) 0x71) {
            notifyDisplay(msg, msgLen);
        } else if (cmd == (byte) 0x15) {
            notifyScrollText(msg, msgLen);
        } else if (cmd == (byte) 0x13) {
            notifyVolume(msg, msgLen);
        } else if (cmd == (byte) 0x1b) {
            notifyFloorSettings(msg, msgLen);
        } else if (cmd == (byte) 0x14) {
            notifyOpbType(msg, msgLen);
        } else if (cmd == (byte) 0x70) {
            notifyAppUpdate(msg, msgLen);
        } else if (cmd == (byte) 0x18) {
            notifyEnergySleep(msg, msgLen);
        } else if (cmd == (byte) 0x12) {
            notifyDeviceName(msg, msgLen);
        } else {
            // cmd is logged as a signed byte, so unknown commands of 0x80 and above appear as
            // negative numbers.
            Logger.log("receive udp message but ignore %d!!!", cmd);
        }
    }

    public void addAppUpdateListener(AppUpdateListener a) {
        appUpdateListeners.add(a);
    }

    public void addDeviceNameListener(DeviceNameListener d) {
        deviceNameListeners.add(d);
    }

    public void addDisplayListener(DisplayListener d) {
        displayListeners.add(d);
    }

    public void addEnergySleepListener(EnergySleepListener e) {
        energySleepListeners.add(e);
    }

    public void addFloorListener(FloorEditListener f) {
        floorListeners.add(f);
    }

    public void addOpbTypeListener(OpbTypeListener o) {
        opbTypeListeners.add(o);
    }

    public void addPictureSizeListener(PictureSizeListener p) {
        pictureSizeListeners.add(p);
    }

    public void addScrollTextListener(ScrollTextListener s) {
        scrollTextListeners.add(s);
    }

    public void addSearchDeviceListener(SearchDeviceListener sd) {
        searchDeviceListeners.add(sd);
    }

    public void addVolumeListener(VolumeListener v) {
        volumeListeners.add(v);
    }

    public void removeAppUpdateListener(AppUpdateListener a) {
        appUpdateListeners.remove(a);
    }

    public void removeDeviceNameListener(DeviceNameListener d) {
        deviceNameListeners.remove(d);
    }

    public void removeDisplayListener(DisplayListener d) {
        displayListeners.remove(d);
    }

    public void removeEnergySleepListener(EnergySleepListener e) {
        energySleepListeners.remove(e);
    }

    /**
     * Holder idiom. The JVM initializes this nested class once, on the first getInstance call, so
     * the instance is created lazily and only once.
     */
    private static abstract class InstanceHolder {

        private static UdpMessageDispatcher instance = new UdpMessageDispatcher();
    }

    /**
     * Every call returns the same dispatcher, so listeners registered anywhere share the same
     * lists.
     */
    public static UdpMessageDispatcher getInstance() {
        return InstanceHolder.instance;
    }
}
