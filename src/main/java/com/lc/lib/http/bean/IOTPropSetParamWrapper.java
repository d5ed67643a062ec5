/*
 * Copies every value of any IIotSetPropParam, including its timeout and local-cache flag, into its
 * own fields. The channel ID is turned into an Integer by the inherited channelIdParser. Every
 * field has a setter, so values can still be changed after wrapping. Host and MQTT host always
 * return null, and encryption and keep-alive always return false. The tag has the same format as
 * in IOTPropSetParam.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class IOTPropSetParamWrapper extends BaseParamWrapper implements IIotSetPropParam, Serializable {
    private String deviceId;
    private String productId;
    private Integer channelId;
    private String groupControlFlg = "";
    private Object properties;
    private int qos = 1;
    private AuthInfo client;
    private TargetDevice targetDevice;

    /**
     * The only constructor overwrites this with the source's timeout, so the 10000 ms here never
     * survives construction; a source built by IOTPropSetParam.Builder brings its own 10000 ms
     * default.
     */
    private long timeout=10000L;/* 10s 超时 */

    private boolean syncLocalCache=false;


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
        // Throws if properties is null. The hash part comes from this wrapper, so it differs from
        // the wrapped param's tag.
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


    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String getMqttHost() {
        return null;
    }

    @Override
    public Integer getChannelId() {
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

    public void setChannelId(Integer channelId) {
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

    @Override
    public void setProperties(Object properties) {
        this.properties = properties;
    }

    /**
     * The properties object is shared with the source, not copied, so a Map changed through either
     * one is seen by both.
     */
    public IOTPropSetParamWrapper(IIotSetPropParam param) {
        this.deviceId=param.getDeviceId();
        this.productId=param.getProductId();
        // The source's channel ID, a String for IOTPropSetParam, becomes whatever Integer
        // channelIdParser produces.
        this.channelId=channelIdParser(param.getChannelId());
        this.groupControlFlg=param.getGroupControlFlg();
        this.properties=param.getProperties();
        this.timeout=param.getTimeout();
        this.qos=param.getQos();
        this.syncLocalCache=param.isSyncLocalCache();
        this.targetDevice=param.getTargetDevice();
        this.client=param.getClient();
    }


}
