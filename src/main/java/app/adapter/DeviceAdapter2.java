/*
 * Fills rows inflated from StatsTextBinding with the fields of UdpDeviceInfo items, through
 * BaseQuickAdapter's create-and-bind callbacks. onCreateViewHolder inflates a row, and
 * onBindViewHolder casts the holder and item and hands both to bindDevice. Each of the five labels
 * gets the device's value, or the shared StringRes.emptyValue placeholder when that value is
 * missing, so a reused row never keeps text from an earlier device.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.UdpDeviceInfo;

import res.StringRes;

import app.binding2.StatsTextBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

public class DeviceAdapter2 extends BaseQuickAdapter {

  public DeviceAdapter2() {
    // The adapter starts with an empty list, so no rows appear until items are supplied through
    // the base class.
    super(new ArrayList<>());
  }

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    // The casts assume every item is a UdpDeviceInfo and every holder came from onCreateViewHolder
    // below. Any other type throws ClassCastException.
    bindDevice((DeviceViewHolder) holder, position, (UdpDeviceInfo) item);
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so either case falls back to the placeholder.
   * For example, a device with no name shows emptyValue in labelNine.
   */
  protected void bindDevice(DeviceViewHolder holder, int position, UdpDeviceInfo deviceInfo) {
    // device id
    if (TextUtils.isEmpty(deviceInfo.getDeviceId())) {
      holder.binding.labelTwo.setText(StringRes.emptyValue);
    } else {
      holder.binding.labelTwo.setText(deviceInfo.getDeviceId());
    }
    // name of device
    if (TextUtils.isEmpty(deviceInfo.getDeviceName())) {
      holder.binding.labelNine.setText(StringRes.emptyValue);
    } else {
      holder.binding.labelNine.setText(deviceInfo.getDeviceName());
    }
    // ip address
    if (TextUtils.isEmpty(deviceInfo.getIpAddress())) {
      holder.binding.labelFour.setText(StringRes.emptyValue);
    } else {
      holder.binding.labelFour.setText(deviceInfo.getIpAddress());
    }
    // mac address
    if (TextUtils.isEmpty(deviceInfo.getMacAddress())) {
      holder.binding.labelSix.setText(StringRes.emptyValue);
    } else {
      holder.binding.labelSix.setText(deviceInfo.getMacAddress());
    }
    // version
    if (TextUtils.isEmpty(deviceInfo.getVersion())) {
      holder.binding.labelTen.setText(StringRes.emptyValue);
    } else {
      holder.binding.labelTen.setText(deviceInfo.getVersion());
    }
  }

  @Override
  protected DeviceViewHolder onCreateViewHolder(
      Context context, ViewGroup viewGroup, int viewType) {
    return DeviceViewHolder.create(context, viewGroup);
  }

  public static class DeviceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the inflated row. bindDevice reads the labels straight from this field, since the
     * enclosing class can see it.
     */
    private StatsTextBinding binding;

    private DeviceViewHolder(StatsTextBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static DeviceViewHolder create(Context context, ViewGroup viewGroup) {
      // attachToParent is false because RecyclerView attaches the row itself. The parent is passed
      // only so the root's layout params are resolved against it.
      return new DeviceViewHolder(
          StatsTextBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
  }
}
