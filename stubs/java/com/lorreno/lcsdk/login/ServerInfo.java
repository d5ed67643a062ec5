// Stand-in for the native media SDK's server entry (the SDK is not in the repo): one service of the
// server configuration.
package com.lorreno.lcsdk.login;

public class ServerInfo {
    public String host;
    public int type;
    public int port;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
}
