/*
 * Holds the parameters of one service request to a device. The nested Builder gathers the device,
 * product and channel ids, service name, input data, quality level, auth, hosts, timeout,
 * encryption flag and target device, and builder() copies them into a new instance, whose
 * constructor is private. After that, callers read the values through the IIotServiceParam getters
 * and can still change them through the setters. getTag joins the service, the ids and a hash into
 * a string key for the request.
 */
package com.lc.lib.http.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.core.JsonUtil;

/** 构建服务请求的参数 */
@Keep
public class IOTServiceParam implements IIotServiceParam, Serializable {

  /**
   * The builder's defaults match the outer class except channelId, which starts as null here
   * instead of "-1".
   */
  public static class Builder {
    private String deviceId; // 设备ID
    private String productId; // 产品ID
    private String channelId; // 通道号
    private String groupControlFlg = "";
    private String service; // 服务
    private Object inputData; // 服务入参
    private int qos = 1; // 消息质量 ,默认1
    private AuthInfo authInfo; // 鉴权信息
    private boolean keepAlive; // 保活
    private String host; // 根域名
    private String mqttHost; // mqtt协议根域名
    private long timeout = 0; // ms
    private boolean encrypt = false; // 是否需要加密传输
    private TargetDevice targetDevice; // 目标设备信息

    /**
     * Both ids given here can still be replaced later through deviceId() and productId().
     */
    public Builder(String deviceId, String productId) {
      this.deviceId = deviceId;
      this.productId = productId;
    }

    /**
     * Copies every field. A channelId never set on the builder therefore replaces the instance
     * default "-1" with null. authInfo is stored as the instance's client. Each call makes a
     * separate instance, so one builder can yield several params that share the same inputData,
     * authInfo and targetDevice references.
     */
    public IOTServiceParam builder() {
      IOTServiceParam param = new IOTServiceParam();
      param.deviceId = deviceId;
      param.productId = productId;
      param.channelId = channelId;
      param.service = service;
      param.inputData = inputData;
      param.keepAlive = keepAlive;
      param.host = host;
      param.timeout = timeout;
      param.qos = qos;
      param.groupControlFlg = groupControlFlg;
      param.mqttHost = mqttHost;
      param.targetDevice = targetDevice;
      param.client = authInfo;
      param.encrypt = encrypt;
      return param;
    }

    public Builder channelId(String channelId) {
      this.channelId = channelId;
      return this;
    }

    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder groupControlFlg(String groupControlFlg) {
      this.groupControlFlg = groupControlFlg;
      return this;
    }

    public Builder inputData(Object inputData) {
      this.inputData = inputData;
      return this;
    }

    /**
     * The host is set together with the keep-alive flag, so passing false still overwrites any
     * host set before.
     */
    public Builder keepAlive(boolean keepAlive, String host) {
      this.keepAlive = keepAlive;
      this.host = host;
      return this;
    }

    public Builder mqttHost(String mqttHost) {
      this.mqttHost = mqttHost;
      return this;
    }

    public Builder productId(String productId) {
      this.productId = productId;
      return this;
    }

    public Builder service(String service) {
      this.service = service;
      return this;
    }

    public Builder setAuthInfo(AuthInfo auth) {
      this.authInfo = auth;
      return this;
    }
    /** 是否需要加密 */
    public Builder setEncrypt(boolean encrypt) {
      this.encrypt = encrypt;
      return this;
    }

    public Builder setQos(int qos) {
      this.qos = qos;
      return this;
    }

    public Builder setTimeout(long timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder targetDevice(TargetDevice targetDevice) {
      this.targetDevice = targetDevice;
      return this;
    }


    /**
     * Wraps the raw auth string in a new AuthInfo and replaces any AuthInfo set earlier through
     * the other overload.
     */
    public Builder setAuthInfo(String auth) {
      this.authInfo = new AuthInfo(auth);
      return this;
    }

    /** 指定目标设备，deviceId 为空时不设置 */
    public Builder targetDevice(String from, String deviceId) {
      // A null or empty deviceId leaves any earlier target device in place instead of clearing it.
      if (TextUtils.isEmpty(deviceId)) {
        return this;
      }
      this.targetDevice = new TargetDevice(from, deviceId);
      return this;
    }

    /** 指定目标设备，deviceId 为空时不设置 */
    public Builder targetDevice(String from, String deviceId, Integer mainHost) {
      // Same guard as the two-argument form; mainHost is passed on as given, null included.
      if (TextUtils.isEmpty(deviceId)) {
        return this;
      }
      this.targetDevice = new TargetDevice(from, deviceId, mainHost);
      return this;
    }

    /** 指定目标设备，mainHost 无法解析为数字时按 null 处理 */
    public Builder targetDevice(String from, String deviceId, String mainHost) {
      if (TextUtils.isEmpty(deviceId)) {
        return this;
      }
      // mainHost stays null when parsing fails. For example "1" gives 1, while "abc", "" or null
      // make parseInt throw NumberFormatException, which the empty catch swallows.
      Integer mainHostInt = null;
      try {
        mainHostInt = Integer.parseInt(mainHost);
      } catch (Exception e) {
      }
      this.targetDevice = new TargetDevice(from, deviceId, mainHostInt);
      return this;
    }
  }

  private String deviceId;
  private String productId;
  private String channelId = "-1";
  private String groupControlFlg = "";
  private int qos = 1;
  private Object inputData;
  private String service;
  private boolean keepAlive;
  private String host;
  private String mqttHost;
  private TargetDevice targetDevice;
  private AuthInfo client;
  long timeout = 0;
  private boolean encrypt = false;

  private IOTServiceParam() {}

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

  /** 获取域名地址 */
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
    // Only a non-null, non-String input is serialised. For example, service "getStatus", productId
    // "P1", deviceId "D1" and channelId "0" give "getStatusP1-D1-0-" plus the hash of the JSON, so
    // equal inputs give equal tags.
    if (inputData != null && !(inputData instanceof String)) {
      String json = JsonUtil.toJson(inputData);
      return service + productId + "-" + deviceId + "-" + channelId + "-" + json.hashCode();
    }
    // This class does not override hashCode(), so the suffix is Object's identity hash. Two
    // instances with equal fields and a String or null input therefore get different tags. Any
    // null field is printed as "null".
    return service + productId + "-" + deviceId + "-" + channelId + "-" + hashCode();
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
    return encrypt;
  }

  @Override
  public boolean isKeepAlive() {
    return keepAlive;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setClient(AuthInfo client) {
    this.client = client;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setEncrypt(boolean encrypt) {
    this.encrypt = encrypt;
  }

  public void setGroupControlFlg(String groupControlFlg) {
    this.groupControlFlg = groupControlFlg;
  }

  public void setHost(String host) {
    this.host = host;
  }

  /**
   * Replacing the input changes what getTag returns.
   */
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

  @Override
  public String getChannelId() {
    return channelId;
  }
}
