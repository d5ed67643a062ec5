// Stand-in for the native media SDK's proxy-server parameter (the SDK is not in the repo): the PaaS
// server (host, port, protocol 1 = TLS) and the MQTT server the stream requests go through.
package com.lorreno.common.rest.client;

public class ProxySeverParameter {
    public String host;
    public int port;
    public int protocol;
    public String mqttHost;
    public int mqttPort;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getProtocol() { return protocol; }
    public void setProtocol(int protocol) { this.protocol = protocol; }
    public String getMqttHost() { return mqttHost; }
    public void setMqttHost(String mqttHost) { this.mqttHost = mqttHost; }
    public int getMqttPort() { return mqttPort; }
    public void setMqttPort(int mqttPort) { this.mqttPort = mqttPort; }

    @Override
    public String toString() {
        return "ProxySeverParameter{host=" + host + ", port=" + port + ", protocol=" + protocol
                + ", mqttHost=" + mqttHost + ", mqttPort=" + mqttPort + "}";
    }
}
