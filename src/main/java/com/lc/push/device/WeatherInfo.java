/*
 * Carries weather data for a location: city names, air quality, temperature, weather text, code
 * and picture, decrypted coordinates and a match flag. Only getCityName, getWeather and
 * getTemperature normalize their values, turning null or empty into "". All other getters return
 * fields as stored, possibly null.
 */
package com.lc.push.device;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class WeatherInfo extends DataInfo {
    private String aqi;
    private String cityName;
    private String decryptLatitude;
    private String decryptLongitude;
    /**
     * Plain boolean, false until setMatch is called.
     */
    private boolean match;
    private String realCityName;
    private String temperature;
    private String weather;
    private String weatherCode;
    private String weatherPic;

    public String getAqi() {
        return this.aqi;
    }

    public String getCityName() {
        return TextUtils.isEmpty(this.cityName) ? "" : this.cityName;
    }

    public String getDecryptLatitude() {
        return this.decryptLatitude;
    }

    public String getDecryptLongitude() {
        return this.decryptLongitude;
    }

    /**
     * Unlike getCityName, this getter is not normalized and may return null.
     */
    public String getRealCityName() {
        return this.realCityName;
    }

    public String getTemperature() {
        // Null or empty becomes "" first so replace never runs on null. The degree Celsius sign is
        // then removed wherever it appears, e.g. "25℃" becomes "25" and "-3℃" becomes "-3".
        String value = TextUtils.isEmpty(this.temperature)?"":this.temperature;
        return value.replace("\u2103", "");
    }

    public String getWeather() {
        return TextUtils.isEmpty(this.weather) ? "" : this.weather;
    }

    public String getWeatherCode() {
        return this.weatherCode;
    }

    public String getWeatherPic() {
        return this.weatherPic;
    }

    public boolean isMatch() {
        return this.match;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDecryptLatitude(String decryptLatitude) {
        this.decryptLatitude = decryptLatitude;
    }

    public void setDecryptLongitude(String decryptLongitude) {
        this.decryptLongitude = decryptLongitude;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setRealCityName(String realCityName) {
        this.realCityName = realCityName;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherPic(String weatherPic) {
        this.weatherPic = weatherPic;
    }
}
