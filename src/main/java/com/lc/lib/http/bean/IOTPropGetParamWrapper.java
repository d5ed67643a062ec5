/*
 * Copies every value of any IIotGetPropParam into its own fields, turning the channel ID into an
 * Integer with the inherited channelIdParser. Like IOTPropGetParam, it always returns null for
 * host and MQTT host and false for encryption and keep-alive. It builds its callback tag from the
 * first property key.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class IOTPropGetParamWrapper extends BaseParamWrapper implements IIotGetPropParam, Serializable {
    private String deviceId;
    private String productId;
    /**
     * Integer rather than String; it holds whatever channelIdParser returns for the source's
     * channel ID.
     */
    private Integer channelId;
    private List<String> properties = new ArrayList<>();
    private String groupControlFlg = "";
    private int qos = 1;
    private AuthInfo client;
    private TargetDevice targetDevice;

    /**
     * Private and without a setter, so only the constructor sets it, from the source's
     * getTimeout().
     */
    private long timeout;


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
        // Needs a non-empty property list, because it reads index 0. The hash part comes from this
        // wrapper instance, not from the wrapped param.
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

    /**
     * Every field is overwritten from the source, so the "" and 1 defaults above only last until
     * this constructor runs. A null groupControlFlg from the source replaces "" here.
     */
    public IOTPropGetParamWrapper(IIotGetPropParam param) {
        this.deviceId=param.getDeviceId();
        this.productId=param.getProductId();
        this.channelId=channelIdParser(param.getChannelId());
        this.groupControlFlg=param.getGroupControlFlg();
        // Shares the source's list reference rather than copying it.
        this.properties=param.getProperties();
        this.timeout=param.getTimeout();
        this.qos=param.getQos();
        this.targetDevice=param.getTargetDevice();
        this.client=param.getClient();
    }


}
