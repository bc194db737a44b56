/*
 * Builds the six pages of a ViewPager2 once, in a fixed order, and passes calls from the hosting
 * activity on to four of them. All pages receive the same listener at construction, and
 * createFragment returns these stored instances. Each remaining public method forwards to the
 * device search page, the camera bind page, the area config page or the device info page.
 * dispatchDevice sends the chosen device to the last three of these together.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvebex.flexlink.common.Device;
import com.solvebex.smart.fragment.CameraAreaConfigFragment;
import com.solvebex.smart.fragment.CameraBindFragment;
import com.solvebex.smart.fragment.DeviceInfoFragment;
import com.solvebex.smart.fragment.DeviceSearchFragment;
import com.solvebex.smart.fragment.PlaceholderFragment;
import com.solvebex.smart.fragment.SerialNumberInputFragment;
import com.solvebex.smart.model.DeviceStatus;

import java.util.ArrayList;
import java.util.List;

import app.listener.DeviceInfoListener;

public class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Page order is index order: 0 serial number input, 1 device search, 2 camera bind, 3 area
     * config, 4 device info, 5 placeholder.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * This field and the next three are kept separately so the forwarding methods can reach these
     * pages without indexing into pages.
     */
    private DeviceSearchFragment devicePage;
    private CameraBindFragment logPage;
    private CameraAreaConfigFragment panelPage;
    private DeviceInfoFragment statusPage;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity,
            DeviceInfoListener listener) {
        super(fragmentActivity);
        pages.add(new SerialNumberInputFragment(listener));
        devicePage = new DeviceSearchFragment(listener);
        pages.add(devicePage);
        logPage = new CameraBindFragment(listener);
        pages.add(logPage);
        panelPage = new CameraAreaConfigFragment(listener);
        pages.add(panelPage);
        statusPage = new DeviceInfoFragment(listener);
        pages.add(statusPage);
        pages.add(new PlaceholderFragment(listener));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the pre-built instance, so asking twice for the same position gives the same
        // fragment object.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public void refreshHeader() {
        devicePage.onWifiEnabled();
    }

    public void refreshAll() {
        // Touches two pages in one call: it stops the device search and hides the camera bind
        // preview.
        devicePage.stopSearch();
        logPage.hidePreview();
    }

    public void updateStatus(DeviceStatus status) {
        statusPage.showStatus(status);
    }

    public void clearStatus() {
        statusPage.showSearchPanel();
    }

    public void applyStatus(DeviceStatus status) {
        statusPage.showLoadingStatus(status);
    }

    public void clearPanel() {
        panelPage.resetAreas();
    }

    public void setPanelText(String abnormalState) {
        panelPage.restoreAlarmConfig(abnormalState);
    }

    /**
     * The buffer and length are passed on unchanged; the adapter does not check length against
     * bytes.length.
     */
    public void sendPanelData(byte[] bytes, int length) {
        panelPage.showCameraFrame(bytes, length);
    }

    public void showDevice(Device device) {
        devicePage.addDevice(device);
    }

    public void hideDevice(Device device) {
        devicePage.removeDevice(device);
    }

    public void filterDevices(String keyword) {
        devicePage.filterDevices(keyword);
    }

    public void handleLogBytes(byte[] bytes) {
        logPage.showPreview(bytes);
    }

    public void refreshDevices() {
        devicePage.restartSearch();
    }

    public void setPanelEnabled(boolean enabled) {
        panelPage.onDetectionStateChanged(enabled);
    }

    public void resetDevices() {
        devicePage.startSearch();
    }

    public void setDeviceList(List deviceList) {
        devicePage.showDevices(deviceList);
    }

    public void setLogFilter(String keyword) {
        logPage.setSnCode(keyword);
    }

    /**
     * The camera bind, area config and device info pages receive the same device object, in that
     * order.
     */
    public void dispatchDevice(Device device) {
        logPage.setDevice(device);
        panelPage.setDevice(device);
        statusPage.setDevice(device);
    }

    public void reloadDevices() {
        devicePage.startRefreshAnimation();
    }

}
