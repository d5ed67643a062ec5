// Stand-in for the native media SDK's stream address holder (the SDK is not in the repo): the addresses a
// URL request returned (IPv4/IPv6, QUIC) and the request's timing, as the wrappers read and write them.
package com.lorreno.lcsdk.Data;

public class URLData {
    public String url;
    public String urlV6;
    public String quic_url;
    public String quic_urlV6;
    public String token;
    public long sslTime;
    public long totalTime;
    public long currentTime;
    public int aliveUseType;
    public boolean local;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUrlV6() { return urlV6; }
    public void setUrlV6(String urlV6) { this.urlV6 = urlV6; }
    public String getQuic_url() { return quic_url; }
    public void setQuic_url(String quicUrl) { this.quic_url = quicUrl; }
    public String getQuic_urlV6() { return quic_urlV6; }
    public void setQuic_urlV6(String quicUrlV6) { this.quic_urlV6 = quicUrlV6; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getSslTime() { return sslTime; }
    public void setSslTime(long sslTime) { this.sslTime = sslTime; }
    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
    public long getCurrentTime() { return currentTime; }
    public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }
    public int getAliveUseType() { return aliveUseType; }
    public void setAliveUseType(int aliveUseType) { this.aliveUseType = aliveUseType; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
}
