// Stand-in for the native media SDK's proxy-server parameter (the SDK is not in the repo): the PaaS
// server (host, port, protocol 1 = TLS, a direct IP, keep-alive login) and the MQTT server the stream
// requests go through.
package com.lorreno.common.rest.client;

public class ProxySeverParameter {
    public String host;
    public int port;
    public int protocol;
    public String mqttHost;
    public int mqttPort;
    /** A direct IP for the server (empty: resolve host); 1 in keepAlive keeps the login alive. */
    public String ip = "";
    public int keepAlive;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getProtocol() { return protocol; }
    public void setProtocol(int protocol) { this.protocol = protocol; }
    public String getMqttHost() { return mqttHost; }
    public void setMqttHost(String mqttHost) { this.mqttHost = mqttHost; }
    public int getMqttPort() { return mqttPort; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getKeepAlive() { return keepAlive; }
    public void setKeepAlive(int keepAlive) { this.keepAlive = keepAlive; }
    public void setMqttPort(int mqttPort) { this.mqttPort = mqttPort; }

    @Override
    public String toString() {
        return "ProxySeverParameter{host=" + host + ", port=" + port + ", protocol=" + protocol
                + ", mqttHost=" + mqttHost + ", mqttPort=" + mqttPort + "}";
    }
}
