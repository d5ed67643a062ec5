/*
 * Copies every value out of any IIotServiceParam into its own fields and turns the channel id into
 * an Integer through the inherited channelIdParser. The getters return these copied values, the
 * setters change only this copy, and getTag builds a key from the copied fields in the same way as
 * IOTServiceParam does. The wrapper also holds the Serializable and IIotServiceParam contracts
 * itself.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.core.JsonUtil;

@Keep
public class IOTServiceParamWrapper extends BaseParamWrapper implements Serializable,IIotServiceParam {
    private String deviceId;  //设备ID
    private String productId;  //产品ID
    /**
     * The -1 is overwritten in the constructor by whatever channelIdParser returns.
     */
    private Integer channelId = -1;  //通道号
    private String groupControlFlg = "";
    private String service; //服务
    private Object inputData;  //服务入参
    private int qos = 1; //消息质量 ,默认1
    private AuthInfo client; //鉴权信息
    private boolean keepAlive; //保活
    private String host; //http协议根域名
    private String mqttHost; //mqtt协议根域名
    private long timeout = 0; // ms
    private boolean isEncrypt = false; // 是否需要加密传输
    private TargetDevice targetDevice; //目标设备信息

    /**
     * param must not be null, because each of its getters is called. Ids and flags are copied by
     * value, while inputData, targetDevice and client keep the same object references as the
     * source.
     */
    public IOTServiceParamWrapper(IIotServiceParam param) {
        deviceId = param.getDeviceId();
        productId = param.getProductId();
        channelId = channelIdParser(param.getChannelId());
        groupControlFlg = param.getGroupControlFlg();
        timeout = param.getTimeout();
        qos = param.getQos();
        service = param.getService();
        inputData = param.getInputData();
        keepAlive = param.isKeepAlive();
        host = param.getHost();
        mqttHost = param.getMqttHost();
        targetDevice = param.getTargetDevice();
        client = param.getClient();
        isEncrypt = param.isEncrypt();
        // A null input becomes a plain Object, so getTag takes the JSON branch unless setInputData
        // later stores null or a String.
        if (inputData == null) {
            inputData = new Object();
        }
    }


    @Override
    public AuthInfo getClient() {
        return client;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getGroupControlFlg() {
        return groupControlFlg;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public Object getInputData() {
        return inputData;
    }

    @Override
    public String getMqttHost() {
        return mqttHost;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public int getQos() {
        return qos;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        // For example, service "getStatus", productId "P1", deviceId "D1" and channelId 3 give
        // "getStatusP1-D1-3-" plus the hash of the input's JSON. A null channelId prints as
        // "null".
        if (inputData != null && !(inputData instanceof String)) {
            String json = JsonUtil.toJson(inputData);
            return service+productId + "-" + deviceId + "-" +channelId + "-" + json.hashCode();
        }
        // Reached only for a String input or one set to null after construction. The suffix is
        // then hashCode(), which this class does not override.
        return service+productId + "-" + deviceId + "-" +channelId + "-" + hashCode();
    }

    @Override
    public TargetDevice getTargetDevice() {
        return targetDevice;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean isEncrypt() {
        return isEncrypt;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * Stores the Integer as given, null included, without going through channelIdParser.
     */
    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setClient(AuthInfo client) {
        this.client = client;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public void setInputData(Object inputData) {
        this.inputData = inputData;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setMqttHost(String mqttHost) {
        this.mqttHost = mqttHost;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    @Override
    public void setService(String service) {
        this.service = service;
    }

    public void setTargetDevice(TargetDevice targetDevice) {
        this.targetDevice = targetDevice;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns an Integer here, unlike the String returned by IOTServiceParam.
     */
    @Override
    public Integer getChannelId() {
        return channelId;
    }
}
