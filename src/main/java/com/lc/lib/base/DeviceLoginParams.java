/*
 * Holds the parameters for logging in to a device: product and serial identifiers, a type and
 * port, user credentials, an IP, and peer-to-peer key and info strings plus a list of extra
 * peer-to-peer entries. It implements Serializable so one instance can be passed whole, for
 * example in an intent or a bundle. The constructor sets the core six values, and the remaining
 * fields are filled in afterwards through setters.
 */
package com.lc.lib.base;

import com.lc.device.model.ExtP2pInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceLoginParams implements Serializable {
    /**
     * Fields are package-private, so code in this package can write them directly and skip the
     * setters.
     */
    String Pid;
    String Sn;
    int Type;
    int Port;
    String User;
    String Pwd;
    String IP;
    String DevP2PSk;
    String DevP2PInfo;
    String DevP2PAk;
    /**
     * Serialization succeeds only if this list and every ExtP2pInfo in it are serializable.
     */
    List<ExtP2pInfo> extP2PInfo;

    /**
     * IP and the three P2P strings stay null until their setters run, and extP2PInfo starts as an
     * empty list rather than null.
     */
    public DeviceLoginParams(String pid, String sn, int type, int port, String user, String pwd) {
        Pid = pid;
        Sn = sn;
        Type = type;
        Port = port;
        User = user;
        Pwd = pwd;
        extP2PInfo = new ArrayList<>();
    }

    public String getDevP2PAk() {
        return DevP2PAk;
    }

    public String getDevP2PInfo() {
        return DevP2PInfo;
    }

    public String getDevP2PSk() {
        return DevP2PSk;
    }

    public List<ExtP2pInfo> getExtP2PInfo() {
        return extP2PInfo;
    }

    public String getIP() {
        return IP;
    }

    public String getPid() {
        return Pid;
    }

    public int getPort() {
        return Port;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getSn() {
        return Sn;
    }

    public int getType() {
        return Type;
    }

    public String getUser() {
        return User;
    }

    public void setDevP2PAk(String devP2PAk) {
        DevP2PAk = devP2PAk;
    }

    public void setDevP2PInfo(String devP2PInfo) {
        DevP2PInfo = devP2PInfo;
    }

    public void setDevP2PSk(String devP2PSk) {
        DevP2PSk = devP2PSk;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here, and
     * passing null replaces the empty default.
     */
    public void setExtP2PInfo(List<ExtP2pInfo> extP2PInfo) {
        this.extP2PInfo = extP2PInfo;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPort(int port) {
        Port = port;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUser(String user) {
        User = user;
    }
}
