package com.common.view.common_view.bean;

import java.io.Serializable;

/** The countries or regions a phone account may belong to. */
public class CountryInfo implements Serializable {

    /** One country or region: its name, ISO code and calling-code text ("+86"). */
    public static class CountryBean implements Serializable {
        private String name;
        private String isoCode;
        private String callingCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsoCode() {
            return isoCode;
        }

        public void setIsoCode(String isoCode) {
            this.isoCode = isoCode;
        }

        public String getCallingCode() {
            return callingCode;
        }

        public void setCallingCode(String callingCode) {
            this.callingCode = callingCode;
        }
    }
}
