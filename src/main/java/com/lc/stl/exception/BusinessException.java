/*
 * Checked exception that carries numeric codes plus optional description and reminder text
 * alongside the usual message and cause. Each constructor sets only the values it is given, and
 * the rest keep the field defaults below. All fields are public and mutable, so callers can fill
 * them in afterwards.
 */
package com.lc.stl.exception;

public class BusinessException extends Exception {

    /**
     * Both codes default to 1, so any constructor not given them leaves 1 in place.
     */
    public int     errorCode        = 1;
    public int     expandCode       = 1;
    /**
     * No constructor sets requestType or extParam, so they stay -1 and null unless assigned
     * directly.
     */
    public int     requestType      = -1;
    public String  errorDescription = null;
    public String  errorReminder    = null;
    public Object  extParam;

    public BusinessException() {
    }

    public BusinessException(String detailMessage) {
        super(detailMessage);
    }

    public BusinessException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BusinessException(Throwable throwable) {
        super(throwable);
    }

    public BusinessException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;

    }

    public BusinessException(int errorCode, int expandCode) {
        this.errorCode = errorCode;
        this.expandCode = expandCode;
    }

    public BusinessException(int errorCode, String errorDescription, String errorReminder) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorReminder = errorReminder;
    }

    public BusinessException(int errorCode) {
        this.errorCode = errorCode;
    }
}
