package com.tellaza.pad.mine.takephoto.model;

/**
 * Throw out TException
 * <br/>
 */
public class TException extends Exception {
    String detailMessage;

    /**
     * The type's string value becomes both the exception message and detailMessage.
     */
    public TException(TExceptionType type) {
        super(type.getStringValue());
        this.detailMessage = type.getStringValue();
    }

    /**
     * Returns the detail message.
     */
    public String getDetailMessage() {
        return this.detailMessage;
    }
}
