/*
 * Carries the parameters of an IoT property-write request: target identifiers, the property values
 * to send, QoS, a timeout in milliseconds, credentials, and whether the local cache is synced too.
 * The private constructor makes the nested Builder the only way to create one. Builder.builder()
 * decides what ends up as properties: either a freshly merged HashMap or a caller-supplied object
 * passed through unchanged. Host and MQTT host always return null, and encryption and keep-alive
 * always return false.
 */
package com.lc.lib.http.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.tasks2.IoReflectUtils;

@Keep
public class IOTPropSetParam implements IIotSetPropParam, Serializable {
    private String deviceId;
    private String productId;
    private String channelId;
    private String groupControlFlg = "";
    /**
     * Either a Map<String, Object> built by the Builder or the exact object given to
     * Builder.setProperties; readers must handle both.
     */
    private Object properties;
    private int qos = 1;
    private AuthInfo client;
    private TargetDevice targetDevice;

    /**
     * The 10 s default (10 * 1000 ms) also applies to built params. Builder.builder() always calls
     * setTimeout with the Builder's value, which is the same 10 s unless setTimeout was called.
     */
    long timeout=10 * 1000L;/* 10s 超时 */

    private boolean syncLocalCache=false;

    private IOTPropSetParam() {}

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
    public Object getProperties() {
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
        // Uses the runtime class of properties, so a merged map gives
        // "setProperties-java.util.HashMap" followed by the hashCode. Objects from builder()
        // always have non-null properties, but a later setProperties(null) would make this call
        // throw.
        return "setProperties-" + properties.getClass().getCanonicalName() + this.hashCode();
    }

    /**
     * 获取这次请求的超时时长 单位是ms
     */
    @Override
    public long getTimeout() {
        return this.timeout;
    }


    /**
     * 是否同步本地缓存
     */
    @Override
    public boolean isSyncLocalCache() {
        return syncLocalCache;
    }
    /**
     * 直接设置请求key
     */
    @Override
    public void setProperties(Object properties) {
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
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setSyncLocalCache(boolean syncLocalCache) {
        this.syncLocalCache = syncLocalCache;
    }

    public static class Builder {

        private String deviceId;
        private String productId;
        private String channelId;

        private String groupControlFlg;
        /**
         * Filled by addProperty; a repeated key keeps only its last value.
         */
        private final Map<String, Object> properties = new HashMap<>();//直接设置发送的属性
        private boolean syncLocalCache=false;
        private int qos = 1;
        private long timeout = 10 * 1000L;
        /**
         * The object given to setProperties, held until builder() decides whether to merge it or
         * pass it on.
         */
        private Object propsInner;
        private TargetDevice targetDevice;
        private AuthInfo authInfo;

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
            if (TextUtils.isEmpty(devUID)) {
                return this;
            }
            this.targetDevice = new TargetDevice(typeCode, devUID);
            return this;
        }

        /**
         * An unparseable or null devIndex becomes a null index without failing; a null or empty
         * UID leaves targetDevice unchanged.
         */
        public Builder targetDevice(String typeCode, String devUID, String devIndex) {
            if (TextUtils.isEmpty(devUID)) {
                return this;
            }
            Integer index = null;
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

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Replaces any earlier object; nothing is merged with addProperty entries until builder().
         */
        public Builder setProperties(Object params) {
            this.propsInner = params;
            return this;
        }


        public Builder setQos(int qos) {
            this.qos = qos;
            return this;
        }

        public Builder addProperty(String var,Object value) {
            this.properties.put(var,value);
            return this;
        }


        public Builder setAuthInfo(AuthInfo authInfo) {
            this.authInfo = authInfo;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }


        public Builder setSyncLocalCache(boolean syncLocalCache) {
            this.syncLocalCache = syncLocalCache;
            return this;
        }
        public IOTPropSetParam builder() {
            IOTPropSetParam iotConfigRequest = new IOTPropSetParam();
            iotConfigRequest.setDeviceId(deviceId);
            iotConfigRequest.setProductId(productId);
            iotConfigRequest.setChannelId(channelId);
            iotConfigRequest.setGroupControlFlg(groupControlFlg);
            iotConfigRequest.setSyncLocalCache(syncLocalCache);
            // Always overwrites the field default with the Builder's timeout, which is also 10000
            // ms unless setTimeout was called.
            iotConfigRequest.setTimeout(timeout);
            iotConfigRequest.setQos(qos);
            iotConfigRequest.setTargetDevice(targetDevice);
            iotConfigRequest.setClient(authInfo);
            // A new map on each build, so built params never share the Builder's property map.
            HashMap<String, Object> propers = new HashMap<>();
            if(!properties.isEmpty()){
                propers.putAll(properties);
            }
            if(propsInner!=null){
                // When both sources are present, the object's fields are turned into a map and put
                // after the addProperty entries, so a shared key takes the object's value. For
                // example, addProperty("power", 1) plus an object whose map has power=0 sends
                // power=0. If objectToMap returns null, only the addProperty entries are sent.
                if(!properties.isEmpty()) {
                    Map<String, Object> PropMaps=IoReflectUtils.objectToMap(propsInner);
                    if(PropMaps!=null){
                        propers.putAll(PropMaps);
                    }
                    iotConfigRequest.setProperties(propers);
                }else{
                    /*直接给传propsObject对象*/
                    iotConfigRequest.setProperties(propsInner);
                }
            }else{
                // Without an object, this sends the addProperty entries, or an empty map if there
                // are none.
                iotConfigRequest.setProperties(propers);
            }


            return iotConfigRequest;
        }

    }

}
