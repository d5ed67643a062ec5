/*
 * Holds the account server's description of one user as a mutable bean: ids, contact and profile
 * text, linked third-party names, server entry addresses, MQTT broker details and an avatar
 * record. Each private field has a getter and a setter that store and return the value as given,
 * with no checks, so any field can be null, empty or zero. The class and its two nested types are
 * Serializable, so the whole object can be written out with Java object serialization, as long as
 * the regImouPorts list it holds is serializable too.
 */
package com.dh.user.data;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as the account server describes them: ids, contact, profile, the avatar, the
 * entry and MQTT servers of the account. It is kept (serialised) between runs by the account provider.
 */
public class UniUserInfo implements Serializable {

    /** The avatar: its URL and MD5, and the MD5 of the avatar stored before (to tell a change). */
    public static class UserIcon implements Serializable {
        /**
         * These are public fields with no accessors, and any of them may be null.
         */
        public String avatarUrl;
        public String avatarMD5;
        public String lastMD5;
    }

    /** The account's MQTT broker addresses (TLS and plain TCP). */
    public static class MqttServer implements Serializable {
        /**
         * Both addresses are plain strings as received; nothing here splits the host from the
         * port.
         */
        public String sslAddr;
        public String tcpAddr;
    }

    /** Whether the account has a password (read as a field, and through hasPwd()/isHasPwd()). */
    public boolean hasPwd;
    /**
     * The id is 0 until set. It is a long, so ids beyond the int range are kept whole.
     */
    private long userId;
    private String phone;
    private String email;
    private String nickName;
    private String country;
    private String preCountry;
    private String areaCode;
    /**
     * There are two entry URLs, plus separate host and port text for the IoT entry and its second
     * variant. The ports are kept as strings and are not parsed into numbers here.
     */
    private String entryUrl;
    private String entryUrlV2;
    private String iotEntryUrlV2Host;
    private String iotEntryUrlV2Port;
    private String iotEntryUrlV2ImouHost;
    private String iotEntryUrlV2ImouPort;
    /**
     * These are two independent flags, each false until set.
     */
    private boolean terminalManageAlert;
    private boolean terminalManageState;
    /**
     * This may be null. getHeadIconUrl guards against that, but getUserIcon returns the object
     * itself, so edits to it change this user.
     */
    private UserIcon userIcon;
    private String weixinName;
    private String facebookName;
    /**
     * userType is numeric and type is text; the two are stored independently, and nothing here
     * keeps them consistent.
     */
    private int userType;
    private String type;
    /**
     * role is a plain int holding whatever the server sent; this class never converts it to a
     * Role.
     */
    private int role;
    private MqttServer mqttServer;
    /**
     * The MQTT key and token sit beside mqttServer but are set separately, so a user can have a
     * server without a token, or the reverse.
     */
    private String mqttAk;
    private String mqttToken;
    private String regImouAddr;
    /**
     * These are boxed integers, unlike the string ports above; the list reference is stored and
     * returned as is.
     */
    private List<Integer> regImouPorts;
    private String cityCode;
    private String cityName;
    private String provinceCode;
    private String provinceName;
    private String gender;
    private String birthday;
    private String setPasswordValidCode;
    private boolean newUser;

    /**
     * One flag can be read three ways: the public field, hasPwd() and isHasPwd(). All return the
     * same value, and setHasPwd writes that same field.
     */
    public boolean hasPwd() {
        return hasPwd;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    /** The avatar URL, or null while the user has no avatar. */
    public String getHeadIconUrl() {
        // The result is null both when userIcon is null and when it has no URL, so callers cannot
        // tell these cases apart.
        return userIcon == null ? null : userIcon.avatarUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPreCountry() {
        return preCountry;
    }

    public void setPreCountry(String preCountry) {
        this.preCountry = preCountry;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public String getEntryUrlV2() {
        return entryUrlV2;
    }

    public void setEntryUrlV2(String entryUrlV2) {
        this.entryUrlV2 = entryUrlV2;
    }

    public String getIotEntryUrlV2Host() {
        return iotEntryUrlV2Host;
    }

    public void setIotEntryUrlV2Host(String iotEntryUrlV2Host) {
        this.iotEntryUrlV2Host = iotEntryUrlV2Host;
    }

    public String getIotEntryUrlV2Port() {
        return iotEntryUrlV2Port;
    }

    public void setIotEntryUrlV2Port(String iotEntryUrlV2Port) {
        this.iotEntryUrlV2Port = iotEntryUrlV2Port;
    }

    public String getIotEntryUrlV2ImouHost() {
        return iotEntryUrlV2ImouHost;
    }

    public void setIotEntryUrlV2ImouHost(String iotEntryUrlV2ImouHost) {
        this.iotEntryUrlV2ImouHost = iotEntryUrlV2ImouHost;
    }

    public String getIotEntryUrlV2ImouPort() {
        return iotEntryUrlV2ImouPort;
    }

    public void setIotEntryUrlV2ImouPort(String iotEntryUrlV2ImouPort) {
        this.iotEntryUrlV2ImouPort = iotEntryUrlV2ImouPort;
    }

    public boolean isTerminalManageAlert() {
        return terminalManageAlert;
    }

    public void setTerminalManageAlert(boolean terminalManageAlert) {
        this.terminalManageAlert = terminalManageAlert;
    }

    public boolean isTerminalManageState() {
        return terminalManageState;
    }

    public void setTerminalManageState(boolean terminalManageState) {
        this.terminalManageState = terminalManageState;
    }

    public UserIcon getUserIcon() {
        return userIcon;
    }

    /**
     * This stores the caller's object, not a copy, so later changes to it show through
     * getHeadIconUrl.
     */
    public void setUserIcon(UserIcon userIcon) {
        this.userIcon = userIcon;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * This returns null for a user without broker details, so callers must check before reading
     * sslAddr or tcpAddr.
     */
    public MqttServer getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(MqttServer mqttServer) {
        this.mqttServer = mqttServer;
    }

    public String getMqttAk() {
        return mqttAk;
    }

    public void setMqttAk(String mqttAk) {
        this.mqttAk = mqttAk;
    }

    public String getMqttToken() {
        return mqttToken;
    }

    public void setMqttToken(String mqttToken) {
        this.mqttToken = mqttToken;
    }

    public String getRegImouAddr() {
        return regImouAddr;
    }

    public void setRegImouAddr(String regImouAddr) {
        this.regImouAddr = regImouAddr;
    }

    /**
     * Returns the stored list itself, which may be null; adding to it changes this user's ports.
     */
    public List<Integer> getRegImouPorts() {
        return regImouPorts;
    }

    /**
     * A null list is accepted. A list whose class is not Serializable makes Java serialization of
     * this user fail with NotSerializableException.
     */
    public void setRegImouPorts(List<Integer> regImouPorts) {
        this.regImouPorts = regImouPorts;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSetPasswordValidCode() {
        return setPasswordValidCode;
    }

    public void setSetPasswordValidCode(String setPasswordValidCode) {
        this.setPasswordValidCode = setPasswordValidCode;
    }

    /**
     * This is false by default, so a user built without setting it reads as an existing user.
     */
    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
