package app.mqtt;

import app.mqtt.sync.MessageListener;
import mqtt.MqttDeliveryToken;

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
     * QoS comes before topic, the reverse of Paho's subscribe(topic, qos). Valid MQTT QoS values
     * are 0, 1 and 2.
     */
    MqttDeliveryToken subscribe(int qos,String topic) throws MqttException;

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
