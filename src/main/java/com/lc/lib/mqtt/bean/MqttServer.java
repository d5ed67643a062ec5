/*
 * Serializable holder for the MQTT server's SSL and TCP addresses. getSslHost trims the scheme off
 * the SSL address to give the host used for SSL, and getTcpHost returns the TCP address unchanged.
 */
package com.lc.lib.mqtt.bean;

import java.io.Serializable;

import mqtt2.SslConfig;

public class MqttServer implements Serializable, SslConfig {
    private static final long serialVersionUID = 8690748621398774532L;
    private String sslAddr;
    private String tcpAddr;

    public String getSslAddr() {
        return this.sslAddr;
    }

    @Override
    public String getSslHost() {
        String sslAddr = getSslAddr();
        return (sslAddr == null || !sslAddr.contains("://")) ? sslAddr : sslAddr.substring(sslAddr.indexOf("://") + 3);
    }

    public String getTcpAddr() {
        return this.tcpAddr;
    }

    /**
     * Unlike getSslHost, no scheme is stripped here; the stored TCP address is returned exactly as
     * set.
     */
    public String getTcpHost() {
        return getTcpAddr();
    }

    public void setSslAddr(String sslAddr) {
        this.sslAddr = sslAddr;
    }

    public void setTcpAddr(String tcpAddr) {
        this.tcpAddr = tcpAddr;
    }
}
