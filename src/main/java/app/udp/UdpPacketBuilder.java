/*
 * Builds outgoing UDP packets with the same header that the dispatcher parses: bytes 0 to 2 fixed,
 * bytes 3 to 6 a big-endian count of the bytes after byte 6, byte 7 the command, then a
 * fixed-layout payload. Each static builder allocates a zeroed array of a fixed size and writes
 * fields at set offsets. Text is UTF-8 and left zero-padded, so it ends at the first zero byte.
 * Some builders return null for empty text input.
 */
package app.udp;

import android.text.TextUtils;

import com.solvebex.smart.model.DisplayFloorUpdateItem;
import com.solvebex.smart.net.ftp.FtpService;

import java.nio.charset.Charset;
import java.util.List;

public abstract class UdpPacketBuilder {

    /**
     * Command 0x60 with byte 8 left at 0. Fields are deviceId at 9 (100 bytes), version at 109
     * (30), "admin" at 139 (10), and FtpService.password at 149 (10), which ends at byte 158.
     */
    public static byte[] buildDeviceConfig(String deviceId, String version) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(version)) {
            return null;
        }
        byte[] msg = new byte[159];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        // 152 is 159 minus 7, the same length rule the dispatcher applies to replies.
        msg[6] = (byte) 152;
        msg[7] = (byte) 0x60;
        msg[8] = 0;//div mode
        byte[] res = deviceId.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 9, res.length);
        res = version.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 109, res.length);
        res = "admin".getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 139, res.length);
        res = FtpService.password.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 149, res.length);
        return msg;
    }

    /**
     * Command 0x02. Byte 8 is 0 for DHCP and 1 for static. The address strings are read only in
     * static mode, and then none of them may be null.
     */
    public static byte[] buildNetworkSettings(String deviceId, boolean dhcp, String ipAddr, String maskAddr, String gwAddr, String dns1Addr,
                                              String dns2Addr) {
        byte[] msg = new byte[115];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = (byte) 108;
        msg[7] = (byte) 0x02;
        msg[8] = (byte) (dhcp ? 0 : 1);
        msg[9] = (byte) (!TextUtils.isEmpty(deviceId) ? 1 : 0);
        byte[] res;
        if (msg[8] == 1) {
            res = ipAddr.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 10, res.length);
            // The gateway is written before the mask (10 IP, 25 gateway, 40 mask, 55 DNS1, 70
            // DNS2), which differs from the mask-then-gateway order in the search reply.
            res = gwAddr.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 25, res.length);
            res = maskAddr.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 40, res.length);
            res = dns1Addr.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 55, res.length);
            res = dns2Addr.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 70, res.length);
        }
        // Byte 9 flags whether a device id follows at offset 85. When it is 0, those 30 bytes stay
        // zero.
        if (msg[9] == 1) {
            res = deviceId.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, 85, res.length);
        }
        return msg;
    }

    /**
     * Same layout as buildDeviceConfig but with command 0x61, and byte 8 carries screenDiv
     * truncated to its low 8 bits.
     */
    public static byte[] buildSetDeviceConfig(int screenDiv, String deviceId, String version) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(version)) {
            return null;
        }
        byte[] msg = new byte[159];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = (byte) 152;
        msg[7] = (byte) 0x61;
        msg[8] = (byte) screenDiv;
        byte[] res = deviceId.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 9, res.length);
        res = version.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 109, res.length);
        res = "admin".getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 139, res.length);
        res = FtpService.password.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 149, res.length);
        return msg;
    }

    /**
     * Command 8, with byte 8 set to 1 to enable and 0 to disable.
     */
    public static byte[] buildSetDisplayEnabled(boolean enable) {
        byte[] msg = new byte[9];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 2;
        msg[7] = 8;
        msg[8] = (byte) (enable ? 1 : 0);
        return msg;
    }

    /**
     * Fixed 909-byte packet with room for 100 entries of 9 bytes each after the 9-byte head. Each
     * entry is a floor byte, a 4-byte code, and a 4-byte name.
     */
    public static byte[] buildFloorUpdate(List<DisplayFloorUpdateItem> floorItemList) {
        byte[] msg = new byte[909];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        // Bytes 5 and 6 together give 3*256+134, which is 902, or 909 minus 7.
        msg[5] = 3;
        msg[6] = (byte) 134;
        msg[7] = 11;
        // The count is written as one byte, so only its low 8 bits are sent.
        msg[8] = (byte) floorItemList.size();
        for (int i = 0; i < floorItemList.size(); i++) {
            DisplayFloorUpdateItem item = floorItemList.get(i);
            // Entry i starts at 9+9i. For example, i=2 puts the floor byte at 27, the code at 28
            // to 31, and the name at 32 to 35.
            int f = i * 9;
            msg[f + 9] = (byte) item.getPhysicalFloor();
            byte[] res = item.getFloorEncode().getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, f + 10, res.length);
            res = item.getFloorName().getBytes(Charset.forName("UTF-8"));
            System.arraycopy(res, 0, msg, f + 14, res.length);
        }
        return msg;
    }

    /**
     * Command 0x04 with the mode truncated to one byte at index 8.
     */
    public static byte[] buildSetModeValue(int mode) {
        byte[] msg = new byte[9];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 2;
        msg[7] = (byte) 0x04;
        msg[8] = (byte) mode;
        return msg;
    }

    /**
     * Header-only packet with content length 1, covering just the command byte.
     */
    public static byte[] buildDiscoverRequest() {
        byte[] msg = new byte[8];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 1;
        msg[7] = (byte) 0x20;
        return msg;
    }

    /**
     * Header-only packet like the discover request, with command 0xe0.
     */
    public static byte[] buildDiscoverReply() {
        byte[] msg = new byte[8];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 1;
        msg[7] = (byte) 0xe0;
        return msg;
    }

    /**
     * Command 5 with the UTF-8 text starting at byte 8. The text area runs to byte 207, which is
     * 200 bytes. Returns null for empty text.
     */
    public static byte[] buildSetText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        byte[] msg = new byte[208];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = (byte) 201;
        msg[7] = 5;
        byte[] res = text.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, msg, 8, res.length);
        return msg;
    }

    /**
     * Header-only packet with command 1.
     */
    public static byte[] buildHeartbeat() {
        byte[] msg = new byte[8];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 1;
        msg[7] = 1;
        return msg;
    }

    /**
     * Command 3. The pair is written in reverse, with v2 at byte 8 and v1 at byte 9, each cut to
     * one byte.
     */
    public static byte[] buildSetValuePair(int v1, int v2) {
        byte[] msg = new byte[10];
        msg[0] = 0x4c;
        msg[1] = 0x44;
        msg[2] = 0x01;
        msg[3] = 0;
        msg[4] = 0;
        msg[5] = 0;
        msg[6] = 3;
        msg[7] = 3;
        msg[8] = (byte) v2;
        msg[9] = (byte) v1;
        return msg;
    }
}
