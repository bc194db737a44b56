/*
 * Gathers the callbacks the setup pages send upward: serial and SN code edits, device search,
 * connection and binding, preview and detection state, config JSON, refreshes, and elevator
 * changes. An implementer must supply every method, even those a given page never calls.
 */
package app.listener;

import com.solvebex.flexlink.common.Device;
import com.solvebex.smart.model.Elevator;

/**
 * What the pages of the camera terminal setup ask of their host.
 */
public interface DeviceInfoListener {
    void onSerialNumberChanged(String serialNumber);

    void onSubmit();

    void onPrimaryAction();

    void onSearchStart();

    void onSearchCancel();

    void connectDevice(Device device);

    void onConnectedAction();

    void onBind(String deviceId);

    void onCancel();

    void onPreviewShown(boolean shown);

    void onSnCodeChanged(String snCode);

    void onDeviceSelected(String deviceId);

    void onRefresh();

    void onSubmitConfig(String json);

    void onNoAreasConfigured();

    void onDetectionStarted();

    void refreshDevice(String deviceId);

    void addElevator(Elevator elevator);

    void removeElevator(Elevator elevator);

    void selectElevator(Elevator elevator);
}
