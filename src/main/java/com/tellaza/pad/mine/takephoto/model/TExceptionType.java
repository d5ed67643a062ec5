package com.tellaza.pad.mine.takephoto.model;

/** Why taking or picking a photo failed; the text becomes the TException's message. */
public enum TExceptionType {
    TYPE_NO_MATCH_PICK_INTENT("No app can pick a photo");

    private final String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
