/*
 * Carries the parameters of an IoT property-read request: device, product, channel and target
 * device, the property keys to fetch, QoS, timeout and credentials. The private constructor means
 * instances come only from the nested Builder, whose chained calls collect values and whose
 * builder() method copies them into a new object. Host and MQTT host always return null, and
 * encryption and keep-alive always return false. The class is Serializable and marked @Keep, so
 * its members survive code shrinking.
 */
package com.lc.lib.http.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class IOTPropGetParam implements IIotGetPropParam, Serializable {
    private String deviceId;
    private String productId;
    private String channelId;
    private List<String> properties = new ArrayList<>();
    /**
     * The "" default does not survive a build, because builder() always passes the Builder's
     * value, which is null unless groupControlFlg(...) was called.
     */
    private String groupControlFlg = "";
    private int qos = 1;
    private AuthInfo client;
    private TargetDevice targetDevice;

    /**
     * Public, with no setter, so Builder.builder() assigns it directly; it stays 0 unless
     * Builder.setTimeout was called.
     */
    public long timeout;

    private IOTPropGetParam() {}

    @Override
    public AuthInfo getClient() {
        return client;
    }

    @Override
    public TargetDevice getTargetDevice() {
        return targetDevice;
    }

    /**
     * 获取设备ID
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取产品ID如果为外部设备直接填写外部设备UID。
     * 如果为内部设备或子设备，填写产品Id
     */
    @Override
    public String getProductId() {
        return productId;
    }


    /**
     * 获取是否为组控
     */
    @Override
    public String getGroupControlFlg() {
        return groupControlFlg;
    }

    /**
     * 获取属性集
     */
    @Override
    public List<String> getProperties() {
        return properties;
    }

    @Override
    public int getQos() {
        return qos;
    }

    /**
     * 获取回调Id
     */
    @Override
    public String getTag() {
        // Needs at least one property key, because it reads index 0. Example: key "power" and a
        // hashCode of 12345 give "getProperties-power12345", which is unique per instance but not
        // stable across equal requests.
        return "getProperties-" + properties.get(0) + this.hashCode();
    }

    /**
     * 获取这次请求的超时时间
     */
    @Override
    public long getTimeout() {
        return this.timeout;
    }


    /**
     * 直接设置请求key
     */
    @Override
    public void setProperties(List<String> properties) {
        // Stores the given list reference without copying it, so later changes to that list show
        // through getProperties and getTag.
        this.properties = properties;
    }


    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String getMqttHost() {
        return null;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public boolean isEncrypt() {
        return false;
    }

    @Override
    public boolean isKeepAlive() {
        return false;
    }


    public void setClient(AuthInfo client) {
        this.client = client;
    }

    public void setTargetDevice(TargetDevice targetDevice) {
        this.targetDevice = targetDevice;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public static class Builder {
        private String deviceId;
        private String productId;
        private String channelId;

        private String groupControlFlg;
        private int qos = 1;
        private List<String> properties = new ArrayList<>();
        private long timeout;
        private TargetDevice targetDevice;
        private AuthInfo authInfo;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }


        /**
         * Both IDs can still be replaced later with productId(...) or deviceId(...).
         */
        public Builder(String deviceId, String productId) {
            this.deviceId = deviceId;
            this.productId = productId;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder groupControlFlg(String groupControlFlg) {
            this.groupControlFlg = groupControlFlg;
            return this;
        }

        public Builder targetDevice(TargetDevice targetDevice) {
            this.targetDevice = targetDevice;
            return this;
        }

        public Builder targetDevice(String typeCode, String devUID) {
            // A null or empty UID leaves any earlier targetDevice as it was instead of clearing
            // it.
            if (TextUtils.isEmpty(devUID)) {
                return this;
            }
            this.targetDevice = new TargetDevice(typeCode, devUID);
            return this;
        }


        public Builder targetDevice(String typeCode, String devUID, String devIndex) {
            if (TextUtils.isEmpty(devUID)) {
                return this;
            }
            Integer index = null;
            // A devIndex that is null, empty or not a number is swallowed and gives a null index.
            // For example, "2" becomes 2, while "x" becomes null and the TargetDevice is still
            // created.
            try {
                index = Integer.parseInt(devIndex);
            } catch (Exception e) {
            }
            this.targetDevice = new TargetDevice(typeCode, devUID, index);
            return this;
        }

        public Builder targetDevice(String typeCode, String devUID, Integer devIndex) {
            if (TextUtils.isEmpty(devUID)) {
                return this;
            }
            this.targetDevice = new TargetDevice(typeCode, devUID, devIndex);
            return this;
        }


        /**
         * Appends to the list in call order; duplicate keys are kept.
         */
        public Builder addProperty(String properties) {
            this.properties.add(properties);
            return this;
        }

        public Builder addProperties(List<String> propertiesList) {
            this.properties.addAll(propertiesList);
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setQos(int qos) {
            this.qos = qos;
            return this;
        }

        public Builder setAuthInfo(AuthInfo authInfo) {
            this.authInfo = authInfo;
            return this;
        }

        /**
         * Hands the Builder's own list to the new object, so building twice, or adding keys after
         * building, shares that one list between the Builder and every built param.
         */
        public IOTPropGetParam builder() {
            IOTPropGetParam iotConfigRequest = new IOTPropGetParam();
            iotConfigRequest.setDeviceId(deviceId);
            iotConfigRequest.setProductId(productId);
            iotConfigRequest.setChannelId(channelId);
            iotConfigRequest.setGroupControlFlg(groupControlFlg);
            iotConfigRequest.setProperties(properties);
            iotConfigRequest.timeout = timeout;
            iotConfigRequest.setQos(qos);
            iotConfigRequest.setTargetDevice(targetDevice);
            iotConfigRequest.setClient(authInfo);
            return iotConfigRequest;
        }

    }

}
