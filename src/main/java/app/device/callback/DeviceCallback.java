/*
 * Generic callback that receives a device identity, a request id and typed data.
 */
package app.device.callback;

import com.lc.device.model.DeviceIdentity;

public interface DeviceCallback<T> {

    void transform(DeviceIdentity deviceIdentity, String requestId, T data);
}
