package app.mqtt;

import app.mqtt.sync.MessageListener;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttClientApi {

    /**
     * 连接
     */
    void connect();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * Publishes payload on "iot_request" with qos (0, 1 or 2) and waits until it is sent.
     */
    MqttDeliveryToken publish(int qos, String payload) throws MqttException;

    /**
     * 是否连接成功
     */
    boolean isConnected();


    /**
     * 查看服务器地址
     */
    String getHost();

    /**
     * 获取客户端ID
     */
    String getClientId();

    /**
     * 设置是否清除session否则保存session
     */
    void setCleanSession(boolean val);

    /**
     * 设置回调监听
     */
    void setCallback(MessageListener messageListener);

}
